/*
 * Plays GamePlayActivity through GameDriver, checking the HUD, the game state and what the
 * activity starts. Tests cover dealing, forming and locking a word, where a dropped set lands, and
 * scrolling and zooming the board. They also cover the clock and its ticking, ending the match by
 * back presses, and what the end of a match records. Others check that the sound choice carries
 * over to the next game and that a recreated activity keeps the game. Camera coordinates are 720
 * by 1280 and a grid cell is 70 units; the helpers read tile keys as "x-y" and sounds from the
 * sound manager's private map.
 */
package com.zalmemex.wordchain;

import static com.zalmemex.wordchain.GameDriver.firstWord;
import static com.zalmemex.wordchain.GameDriver.idle;
import static com.zalmemex.wordchain.GameDriver.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.GameStatistics;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.scene.entity.TileSet;
import com.zalmemex.wordchain.stats.GameStatsUtil;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.ZoomCamera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dealtSetsDraggedInPlaceFormAScoringWordAndBoardZoomsAndScrolls() throws Exception {
        GameDriver g = GameDriver.start();
        BoardWord word = firstWord();
        // The first word has no pivot, so the dealt sets must be exactly its next pieces, compared
        // as sorted lists.
        List<String> pieces = new ArrayList<>(word.getNextStrings());
        List<String> dealt = new ArrayList<>();
        for (ITileSet set : state().getRackTiles()) {
            dealt.add(set.getText());
        }
        Collections.sort(pieces);
        Collections.sort(dealt);
        assertEquals(pieces, dealt);
        assertEquals(word.getWord(), String.join("", word.getNextStrings()));
        assertTrue(word.getWord(), shippedWords().contains(word.getWord()));

        ZoomCamera cam = g.camera();
        g.touch(MotionEvent.ACTION_DOWN, 360, 300);
        g.touch(MotionEvent.ACTION_MOVE, 360, 370);
        g.touch(MotionEvent.ACTION_UP, 360, 370);
        // Dragging down 70 units moves the centre from 640 to 570, scrolling the board.
        assertEquals(570, cam.getCenterY(), 0.5);
        g.touch(MotionEvent.ACTION_DOWN, 200, 300);
        // A second finger goes down; pointer index 1 is shifted into the action.
        g.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 300, 520, 300);
        g.touch(MotionEvent.ACTION_MOVE, 280, 300, 440, 300);
        g.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 280, 300, 440, 300);
        g.touch(MotionEvent.ACTION_UP, 280, 300);
        // Fingers go from 320 units apart (200 to 520) to 160 (280 to 440), so the zoom halves to
        // 0.5; the centre stays put.
        assertEquals(0.5, cam.getZoomFactor(), 0.01);
        assertEquals(570, cam.getCenterY(), 0.5);

        idle(2);
        String formed = g.formWord();
        // The score after the first word equals its length.
        assertEquals(String.valueOf(formed.length()), g.hudText(570, 20));
        // Six words on level one, one formed, five left.
        assertEquals("5", g.hudText(630, 100));
        BoardWord next = firstWord();
        assertTrue(next.getWord(), shippedWords().contains(next.getWord()));
        // The next word is built on a pivot tile of the locked word.
        assertTrue(state().getTile(next.getPair().getX(), next.getPair().getY()).isPivotTile());
        assertFalse(state().getRackTiles().isEmpty());
        List<ITile> locked = new ArrayList<>();
        for (ITile t : state().getGameTiles().values()) {
            if (t.isFixedOnBoard()) {
                locked.add(t);
            }
        }
        // Every tile of the formed word is fixed on the board, and nothing else.
        assertEquals(formed.length(), locked.size());
        for (ITileSet set : state().getRackTiles()) {
            assertEquals(Orientation.VERTICAL, set.getOrientation());
        }

        // A set dropped onto the word goes to the nearest free place, along the row or column.
        TileSet set = (TileSet) state().getRackTiles().iterator().next();
        ITile target = locked.get(0);
        int tx = target.getGridX(), ty = target.getGridY();
        int nearest = Integer.MAX_VALUE;
        // Each direction is tried for steps below the best found so far, so nearest ends as the
        // smallest free distance in any of the four.
        for (int[] d : new int[][]{{-1, 0}, {1, 0}, {0, -1}, {0, 1}}) {
            for (int k = 1; k < nearest; k++) {
                if (free(state(), set, tx + k * d[0], ty + k * d[1])) {
                    nearest = k;
                }
            }
        }
        g.drag(set, tx, ty);
        int dx = Math.abs(set.getTileSetX() / 70 - tx), dy = Math.abs(set.getTileSetY() / 70 - ty);
        assertTrue(dx == 0 || dy == 0);
        // The set lands on the same row or column as the target, exactly that distance away.
        assertEquals(nearest, dx + dy);
    }

    @Test
    public void clockTicksEverySecondTicksAudiblyInLastTenAndTimesUpAtZero() throws Exception {
        GameDriver g = GameDriver.start();
        // The clock starts at two minutes.
        assertEquals("02:00", g.hudText(100, 20));
        idle(1);
        assertEquals("01:59", g.hudText(100, 20));
        idle(108);
        assertEquals("00:11", g.hudText(100, 20));
        Music tick = sound("Tick");
        assertFalse(tick.isPlaying());
        idle(1);
        assertEquals("00:10", g.hudText(100, 20));
        // The tick starts once the clock reaches ten seconds.
        assertTrue(tick.isPlaying());
        assertFalse(g.activity.isFinishing());
        idle(10);
        assertTrue(g.activity.isFinishing());
        Intent summary = shadowOf(g.activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        // At zero the activity finishes and opens the summary with the time-up title.
        assertEquals("Times Up!!!", summary.getStringExtra("SUMMARY_TITLE"));
    }

    @Test
    public void firstBackWarnsAndASecondWithinFiveTicksEndsTheMatch() {
        GameDriver g = GameDriver.start();
        g.pressBack();
        assertEquals(app.getString(R.string.press_back_twice_to_end_the_game), ShadowToast.getTextOfLatestToast());
        // Six seconds is past the window, so the next back press only warns again.
        idle(6);
        g.pressBack();
        assertFalse(g.activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        idle(5);
        g.pressBack();
        // A second press within five seconds ends the match.
        assertTrue(g.activity.isFinishing());
        assertEquals("Game Over !!!", shadowOf(g.activity).getNextStartedActivity().getStringExtra("SUMMARY_TITLE"));
    }

    @Test
    public void matchEndUpdatesStatisticsQueuesAnalyticsOpensSummaryAndUpdatesAchievements() {
        GameDriver g = GameDriver.start();
        idle(2);
        g.formWord();
        idle(1);
        g.pressBack();
        g.pressBack();
        idle(1);
        GameState gs = state();
        GameStatistics stats = GameStatsUtil.getStatistics(app);
        assertEquals(1, stats.getTotalNoOfGames());
        // One game with one word is recorded, and the best score is this game's score.
        assertEquals(1, stats.getToatlNoOfWords());
        assertEquals(gs.getScore(), stats.getBestScore());
        Set<String> queued = app.getSharedPreferences("wc_prefs", 0).getStringSet("analytics", null);
        // One analytics entry, carrying this game's id, is queued in wc_prefs.
        assertEquals(1, queued.size());
        assertTrue(queued.iterator().next().contains(gs.getGameId()));
        Intent summary = shadowOf(g.activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(gs.getScore(), summary.getIntExtra("TOTAL_SCORE", -1));
        Intent achievements = Games.Achievements.getAchievementsIntent(g.activity.getGoogleApiClient());
        // The word-count achievement has advanced by one step.
        assertEquals(1, achievements.getBundleExtra("steps").getInt(app.getString(R.string.achievement_form_100_words)));
    }

    @Test
    public void soundIconTogglesSoundAndTheChoiceStaysForTheNextGame() throws Exception {
        GameDriver g = GameDriver.start();
        ResourcesManager rm = ResourcesManager.getInstance();
        assertTrue(rm.getSoundManager().isSoundOn());
        g.tapIcon(rm.getSoundOnIcon());
        assertFalse(rm.getSoundManager().isSoundOn());
        g.tapIcon(rm.getSoundOffIcon());
        assertTrue(rm.getSoundManager().isSoundOn());
        g.tapIcon(rm.getSoundOnIcon());
        // With sound off, 110 s passes the ten-second mark and still no tick plays.
        idle(110);
        assertFalse(sound("Tick").isPlaying());
        g.controller.pause().stop().destroy();

        GameDriver next = GameDriver.start();
        // The off setting carries over to the next game.
        assertFalse(rm.getSoundManager().isSoundOn());
        next.tapIcon(rm.getSoundOffIcon());
        assertTrue(rm.getSoundManager().isSoundOn());
    }

    @Test
    public void recreatedGameKeepsItsScoreWordsAndClock() {
        GameDriver g = GameDriver.start();
        idle(2);
        String word = g.formWord();
        idle(3);
        String time = g.hudText(100, 20);
        assertTrue(g.activity.getGoogleApiClient().isConnected());
        g.controller.recreate();
        // Recreation leaves the new activity's client unconnected.
        assertFalse(g.activity.getGoogleApiClient().isConnected());
        // A new driver is needed because recreate replaces the activity instance.
        GameDriver again = new GameDriver(g.controller);
        assertEquals(time, again.hudText(100, 20));
        assertEquals(String.valueOf(word.length()), again.hudText(570, 20));
        assertEquals("5", again.hudText(630, 100));
        assertEquals(1, state().getNoOfWords());
        idle(1);
        // The clock carries on from its saved value rather than restarting at 02:00.
        assertEquals("01:54", again.hudText(100, 20));
    }

    /** The game's loaded sound for this key. */
    private static Music sound(String key) throws Exception {
        // Reads the sound manager's private map by reflection.
        Field sounds = ResourcesManager.getInstance().getSoundManager().getClass().getDeclaredField("sounds");
        sounds.setAccessible(true);
        return ((Map<String, Music>) sounds.get(ResourcesManager.getInstance().getSoundManager())).get(key);
    }

    /** Whether the vertical set fits with its first tile at (x, y) without covering another tile. */
    private static boolean free(GameState gs, TileSet set, int x, int y) {
        for (int i = 0; i < set.getText().length(); i++) {
            // Board tiles are keyed as "x-y"; the set's own tiles don't block it.
            ITile t = gs.getGameTiles().get(x + "-" + (y + i));
            if (t != null && !set.getTiles().contains(t)) {
                return false;
            }
        }
        return true;
    }

    static Set<String> shippedWords() throws Exception {
        byte[] list = GamePlayTest.class.getResourceAsStream("/dict/common_words_capital.txt").readAllBytes();
        // The shipped word list split on whitespace.
        return new HashSet<>(Arrays.asList(new String(list).split("\\s+")));
    }
}
