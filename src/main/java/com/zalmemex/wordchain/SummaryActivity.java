/*
 * Shows the end-of-game summary passed in through intent extras: a list of StatsItem rows, a
 * title, an optional secondary title and the total score. onCreate submits the score to the
 * top-scores leaderboard and runs the games-played achievement check. It then asks for the
 * player's weekly rank, whose asynchronous result drives a second achievement check. A Facebook
 * share button is filled with a title built from the level and word-count rows. One
 * GoogleApiClient is shared by the leaderboard, achievement and sign-in code: it is created in
 * onCreate, connected in onStart and disconnected in onStop.
 */
package com.zalmemex.wordchain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.commonandroid.playservices.PlayServicesWrapper;
import com.zalmemex.wordchain.adapter.SummaryListAdapter;
import com.zalmemex.wordchain.model.beans.StatsItem;
import com.zalmemex.wordchain.scene.achievements.AchievementsHandler;
import com.zalmemex.wordchain.scene.achievements.action.calculators.GamesPlayedActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.IAchievementActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.WeeklyTopScoreRankActionCalculator;
import com.zalmemex.wordchain.util.AchievementsUtil;
import com.zalmemex.wordchain.util.FacebookUtil;
import com.zalmemex.wordchain.util.GACustomDimension;
import com.zalmemex.wordchain.util.LeaderBoardUtil;
import com.zalmemex.wordchain.util.RateUsHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Summary activity.
 */
public class SummaryActivity extends WCAbstractActivity {
    /**
     * Summary info key.
     */
    public static final String GAME_SUMMARY = "GAME_SUMMARY";
    /**
     * Summary info summary title.
     */
    public static final String SUMMARY_TITLE = "SUMMARY_TITLE";
    /**
     * Summary info summary secondary title.
     */
    public static final String SUMMARY_SEC_TITLE = "SUMMARY_SEC_TITLE";
    /**
     * Total score Info.
     */
    public static final String TOTAL_SCORE = "TOTAL_SCORE";
    /**
     * Action and object types passed to FacebookUtil.buildOpenGraphContent; the template below
     * takes the level first and the word count second, so level 3 with 12 words gives "Reached
     * level 3 by completing 12 words".
     */
    private static final String SHARE_ACTION_TYPE = "com_zalmemex_wordchain:complete";
    private static final String SHARE_OBJECT_TYPE = "game";
    private static final String SHARE_TITLE_TEMPLATE = "Reached level %s by completing %s words";
    private static final String TAG = "SummaryActivity";
    /**
     * Created in setupFbShareDialog during onCreate; onActivityResult forwards every result to it,
     * so it must be set before any result can arrive.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Used both before and after connect() in onStart, by the leaderboard, achievement and sign-in
     * result calls.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setupFbShareDialog later in this method creates the CallbackManager and
        // ShareDialog.
        FacebookSdk.sdkInitialize(this);
        googleApiClient = PlayServicesWrapper.createGoogleApiClient(this);
        setContentView(R.layout.activity_summary);
        // getExtras() is dereferenced without a check, so the launching intent must carry extras;
        // each value is cast to the type the summary expects.
        List<StatsItem> summaryItems =
                (List<StatsItem>) getIntent().getExtras().getSerializable(GAME_SUMMARY);
        String summaryTitle = (String) getIntent().getExtras().getSerializable(SUMMARY_TITLE);
        String summarySecondaryTitle = (String) getIntent().getExtras().getSerializable(SUMMARY_SEC_TITLE);
        Integer totalScore = (Integer) getIntent().getExtras().getSerializable(TOTAL_SCORE);
        publishScoreInLeaderBoard(totalScore);
        updateAchievements();
        setListAdapter(summaryItems);
        TextView titleTextView = (TextView) findViewById(R.id.summaryTitle);
        titleTextView.setText(summaryTitle);
        // The secondary title view is only written when the extra is non-null and non-empty;
        // otherwise it keeps whatever the layout gives it.
        if (null != summarySecondaryTitle && !summarySecondaryTitle.isEmpty()) {
            TextView secTitleTextView = (TextView) findViewById(R.id.summarySecTitle);
            secTitleTextView.setText(summarySecondaryTitle);
        }
        // Order matters: setupShareContent passes shareDialog to
        // FacebookUtil.buildOpenGraphContent, so the dialog must be created first.
        setupFbShareDialog();
        setupShareContent(summaryItems);
        RateUsHelper rateUsHelper = new RateUsHelper(this);
        // The popup and its analytics event happen only when RateUsHelper reports the user
        // eligible.
        if (rateUsHelper.isPopupEligible()) {
            Log.d("summary ", "will show popup");
            rateUsHelper.showAlertDialog(this);
            GoogleAnalyticsUtil.sendActionEvent(this,"RateUs","PopupDisplayed");
        }
    }

    /**
     * Handles only the games-played calculator; the weekly-rank calculator runs separately, once
     * the leaderboard rank callback fires.
     */
    private void updateAchievements() {
        IAchievementActionCalculator gamesPlayedCalc = new GamesPlayedActionCalculator();
        AchievementsHandler.handleAchievements(Arrays.asList(gamesPlayedCalc), googleApiClient, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    /**
     * Submits the score, then asynchronously loads the player's weekly rank on the same
     * leaderboard and passes it to a WeeklyTopScoreRankActionCalculator inside the callback.
     */
    private void publishScoreInLeaderBoard(Integer score) {
        LeaderBoardUtil.submitScore(getString(R.string.leaderboard_top_scores), score, googleApiClient);
        LeaderBoardUtil.getWeeklyRankFromLeaderboard(getString(R.string.leaderboard_top_scores),
                new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                        // No weekly score gives rank 0, which unlocks nothing.
                        long rank = result.getScore() == null ? 0 : result.getScore().getRank();
                        AchievementsHandler.handleAchievements(Arrays.<IAchievementActionCalculator>asList(
                                new WeeklyTopScoreRankActionCalculator(rank)), googleApiClient, SummaryActivity.this);
                    }
                }, googleApiClient);
    }

