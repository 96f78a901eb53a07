/*
 * Shows the saved game statistics as a list and lets the user clear them after a yes/no
 * confirmation. Loading reads the stored statistics, turns them into list items and hands them to
 * a single adapter. A confirmed reset clears the store and then runs the same load again, so the
 * list shows the cleared values without reopening the screen.
 */
package com.zalmemex.wordchain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.wordchain.adapter.SummaryListAdapter;
import com.zalmemex.wordchain.model.beans.GameStatistics;
import com.zalmemex.wordchain.model.beans.StatsItem;
import com.zalmemex.wordchain.model.util.GameStatisticsUtil;
import com.zalmemex.wordchain.stats.GameStatsUtil;

import java.util.List;

/**
 * A class to display game statistics.
 */
public class StatsActivity extends WCAbstractActivity {

    public static final String GAME_STATS = "GAME_STATS";
    public static final String STATISTICS = "Statistics";
    /**
     * Dialog texts are fixed English strings, unlike the string resources used on the home screen.
     */
    private static final String YES = "Yes";
    private static final String NO = "No";
    private static final String CONFIRM_CLEAR_STATISTICS = "Confirm Clear Statistics";
    private static final String ARE_YOU_SURE_YOU_WANT_TO_CLEAR_STATISTICS = "Are you sure you want to clear statistics?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        // The content must be loaded after setContentView, because both steps look up views in the
        // inflated layout.
        setStatsContents();
        setStatsTitle();
    }


    private void setStatsTitle() {
        ((TextView) findViewById(R.id.statsTile)).setText(STATISTICS);
    }

    /**
     * Reads the stored statistics, turns them into display rows, and hands them to the list. It
     * runs on start and again after a reset.
     */
    private void setStatsContents() {
        GameStatistics gameStatistics = GameStatsUtil.getStatistics(this);
        List<StatsItem> staticsItems = GameStatisticsUtil.getGameStaticsItems(gameStatistics);
        setListAdapter(staticsItems);

    }

    /**
     * Creates the adapter only on the first call and reuses it after that. A reload after reset
     * swaps the data in the existing adapter, and notifyDataSetChanged redraws the rows.
     */
    private void setListAdapter(List<StatsItem> staticsItems) {
        ListView listView = (ListView) findViewById(R.id.statsListView);
        SummaryListAdapter listAdapter = (SummaryListAdapter) listView.getAdapter();
        if (listAdapter == null) {
            listAdapter = new SummaryListAdapter(this, R.layout.summary_list_item);
            listView.setAdapter(listAdapter);
        }
        listAdapter.setListData(staticsItems);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a View so it fits the form of a click handler. It only logs the attempt and asks for
     * confirmation; clearing happens in the dialog.
     */
    public void resetStats(View view) {
        GoogleAnalyticsUtil.sendActionEvent(this,
                "BUTTON", "ResetStatsInitiation");
        showConfirmation();
    }

    private void showConfirmation() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(CONFIRM_CLEAR_STATISTICS)
                .setMessage(ARE_YOU_SURE_YOU_WANT_TO_CLEAR_STATISTICS)
                .setPositiveButton(YES, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        GoogleAnalyticsUtil.sendActionEvent(StatsActivity.this,
                                "BUTTON", "ResetStatsConfirmation");
                        // Clears the stored statistics and then reloads them straight away, so the
                        // list reflects the reset at once.
                        GameStatsUtil.clearGameStatistics(StatsActivity.this);
                        setStatsContents();
                    }
                })
                .setNegativeButton(NO, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only records the analytics event; the statistics are left
                        // untouched.
                        GoogleAnalyticsUtil.sendActionEvent(StatsActivity.this,
                                "BUTTON", "ResetStatsDenial");
                    }
                })
                .show();
    }
}
