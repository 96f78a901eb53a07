/*
 * Seeds stored statistics and opens the statistics screen. It then checks that the reset dialog's
 * No keeps them and Yes zeroes both the shown rows and the stored values.
 */
package com.zalmemex.wordchain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmemex.wordchain.stats.GameStatsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The statistics screen and its reset confirmation. */
@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {

    /** The value shown in the given row of the statistics list. */
    private static String shown(StatsActivity stats, int row) {
        ListView list = stats.findViewById(R.id.statsListView);
        // Idle first so the adapter's posted updates reach the list, then lay out at 480 by 800 so
        // getChildAt has rows to return.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(row).findViewById(R.id.summaryItemValue)).getText().toString();
    }

    private static AlertDialog askReset(StatsActivity stats) {
        stats.findViewById(R.id.statsRestButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to clear statistics?", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void resetAsksThenNoKeepsAndYesClearsTheStatistics() {
        Application app = RuntimeEnvironment.getApplication();
        // Statistics live as one JSON string in wc_prefs; commit writes synchronously, before the
        // activity reads them.
        app.getSharedPreferences("wc_prefs", 0).edit()
                .putString("GAME_STATS_DATA", "{\"bestScore\":120,\"totalNoOfGames\":7}").commit();
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        // Row 0 shows the best score and row 4 the total number of games.
        assertEquals("120", shown(stats, 0));
        assertEquals("7", shown(stats, 4));

        askReset(stats).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("120", shown(stats, 0));
        // No leaves the stored statistics at 7 games, not just the display.
        assertEquals(7, GameStatsUtil.getStatistics(app).getTotalNoOfGames());

        askReset(stats).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Yes clears the shown rows and the stored record alike.
        assertEquals("0", shown(stats, 0));
        assertEquals("0", shown(stats, 4));
        assertEquals(0, GameStatsUtil.getStatistics(app).getBestScore());
    }
}
