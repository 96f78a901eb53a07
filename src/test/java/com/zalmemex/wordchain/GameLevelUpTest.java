/*
 * Plays five levels in a row and checks each level-up screen, the clock, the words remaining,
 * earned hints and the interstitial ads. Words are dealt at random, and a deal with no room throws
 * NothingDealt. The test then resets logs and hint preferences and replays, failing on the third
 * failed run. Each level forms words until the level-up child scene appears. After a pause the
 * test taps Continue and checks the new level's HUD.
 */
package com.zalmemex.wordchain;

import static com.zalmemex.wordchain.GameDriver.idle;
import static com.zalmemex.wordchain.GameDriver.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalmemex.commonandroid.serversettings.ServerSettingsPreferenceUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameLevelUpTest {

    @Test
    public void lastWordOfALevelShowsLevelUpAndContinueStartsTheNextWithItsTime() {
        // A frequency of 1 makes the draw bound 1, so the draw is always 0 and ads show on every
        // level-up from level two.
        ServerSettingsPreferenceUtil.setAdShowingFrequency(RuntimeEnvironment.getApplication(), 1);
        // The words are dealt at random, and a deal that finds no room ends the match: play again then.
        for (int run = 1; ; run++) {
            try {
                playFiveLevels();
                return;
            } catch (GameDriver.NothingDealt e) {
                if (run == 3) {
                    throw e;
                }
                // Clearing logs and hint preferences restarts the ad count and the hint count for
                // the replay.
                ShadowLog.clear();
                RuntimeEnvironment.getApplication().getSharedPreferences("hint_prefs", 0).edit().clear().commit();
            }
        }
    }

    private void playFiveLevels() {
        GameDriver g = GameDriver.start();
        for (int level = 1; level <= 5; level++) {
            while (scene().getChildScene() == null) {
                idle(2);
                // Each word waits 2 s, which is what the bonus and clock figures below assume.
                g.formWord();
            }
            if (level == 1) {
                // 6 words in 12 s: bonus 6 * 100 / 12
                assertTrue(texts(scene().getChildScene()).contains("Time Remaining Bonus: 50"));
                assertTrue(texts(scene().getChildScene()).contains("Level UP"));
            }
            String time = g.hudText(100, 20);
            idle(1);
            // The clock is stopped while the level-up screen shows.
            assertEquals(time, g.hudText(100, 20));
            idle(3.5);
            List<String> shown = texts(scene().getChildScene());
            assertTrue(shown.contains("Level " + (level + 1)));
            // A hint is earned only on reaching level six.
            assertEquals(level == 5, shown.contains("1 hint earned"));
            // Level one shows no ad, so level n has shown n - 1 ads.
            assertEquals(level - 1, adsShown());
            // Taps Continue.
            g.tap(360, 840);
            assertNull(scene().getChildScene());
            assertEquals(String.valueOf(level + 1), g.hudText(130, 100));
            // Words remaining: level 2 has 7, one more for each later level.
            assertEquals(String.valueOf(level + 6), g.hudText(630, 100));
            if (level == 1) {
                // 01:48 left plus 7 words * 20 s
                assertEquals("04:08", g.hudText(100, 20));
            }
        }
        // Ten starting hints plus the one earned at level five.
        assertEquals(11, scene().getHintsController().getCurrentHints());
    }

    private static int adsShown() {
        int n = 0;
        // Counts the "Showing interstitial" entries under the ad's log tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPubInterstitial")) {
            n += item.msg.startsWith("Showing interstitial") ? 1 : 0;
        }
        return n;
    }

    /**
     * Depth-first walk that collects the text of every Text entity under root, at any depth.
     */
    private static List<String> texts(Entity root) {
        List<String> texts = new ArrayList<>();
        for (Entity e : GameDriver.children(root)) {
            if (e instanceof Text) {
                texts.add(((Text) e).getText().toString());
            }
            texts.addAll(texts(e));
        }
        return texts;
    }
}
