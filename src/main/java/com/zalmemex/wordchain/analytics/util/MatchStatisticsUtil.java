/*
 * Takes a snapshot of a match as a MatchStatistics bean. It reads completed levels, word counts,
 * speed, score, time, missed word and end reason from the GameState's LevelManager, and the game
 * id from the state itself. The end reason is passed through StringUtils.toString before it is
 * stored.
 */
package com.zalmemex.wordchain.analytics.util;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.LevelManager;
import com.zalmemex.wordchain.model.beans.MatchStatistics;
import com.zalmemex.wordchain.model.util.StringUtils;

public class MatchStatisticsUtil {

	public static MatchStatistics getMatchStatistics(GameState gameState){
		LevelManager levelManager = gameState.getLevelManager();
		MatchStatistics matchStatistics = new MatchStatistics();
		matchStatistics.setCompletedLevels(levelManager.getCompletedLevels());
		// The current level must be non-null, because both its level number and its remaining word
		// count are read from it.
		matchStatistics.setCurrentLevelNo(levelManager.getCurrentLevel().getLevel());
		matchStatistics.setMissedWord(levelManager.getMissedWord());
		matchStatistics.setNoOfWords(levelManager.getNoOfWordsFormed());
		matchStatistics.setWordsPerMin(levelManager.getWordsPerMin());
		matchStatistics.setScore(levelManager.getScore());
		matchStatistics.setTotalTime(levelManager.getTotalTime());
		matchStatistics.setMatchEndReason(StringUtils.toString(levelManager.getMatchEndReason()));
		matchStatistics.setNoOfWordsRemaining(levelManager.getCurrentLevel().getRemainingLevelWords());
		matchStatistics.setGameId(gameState.getGameId());
		return matchStatistics;
	}
}
