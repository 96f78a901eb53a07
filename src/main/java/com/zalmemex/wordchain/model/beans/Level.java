/*
 * Records one level's state and statistics: its number, word quota and remaining count, time
 * granted, maximum word length, start and end ticks, score, time taken, clock left at the end, end
 * reason and a log of per-word times. LevelManager creates it when the level starts and fills in
 * the end fields when the level closes. The remaining count starts at the quota and drops as words
 * are formed.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Level implements Serializable {
	private static final long serialVersionUID = 1L;

	private int level;
	private int noOfWords;
	private int remainingLevelWords;
	private int timeToAddForLevel;
	private int maxWordLength;
	private long levelStartTime;
	/**
	 * Stays -1 until setLevelEndTime is called.
	 */
	private long levelEndTime = -1;
	private int levelScore;
	private int levelTime;
	private int levelTimeRemaining;
	private String levelEndReason;
	private List<WordTime> wordTimes;
	private int noOfWordsFormed;
	private double wordsPerMin;

	/**
	 * Maps a level number to its maximum word length: levels 1–2 get 5, 3–5 get 6, 6–9 get 7,
	 * 10–14 get 8 and 15–20 get 9. It is filled once when the class loads and is shared by all
	 * instances.
	 */
	private static Map<Integer, Integer> levelWordsMaxLength = new HashMap<Integer, Integer>();
	static {
		levelWordsMaxLength.put(1, 5);
		levelWordsMaxLength.put(2, 5);
		levelWordsMaxLength.put(3, 6);
		levelWordsMaxLength.put(4, 6);
		levelWordsMaxLength.put(5, 6);

		levelWordsMaxLength.put(6, 7);
		levelWordsMaxLength.put(7, 7);
		levelWordsMaxLength.put(8, 7);
		levelWordsMaxLength.put(9, 7);

		levelWordsMaxLength.put(10, 8);
		levelWordsMaxLength.put(11, 8);
		levelWordsMaxLength.put(12, 8);
		levelWordsMaxLength.put(13, 8);
		levelWordsMaxLength.put(14, 8);

		levelWordsMaxLength.put(15, 9);
		levelWordsMaxLength.put(16, 9);
		levelWordsMaxLength.put(17, 9);
		levelWordsMaxLength.put(18, 9);
		levelWordsMaxLength.put(19, 9);
		levelWordsMaxLength.put(20, 9);
	}

	/**
	 * maxWordLength is fixed here from the level number, so a later setLevel leaves it unchanged.
	 */
	public Level(int currentLevel, long startTick, int noOfWords, int timeToAddForLevel) {
		this.level = currentLevel;
		this.noOfWords = noOfWords;
		this.remainingLevelWords = noOfWords;
		this.timeToAddForLevel = timeToAddForLevel;
		this.maxWordLength = getMaxWordLengthForCurrentLevel();
		this.levelStartTime = startTick;
		this.levelScore = 0;
		wordTimes = new ArrayList<WordTime>();
	}

	// levels beyond the table allow words of up to 10 letters
	private int getMaxWordLengthForCurrentLevel() {
		// Example: level 7 maps to 7; level 25, or a level of 0 or below, has no entry and gets
		// 10.
		Integer val = levelWordsMaxLength.get(level);
		return val == null ? 10 : val;
	}

	public int getMaxWordLength() {
		return maxWordLength;
	}

	/**
	 * Appends in call order, so entries for skipped words with a null userWord are kept as well.
	 */
	public void addWordTime(String userWord, List<String> splits, List<String> expectedWords, int time) {
		wordTimes.add(new WordTime(userWord, splits, expectedWords, time));
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getRemainingLevelWords() {
		return remainingLevelWords;
	}

	/**
	 * Takes any value; LevelManager lowers it by one for each word formed.
	 */
	public void setRemainingLevelWords(int remainingLevelWords) {
		this.remainingLevelWords = remainingLevelWords;
	}

	public int getLevelScore() {
		return levelScore;
	}

	/**
	 * Adds to the running level score; a negative value lowers it.
	 */
	public void addScore(int score) {
		this.levelScore += score;
	}

	public int getLevelTime() {
		return levelTime;
	}

	/**
	 * The clock value stored by setLevelTimeRemaining when the level ended, or 0 before that.
	 */
	public int getTimeRemainingAtEndOfLevel() {
		return levelTimeRemaining;
	}

	public int getTimeToAddForLevel() {
		return timeToAddForLevel;
	}

	public void setTimeToAddForLevel(int timeToAddForLevel) {
		this.timeToAddForLevel = timeToAddForLevel;
	}

	public void setLevelEndTime(long levelEndTime) {
		this.levelEndTime = levelEndTime;
	}

	public void setLevelTime(int levelTime) {
		this.levelTime = levelTime;
	}

	public long getLevelStartTime() {
		return levelStartTime;
	}

	public int getNoOfWords() {
		return noOfWords;
	}

	public void setLevelTimeRemaining(int time) {
		this.levelTimeRemaining = time;
	}

	public double getWordsPerMin() {
		return wordsPerMin;
	}

	public void setWordsPerMin(double wordsPerMin) {
		this.wordsPerMin = wordsPerMin;
	}

	/**
	 * Returns the live list, so changes to it change this level.
	 */
	public List<WordTime> getWordTimes() {
		return wordTimes;
	}

	public int getNoOfWordsFormed() {
		return noOfWordsFormed;
	}

	public void setNoOfWordsFormed(int noOfWordsFormed) {
		this.noOfWordsFormed = noOfWordsFormed;
	}

	public String getLevelEndReason() {
		return levelEndReason;
	}

	public void setLevelEndReason(String levelEndReason) {
		this.levelEndReason = levelEndReason;
	}

}
