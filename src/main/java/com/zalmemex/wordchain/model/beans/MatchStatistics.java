/*
 * Carries the summary figures of a match: score, missed word, word counts, the list of completed
 * levels, total time, current level number, words-per-minute rate, game id and end reason. Several
 * fields line up with values LevelManager keeps, such as the score, missed word, completed levels,
 * total time and words-per-minute rate. The end reason is held as text rather than as the enum.
 * Numbers default to zero and references to null until they are set.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.List;

public class MatchStatistics implements Serializable {
	private static final long serialVersionUID = 1L;
	private int score;
	private String missedWord;
	private int noOfWords;
	private int noOfWordsRemaining;
	/**
	 * Stored by reference, so the list is shared with whoever passed it in.
	 */
	private List<Level> completedLevels;
	private int totalTime;
	private int currentLevelNo;
	private double wordsPerMin;
	private String gameId;
	private String matchEndReason;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getMissedWord() {
		return missedWord;
	}

	public void setMissedWord(String missedWord) {
		this.missedWord = missedWord;
	}

	public int getNoOfWords() {
		return noOfWords;
	}

	public void setNoOfWords(int noOfWords) {
		this.noOfWords = noOfWords;
	}

	public List<Level> getCompletedLevels() {
		return completedLevels;
	}

	public void setCompletedLevels(List<Level> completedLevels) {
		this.completedLevels = completedLevels;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public int getCurrentLevelNo() {
		return currentLevelNo;
	}

	public void setCurrentLevelNo(int currentLevelNo) {
		this.currentLevelNo = currentLevelNo;
	}

	public double getWordsPerMin() {
		return wordsPerMin;
	}

	public void setWordsPerMin(double wordsPerMin) {
		this.wordsPerMin = wordsPerMin;
	}

	public String getMatchEndReason() {
		return matchEndReason;
	}

	public void setMatchEndReason(String matchEndReason) {
		this.matchEndReason = matchEndReason;
	}

	public int getNoOfWordsRemaining() {
		return noOfWordsRemaining;
	}

	public void setNoOfWordsRemaining(int noOfWordsRemaining) {
		this.noOfWordsRemaining = noOfWordsRemaining;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

}
