/*
 * Keeps the player's lifetime game statistics as one JSON string in the shared "wc_prefs"
 * preferences. A read parses that string, or returns a fresh GameStatistics when nothing is
 * stored. updateGameStatistics reads the current value, merges one finished game into it and
 * writes the result back with a synchronous commit. Clearing writes a fresh object in the string's
 * place.
 */
package com.zalmemex.wordchain.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmemex.common.util.GsonUtil;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.GameStatistics;

public class GameStatsUtil {

	public static final String PREFS_NAME = "wc_prefs";
	private static final String GAME_STATS_DATA = "GAME_STATS_DATA";

	public static GameStatistics getStatistics(Context context) {

		// A missing key returns null, which selects the default object instead of parsing.
		String statsData = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(GAME_STATS_DATA, null);
		return statsData == null ? buildDefaultGameStats() : GsonUtil.fromJson(statsData, GameStatistics.class);

	}


	public static void updateGameStatistics(Context context, GameState gameState) {

		GameStatistics currentStats = getStatistics(context);
		GameStatistics updatedStats = calculateUpdatedStats(gameState, currentStats);
		updateStatsDataInPreferences(context, updatedStats);

	}


	/**
	 * Builds a new object field by field. Peak values keep the larger of the stored and game
	 * values: a stored best score of 120 against a game score of 90 stays 120. The word total adds
	 * the game's words (40 + 7 = 47), and the game count grows by one.
	 */
	private static GameStatistics calculateUpdatedStats(GameState gameState, GameStatistics currentStats) {

		GameStatistics updatedStats = new GameStatistics();
		updatedStats.setBestScore(
				Math.max(currentStats.getBestScore(),
						gameState.getScore()));
		updatedStats.setBestLettersPerMin(
				Math.max(currentStats.getBestLettersPerMin(),
						gameState.getWordsPerMin()));
		updatedStats.setMaxLevelReached(
				Math.max(currentStats.getMaxLevelReached(),
						gameState.getCurrentLevel().getLevel()));
		updatedStats.setMaxNoOfWordsInGame(
				Math.max(currentStats.getMaxNoOfWordsInGame(),
						gameState.getNoOfWords()));

		updatedStats.setToatlNoOfWords(
				currentStats.getToatlNoOfWords()
						+ gameState.getNoOfWords());
		updatedStats.setTotalNoOfGames(
				currentStats.getTotalNoOfGames() + 1);
		return updatedStats;

	}


	public static void clearGameStatistics(Context context) {

		// Overwrites the stored JSON with a default object instead of removing the key, so later
		// reads still parse it.
		updateStatsDataInPreferences(context, buildDefaultGameStats());

	}


	private static void updateStatsDataInPreferences(Context context, GameStatistics stats) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String serializedData = GsonUtil.getJson(stats);
		editor.putString(GAME_STATS_DATA, serializedData);
		// commit writes synchronously on the calling thread; its boolean result is not checked
		// here.
		editor.commit();

	}


	private static GameStatistics buildDefaultGameStats() {

		return new GameStatistics();

	}
}