    private void setListAdapter(List<StatsItem> items) {
        SummaryListAdapter adapter =
                new SummaryListAdapter(this, R.layout.summary_list_item);
        // Data is set on the adapter before it is attached to the ListView.
        adapter.setListData(items);
        adapter.notifyDataSetChanged();
        ListView listView = (ListView) findViewById(R.id.summaryListView);
        listView.setAdapter(adapter);
    }

    /**
     * Callback for restart game click action.
     *
     * @param view view object.
     */
    public void restartGame(View view) {
        // Starts a new game and clears the per-game analytics dimensions, then finishes so the
        // summary is not left on the back stack.
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "RestartGame");
        Intent startGame = new Intent(this, GamePlayActivity.class);
        startActivity(startGame);
        unsetGATrackingData();
        finish();
    }

    /**
     * Callback for show leaderboard click action.
     *
     * @param view view object.
     */
    public void showLeaderboard(View view) {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "LeaderboardAfterGame");
        LeaderBoardUtil.showLeaderboard(getString(R.string.leaderboard_top_scores), this, googleApiClient);
    }

    /**
     * Callback for show achievements click action.
     *
     * @param view view object.
     */
    public void showAchievements(View view) {
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "AchievementsAfterGame");
        AchievementsUtil.showAchievementsScreen(this, googleApiClient);
    }

    /**
     * Clears the GAME_ID and LEVEL_NO custom dimensions on the shared application tracker, so
     * later hits do not carry the finished game's values.
     */
    private void unsetGATrackingData() {
        ((WordChainApplication) getApplication()).getTracker().set(GACustomDimension.GAME_ID.getKey(), null);
        ((WordChainApplication) getApplication()).getTracker().set(GACustomDimension.LEVEL_NO.getKey(), null);
    }

    /**
     * Call back for quit game.
     *
     * @param view view object.
     */
    public void quitGame(View view) {
        // Closes the summary without starting another screen and without clearing the per-game
        // analytics dimensions.
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "QuitGame");
        finish();
    }

    /**
     * Callback for back key press action.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the base class's back handling, including its ad
        // manager call, does not run here; it goes to HomeActivity and clears the per-game
        // dimensions instead.
        GoogleAnalyticsUtil.sendActionEvent(this, "BUTTON", "BackToHomePage");
        Intent startHome = new Intent(this, HomeActivity.class);
        startActivity(startHome);
        unsetGATrackingData();
        finish();
    }

    /**
     * Forwarding to callbackManager is what delivers share dialog results to the FacebookCallback
     * registered in setupFbShareDialog; sign-in results go to PlayServicesWrapper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        PlayServicesWrapper.onActivityCompletedResult(requestCode, resultCode, data, this, googleApiClient);
    }

    /**
     * Each outcome of a share attempt is logged and reported as an FbShare analytics event:
     * success, cancel or error.
     */
    private void setupFbShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "FbShare Success");
                GoogleAnalyticsUtil.sendActionEvent(SummaryActivity.this,"FbShare","ShareSuccessfull");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "FbShare cancel");
                GoogleAnalyticsUtil.sendActionEvent(SummaryActivity.this,"FbShare","ShareDiscarded");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "FbShare error" + error.getMessage());
                GoogleAnalyticsUtil.sendActionEvent(SummaryActivity.this,"FbShare","ShareError");
            }
        });
    }

    /**
     * Scans the summary rows by header text, reading "Level Reached" and "No. of Words" as
     * integers; other headers are ignored, and if a header repeats the last row wins. For example,
     * rows ("Level Reached","4") and ("No. of Words","20") give the title "Reached level 4 by
     * completing 20 words".
     */
    private void setupShareContent(List<StatsItem> summaryItems) {
        int levelReached = 0;
        int noOfWordsFormed = 0;
        ShareButton shareButton = (ShareButton) findViewById(R.id.fbshare_button);
        try {
            // Returning here inside the try means the catch block below only runs with a non-null
            // shareButton.
            if (shareButton == null) {
                Log.e(TAG, "Share button is null. Skipping share logic");
                return;
            }
            for (StatsItem statsItem : summaryItems) {
                switch (statsItem.getHeaderText()) {
                    case "Level Reached":
                        levelReached = Integer.parseInt(statsItem.getStatsValue());
                        break;
                    case "No. of Words":
                        noOfWordsFormed = Integer.parseInt(statsItem.getStatsValue());
                        break;
                }
            }
            // A missing "Level Reached" row or a value of 0 both leave levelReached at 0, which
            // hides the button instead of sharing; a missing word count still shares, with 0
            // words.
            if (levelReached == 0) {
                Log.e(TAG, "Skipping share. Invalid state levelReached=" + levelReached + ", NoOfWordsFormed=" + noOfWordsFormed);
                shareButton.setVisibility(View.GONE);
                GoogleAnalyticsUtil.sendActionEvent(SummaryActivity.this,"FbShare","SharePreparationFailed");
            } else {
                String title = String.format(SHARE_TITLE_TEMPLATE, levelReached, noOfWordsFormed);
                ShareContent shareContent = FacebookUtil.buildOpenGraphContent(shareDialog
                        , SHARE_ACTION_TYPE
                        , SHARE_OBJECT_TYPE
                        , title);
                shareButton.setShareContent(shareContent);
                // This listener only records the ShareInitiated event.
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleAnalyticsUtil.sendActionEvent(SummaryActivity.this,"FbShare","ShareInitiated");
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in preparing or sharing content ", e);
            shareButton.setVisibility(View.GONE);
            GoogleAnalyticsUtil.sendActionEvent(SummaryActivity.this,"FbShare","SharePreparationFailed");
        }
    }
}
