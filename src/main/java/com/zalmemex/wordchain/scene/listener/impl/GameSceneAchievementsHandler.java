package com.zalmemex.wordchain.scene.listener.impl;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.scene.achievements.AchievementsHandler;
import com.zalmemex.wordchain.scene.achievements.action.calculators.CompletedLevelActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.CompletedLevelWithoutHintsActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.IAchievementActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.WordsFormedActionCalculator;

import java.util.Arrays;

/**
 * Groups the achievement calculators over one shared game state and passes them to
 * AchievementsHandler with the API client and context.
 */
public class GameSceneAchievementsHandler {
	
	private Context context;
	private GameState mGameState;
	private GoogleApiClient mGoogleApiClient;
	
	public GameSceneAchievementsHandler(GameState gameState, GoogleApiClient googleApiClient, Context context) {
		mGameState = gameState;
		mGoogleApiClient = googleApiClient;
		this.context = context;
	}
	
	/**
	 * New calculators are built on each call, so every update reads the game state as it is at
	 * that moment.
	 */
	public void updateAchievements() {
		IAchievementActionCalculator cal1 = new WordsFormedActionCalculator(mGameState);
		IAchievementActionCalculator cal2 = new CompletedLevelActionCalculator(mGameState);
		IAchievementActionCalculator cal3 = new CompletedLevelWithoutHintsActionCalculator(mGameState);
		
		AchievementsHandler.handleAchievements(Arrays.asList(cal1, cal2, cal3), mGoogleApiClient, context);
	}

}
