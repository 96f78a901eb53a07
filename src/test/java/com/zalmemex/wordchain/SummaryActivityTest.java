/*
 * Opens the summary screen with a finished match's rows, titles and score in its intent, and
 * checks what it shows and what each button starts. Before each test, AsyncTask work runs inline
 * and a signed-in account exists. finish keeps the activity's controller in a field that each call
 * replaces, so the last test can pause and stop the latest activity. Leaderboard, achievement and
 * share calls surface as started intents whose extras the tests read back.
 */
package com.zalmemex.wordchain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.SignIn;
import com.google.android.gms.games.Games;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.beans.StatsItem;
import com.zalmemex.wordchain.model.util.SummaryUtil;
import com.zalmemex.wordchain.stats.GameStatsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The summary screen a finished match opens. */
@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    private static final String PLAYER = "p@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SummaryActivity> controller;

    @Before
    public void signedInPlayer() {
        // Runs every AsyncTask inline on the calling thread, so score submission and rank lookups
        // have finished before any assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // An account of the sign-in type lets the activity's client connect without a chooser.
        shadowOf(AccountManager.get(app)).addAccount(new Account(PLAYER, SignIn.ACCOUNT_TYPE));
    }

    /**
     * Extras carry the rows, the reason's two titles and the total; the idle then runs what the
     * screen posted during start-up, such as the rate prompt.
     */
    private SummaryActivity finish(MatchEndReason reason, ArrayList<StatsItem> rows, int score) {
        Intent intent = new Intent(app, SummaryActivity.class)
                .putExtra(SummaryActivity.GAME_SUMMARY, rows)
                .putExtra(SummaryActivity.SUMMARY_TITLE, reason.getDisplayText())
                .putExtra(SummaryActivity.SUMMARY_SEC_TITLE, reason.getSecondaryText())
                .putExtra(SummaryActivity.TOTAL_SCORE, score);
        controller = Robolectric.buildActivity(SummaryActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent click(SummaryActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Null when the click started nothing, which the quit check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String unlocked(SummaryActivity activity) {
        return Arrays.toString(click(activity, R.id.achievementsButton).getStringArrayExtra("unlocked"));
    }

    @Test
    public void summaryShowsTheMatchScoresItAndOffersItsButtons() {
        // Recording one game at level 5 ten times gives the ten games at level 5 that the rate
        // prompt needs.
        GameState played = new GameState();
        played.init(null, null, () -> 0L, null, null);
        played.getCurrentLevel().setLevel(5);
        for (int game = 0; game < 10; game++) {
            GameStatsUtil.updateGameStatistics(app, played);
        }
        SummaryActivity activity = finish(MatchEndReason.SYSTEM_ENDED, SummaryUtil.getTestSummaryData(), 1234);

        assertEquals("Game Over !!!", text(activity.findViewById(R.id.summaryTitle)));
        assertEquals("No valid words remaining", text(activity.findViewById(R.id.summarySecTitle)));
        ListView list = activity.findViewById(R.id.summaryListView);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Level Reached", text(list.getChildAt(1).findViewById(android.R.id.text1)));
        // Row 1 shows 3 from the test rows, not the level 5 recorded in the statistics.
        assertEquals("3", text(list.getChildAt(1).findViewById(R.id.summaryItemValue)));

        AlertDialog rateUs = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("rate-us offered after 10 games reaching level 5", rateUs != null && rateUs.isShowing());
        rateUs.dismiss();

        Intent board = click(activity, R.id.leaderboardButton);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", board.getAction());
        assertEquals(app.getString(R.string.leaderboard_top_scores), board.getStringExtra("leaderboardId"));
        // The leaderboard intent carries the one score submitted, 1234.
        assertArrayEquals(new long[] {1234}, board.getLongArrayExtra("scores"));

        Intent achievements = click(activity, R.id.achievementsButton);
        Bundle steps = achievements.getBundleExtra("steps");
        // Each play-count achievement gets one step for this match.
        for (String id : new String[] {"10", "100", "500", "2500"}) {
            assertEquals(id, 1, steps.getInt("achievement_play_" + id + "_games"));
        }
        // Alone on the board, the player ranks first this week, so all three rank tiers unlock, in
        // the order listed.
        assertEquals("rank 1 this week", "[achievement_reach_top_100_weekly_score_rank, "
                + "achievement_reach_top_10_weekly_score_rank, achievement_reach_top_500_weekly_score_rank]",
                Arrays.toString(achievements.getStringArrayExtra("unlocked")));

        activity.findViewById(R.id.fbshare_button).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals(0xface + 1, share.requestCode);
        // The share title is built from the level and word count in the test rows.
        assertEquals("Reached level 3 by completing 15 words", share.intent.getStringExtra(Intent.EXTRA_TITLE));

        Intent restart = click(activity, R.id.restartButton);
        assertEquals(GamePlayActivity.class.getName(), restart.getComponent().getClassName());
        // Restart opens the game and closes the summary.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noLevelNoShareAndOnlyTheRankTiersReached() throws Exception {
        // Eleven other players each sign in, connect their own client and submit 900, so the
        // player's 5 ranks twelfth.
        for (int other = 0; other < 11; other++) {
            String name = "o" + other + "@example.com";
            shadowOf(AccountManager.get(app)).addAccount(new Account(name, SignIn.ACCOUNT_TYPE));
            SignIn.signIn(app, name);
            GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Games.API).build();
            client.blockingConnect(5, TimeUnit.SECONDS);
            Games.Leaderboards.submitScore(client, app.getString(R.string.leaderboard_top_scores), 900);
        }
        // Signing back in as the player before the activity starts makes its client connect as
        // them.
        SignIn.signIn(app, PLAYER);
        // With no level row, the share button is hidden.
        ArrayList<StatsItem> rows = new ArrayList<>(Arrays.asList(new StatsItem(SummaryUtil.SCORE, "5"),
                new StatsItem(SummaryUtil.NO_OF_WORDS, "6")));
        SummaryActivity activity = finish(MatchEndReason.TIME_OUT, rows, 5);

        assertEquals("Times Up!!!", text(activity.findViewById(R.id.summaryTitle)));
        assertEquals(View.GONE, activity.findViewById(R.id.fbshare_button).getVisibility());
        assertNull("no rate-us before 10 games", ShadowAlertDialog.getLatestAlertDialog());
        // Rank 12 is inside the top 100 and top 500 but not the top 10.
        assertEquals("rank 12 this week", "[achievement_reach_top_100_weekly_score_rank, "
                + "achievement_reach_top_500_weekly_score_rank]", unlocked(activity));

        // Back, pressed as a down and up pair, returns to home and finishes the summary.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The second call replaces the controller, so the later pause and stop act on this
        // activity.
        SummaryActivity again = finish(MatchEndReason.TIME_OUT, rows, 5);
        assertNull("quit opens nothing", click(again, R.id.quitButton));
        assertTrue(again.isFinishing());
        // The private client is read by reflection: it is connected while started and disconnected
        // once paused and stopped.
        Field client = SummaryActivity.class.getDeclaredField("googleApiClient");
        client.setAccessible(true);
        assertTrue(((GoogleApiClient) client.get(again)).isConnected());
        controller.pause().stop();
        assertFalse(((GoogleApiClient) client.get(again)).isConnected());
    }
}
