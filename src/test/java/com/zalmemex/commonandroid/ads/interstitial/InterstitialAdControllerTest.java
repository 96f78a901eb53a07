/*
 * Tests how the interstitial ad controller picks the bound for its random draw and when it shows
 * or loads an ad. show() swaps the controller's static Random for a stub that records each bound
 * it is asked for and returns a fixed draw, then calls showAdIfNecessary. The manager subclass
 * only counts showAd and loadInterstitial calls. The Random field is static and shared by every
 * test, so restoreRandom puts the saved instance back after each test.
 */
package com.zalmemex.commonandroid.ads.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalmemex.commonandroid.serversettings.ServerSettingsPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest {
    /**
     * Captured when the test instance is built, before any stub has replaced it.
     */
    private final Random original = InterstitialAdController.random;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> bounds = new ArrayList<>();
    private int loads;
    private int shows;
    private final InterstitialAdManager manager = new InterstitialAdManager(activity) {
        @Override
        public boolean showAd() {
            shows++;
            return true;
        }

        @Override
        public void loadInterstitial() {
            loads++;
        }
    };

    @After
    public void restoreRandom() {
        InterstitialAdController.random = original;
    }

    private void show(int level, int drawn) {
        InterstitialAdController.random = new Random() {
            @Override
            public int nextInt(int bound) {
                bounds.add(bound);
                return drawn;
            }
        };
        InterstitialAdController.showAdIfNecessary(manager, level, activity);
    }

    @Test
    public void drawsOneInTheServerSetFrequencyOrFourWithoutAValidOne() {
        show(3, 1);
        ServerSettingsPreferenceUtil.setAdShowingFrequency(activity, 0);
        show(3, 1);
        ServerSettingsPreferenceUtil.setAdShowingFrequency(activity, -2);
        show(3, 1);
        ServerSettingsPreferenceUtil.setAdShowingFrequency(activity, 7);
        show(3, 1);
        // Trace: with no frequency stored, and with 0 and -2, the bound falls back to 4; only the
        // positive 7 is used as the bound.
        assertEquals(List.of(4, 4, 4, 7), bounds);
    }

    @Test
    public void showsOnlyOnADrawOfZeroFromLevelTwoAndLoadsEveryTime() {
        // Counts relative to this value, so only loads from the three calls below are checked.
        int loadsBefore = loads;
        show(2, 0);
        // Level 2 with a draw of 0 is the only call here that shows.
        assertEquals(1, shows);
        show(1, 0);
        show(50, 1);
        assertEquals(1, shows);
        // Level 1 with draw 0 and level 50 with draw 1 show nothing, yet each of the three calls
        // still loads.
        assertEquals(loadsBefore + 3, loads);
    }
}
