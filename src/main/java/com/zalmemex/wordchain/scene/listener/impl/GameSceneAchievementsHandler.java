/*
 * Gathers the three achievement calculators for one game state and hands them, with the Google API
 * client and Android context, to AchievementsHandler in a single call. Both UI listeners in this
 * package build one of these and call updateAchievements, one when a match completes and one when
 * a new level starts.
 */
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

public class GameSceneAchievementsHandler {
	
	/**
	 * Set once in the constructor and reused on every updateAchievements call.
	 */
	private Context context;
	private GameState mGameState;
	private GoogleApiClient mGoogleApiClient;
	
	public GameSceneAchievementsHandler(GameState gameState, GoogleApiClient googleApiClient, Context context) {
		mGameState = gameState;
		mGoogleApiClient = googleApiClient;
		this.context = context;
	}
	
	/**
	 * New calculators are made on each call from the same GameState reference and passed as one
	 * list, in the order words formed, completed level, completed level without hints.
	 */
	public void updateAchievements() {
		IAchievementActionCalculator wordsFormedCalculator = new WordsFormedActionCalculator(mGameState);
		IAchievementActionCalculator completedLevelCalculator = new CompletedLevelActionCalculator(mGameState);
		IAchievementActionCalculator completedLevelWithoutHintsCalculator = new CompletedLevelWithoutHintsActionCalculator(mGameState);
		
		AchievementsHandler.handleAchievements(Arrays.asList(wordsFormedCalculator, completedLevelCalculator, completedLevelWithoutHintsCalculator), mGoogleApiClient, context);
	}

}
