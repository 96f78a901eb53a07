/*
 * Holds figures kept across games: highest level reached, best score, best letters-per-minute
 * rate, most words in one game, number of games and total words. Every field starts at zero, and
 * the setters overwrite without comparing, so any best-of check lies with the caller.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;

public class GameStatistics implements Serializable {
	private static final long serialVersionUID = 1L;
	private int maxLevelReached;
	private int bestScore;
	/**
	 * The only double field, so a fractional rate keeps its decimals.
	 */
	private double bestLettersPerMin;
	private int maxNoOfWordsInGame;
	private int totalNoOfGames;
	private int toatlNoOfWords;

	public int getMaxLevelReached() {
		return maxLevelReached;
	}

	public void setMaxLevelReached(int maxLevelReached) {
		this.maxLevelReached = maxLevelReached;
	}

	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public double getBestLettersPerMin() {
		return bestLettersPerMin;
	}

	public void setBestLettersPerMin(double bestLettersPerMin) {
		this.bestLettersPerMin = bestLettersPerMin;
	}

	public int getMaxNoOfWordsInGame() {
		return maxNoOfWordsInGame;
	}

	public void setMaxNoOfWordsInGame(int maxNoOfWordsInGame) {
		this.maxNoOfWordsInGame = maxNoOfWordsInGame;
	}

	public int getTotalNoOfGames() {
		return totalNoOfGames;
	}

	public void setTotalNoOfGames(int totalNoOfGames) {
		this.totalNoOfGames = totalNoOfGames;
	}

	public int getToatlNoOfWords() {
		return toatlNoOfWords;
	}

	public void setToatlNoOfWords(int toatlNoOfWords) {
		this.toatlNoOfWords = toatlNoOfWords;
	}

}
