/*
 * Handles the end of a match on the UI side. After the superclass handling it plays the game-over
 * sound and updates stored game statistics. It then stores analytics data for syncing, opens the
 * summary screen and closes the game activity, and finally updates achievements. The scene
 * supplies the game state, activity and Google API client used by every step.
 */
package com.zalmemex.wordchain.scene.listener.impl;

import android.content.Intent;

import com.zalmemex.common.util.GsonUtil;
import com.zalmemex.common.utils.beans.SystemData;
import com.zalmemex.commonandroid.sysdata.SystemDataUtil;
import com.zalmemex.wordchain.SummaryActivity;
import com.zalmemex.wordchain.analytics.util.MatchStatisticsUtil;
import com.zalmemex.wordchain.analytics.util.WCAnalyticsDataUtil;
import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.beans.MatchStatistics;
import com.zalmemex.wordchain.model.beans.WCAnalyticsData;
import com.zalmemex.wordchain.model.listener.impl.MatchCompletedListener;
import com.zalmemex.wordchain.model.util.SummaryUtil;
import com.zalmemex.wordchain.scene.GameScene;
import com.zalmemex.wordchain.stats.GameStatsUtil;
import com.zalmemex.wordchain.sync.SyncDataStoreUtil;

public class MatchCompletedUiListener extends MatchCompletedListener {

	/**
	 * Marked transient so the scene and handler stay out of any serialized form of this listener.
	 */
	private transient GameScene gameScene;
	private transient GameSceneAchievementsHandler mGameSceneAchievementsHandler;

	public MatchCompletedUiListener(GameScene gameScene) {
		super(gameScene.getGameState());
		this.gameScene = gameScene;
		mGameSceneAchievementsHandler = new GameSceneAchievementsHandler(gameScene.getGameState(), gameScene.getGoogleApiClient(), gameScene.getActivity());
	}

	@Override
	public void matchCompleted(MatchEndReason reason) {
		// The superclass handling runs before any of the UI steps below.
		super.matchCompleted(reason);
		ResourcesManager.getInstance().getSoundManager().playSound("GameOver");
		GameStatsUtil.updateGameStatistics(gameScene.getActivity(), gameScene.getGameState());
		sendAnalyticsData();
		showGameSummary(reason);
		// This still runs after showGameSummary, since finish() only asks the activity to close
		// and does not stop this method.
		mGameSceneAchievementsHandler.updateAchievements();
	}

	/**
	 * Builds match statistics from the game state and merges them with system data read under the
	 * name wc_prefs. The result is stored as JSON, keyed by the analytics data's own type.
	 */
	private void sendAnalyticsData() {

		MatchStatistics matchStats = MatchStatisticsUtil
				.getMatchStatistics(gameScene.getGameState());
		SystemData sysData = SystemDataUtil.getSystemData(gameScene.getActivity(), "wc_prefs");

		WCAnalyticsData analyticsData = WCAnalyticsDataUtil.getAnalyticsData(matchStats, sysData);

		SyncDataStoreUtil.storeData(gameScene.getActivity(), analyticsData.getDataType(),
				GsonUtil.getJson(analyticsData));
	}

	private void showGameSummary(MatchEndReason gameCompleteReason) {

	 Intent intent = new Intent(gameScene.getActivity(), SummaryActivity.class);
	    intent.putExtra("GAME_SUMMARY", SummaryUtil.getSummaryItems(gameScene.getGameState()));
	    intent.putExtra("SUMMARY_TITLE",gameCompleteReason.getDisplayText());
	    intent.putExtra("SUMMARY_SEC_TITLE",gameCompleteReason.getSecondaryText());
	    intent.putExtra("TOTAL_SCORE",gameScene.getGameState().getScore());
	    gameScene.getActivity().startActivity(intent);
	    // Starting the summary before finishing takes the game activity off the back stack, so
	    // going back from the summary does not return to the ended match.
	    gameScene.getActivity().finish();
	}
	
	
}
