/*
 * Checks when RateUsHelper offers its rating prompt and how each of its buttons changes that.
 * Eligibility is driven by committing a JSON statistics record with a game count and highest level
 * into wc_prefs under GAME_STATS_DATA, then asking isPopupEligible. The prompt is shown with
 * showAlertDialog, its buttons are clicked through Robolectric's latest AlertDialog, and the main
 * looper is idled so work posted by the click runs before the next check.
 */
package com.zalmemex.wordchain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** RateUsHelper: 10 games since the last prompt and level 5 reached, until the player opts out. */
@RunWith(RobolectricTestRunner.class)
public class RateUsHelperTest {

    private Activity activity;
    private RateUsHelper rateUs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rateUs = new RateUsHelper(activity);
    }

    private boolean eligibleWith(int games, int maxLevel) {
        // commit() rather than apply() so the record is on disk before isPopupEligible reads it.
        activity.getSharedPreferences("wc_prefs", 0).edit().putString("GAME_STATS_DATA",
                "{\"totalNoOfGames\":" + games + ",\"maxLevelReached\":" + maxLevel + "}").commit();
        return rateUs.isPopupEligible();
    }

    private Button prompt(int which) {
        rateUs.showAlertDialog(activity);
        return ShadowAlertDialog.getLatestAlertDialog().getButton(which);
    }

    @Test
    public void eligibleAfterTenGamesSinceLastPromptFromLevelFive() {
        assertFalse(eligibleWith(9, 5));
        assertFalse(eligibleWith(10, 4));
        assertTrue(eligibleWith(10, 5));

        // Remind me later at 12 games moves the baseline to 12, so the next prompt needs 10 more:
        // 21 is one short and 22 qualifies.
        assertTrue(eligibleWith(12, 5));
        prompt(AlertDialog.BUTTON_NEUTRAL).performClick(); // remind me later
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(eligibleWith(21, 5));
        assertTrue(eligibleWith(22, 5));
    }

    @Test
    public void rateNowOrNeverStopsThePromptAndNeverIsOfferedFromThirtyGames() {
        eligibleWith(29, 5);
        // Below 30 games the negative button exists but is hidden; at 30 it is shown as Never.
        assertEquals(View.GONE, prompt(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        eligibleWith(30, 5);
        Button never = prompt(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Never", never.getText().toString());
        never.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(eligibleWith(100, 9));

        // Clearing wc_prefs drops both the statistics and the opt-out, so eligibility returns at
        // 10 games and the positive button can be tested from a clean start.
        activity.getSharedPreferences("wc_prefs", 0).edit().clear().commit();
        assertTrue(eligibleWith(10, 5));
        prompt(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rate now opts out as well: even 100 games at level 9 no longer qualify.
        assertFalse(eligibleWith(100, 9));
    }
}
