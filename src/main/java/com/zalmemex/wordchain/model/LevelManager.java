/*
 * Tracks a match level by level: the running score, the words formed, the total elapsed ticks and
 * the list of ended levels. Each formed or skipped word goes through formWord, which lowers the
 * current level's remaining count, logs the word's time and adds its move score; a true result
 * means the level's quota is met. increaseLevel first closes the current level with
 * endCurrentLevel, which stamps its times, adds a time bonus and appends it to completedLevels. It
 * then builds the next level from the leftover clock and the per-word times of past levels. The
 * ticker gives elapsed ticks, while ITime gives the clock value left.
 */
package com.zalmemex.wordchain.model;

import com.zalmemex.wordchain.model.beans.ITime;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;
import com.zalmemex.wordchain.model.common.util.Function;
import com.zalmemex.wordchain.model.common.util.ListDataGenericUtil;
import com.zalmemex.wordchain.model.common.util.MathUtil;
import com.zalmemex.wordchain.model.util.LevelScoreUtil;
import com.zalmemex.wordchain.model.util.LevelTimeUtil;
import com.zalmemex.wordchain.model.util.TileUtils;
import com.zalmemex.wordchain.model.util.WordChainConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LevelManager implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Ticks are treated as seconds, so a rate is words * 60 / ticks.
	 */
	private static final double SECONDS_PER_MINUTE = 60;
	private static final String LEVEL_COMPLETED_REASON = "LEVEL_COMPLETED";
	private int score;
	/**
	 * Stays empty until a null word is passed together with board words.
	 */
	private String missedWord = "";
	private Level currentLevel;
	private List<Level> completedLevels = new ArrayList<Level>();
	/**
	 * Sum of levelTime over every ended level, in ticks.
	 */
	private int totalTime;
	private ITimeTicker timeTicker;
	private ITime iTime;
	/**
	 * Counts non-null words across all levels; unlike the count kept in Level, it is never reset
	 * when a level changes.
	 */
	private int noOfWordsFormed;
	/**
	 * Starts at 0, so the first word's time is measured from tick 0, and it is not reset between
	 * levels.
	 */
	private long lastWordFormedTick;

	private MatchEndReason matchEndReason;

	/**
	 * The first level gets its time from zero leftover time and an average of -1.0; later levels
	 * pass real values from increaseLevel.
	 */
	public LevelManager(int initialLevel, ITimeTicker timeTicker, ITime iTime) {
		this.timeTicker = timeTicker;
		this.iTime = iTime;
		int levelNoOfWords = getNoOfWordsForLevel(initialLevel);
		currentLevel = new Level(initialLevel, timeTicker.getTick(), levelNoOfWords,
				LevelTimeUtil.getTimeForNewLevel(0, levelNoOfWords, -1.0));
	}

	private void addTotalTimeElapsed(int levelTime) {
		totalTime += levelTime;
	}

	public int getScore() {
		return score;
	}

	/**
	 * The match score and the level score grow by the same amount, and a negative value lowers
	 * both.
	 */
	public void addScore(int score) {
		this.score += score;
		currentLevel.addScore(score);
	}

	public String getMissedWord() {
		return missedWord;
	}

	public void setMissedWord(String missedWord) {
		this.missedWord = missedWord;
	}

	public List<Level> getCompletedLevels() {
		return completedLevels;
	}

	public void setCompletedLevels(List<Level> completedLevels) {
		this.completedLevels = completedLevels;
	}

	private void addCompletedLevel(Level prevLevel) {
		completedLevels.add(prevLevel);
	}

	public void setCurrentLevel(Level currentLevel) {
		this.currentLevel = currentLevel;
	}

	public Level getCurrentLevel() {
		return currentLevel;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public double getWordsPerMin() {
		double wordsPerMin = 0;
		if (totalTime == 0) {
			wordsPerMin = 0;
		} else {
			int totalWordsFormedTillPrevLevel = noOfWordsFormed;
			int totalTimeTillPreviousLevel = totalTime;

			// a level ended by the user is left out of the rate
			if (currentLevel.getLevelEndReason().equals(MatchEndReason.USER_ENDED.toString())) {
				totalWordsFormedTillPrevLevel -= currentLevel.getNoOfWordsFormed();
				totalTimeTillPreviousLevel -= currentLevel.getLevelTime();
			}

			// Example: 12 words in 90 ticks gives 12 * 60 / 90 = 8.0. A first level ended by the
			// user leaves no time to divide by, and the rate stays 0.
			if (totalTimeTillPreviousLevel > 0) {
				wordsPerMin = MathUtil.round((totalWordsFormedTillPrevLevel * SECONDS_PER_MINUTE) / totalTimeTillPreviousLevel, 2);
			}
		}
		return wordsPerMin;

	}

	/**
	 * Level n needs n + BASE_LEVEL_WORD_OFFSET words.
	 */
	private int getNoOfWordsForLevel(int level) {
		return level + WordChainConstants.BASE_LEVEL_WORD_OFFSET;
	}

	public Level increaseLevel() {
		// Must run first, so prevLevel has its leftover clock stored and is already in
		// completedLevels, which puts it in the average.
		endCurrentLevel(LEVEL_COMPLETED_REASON);

		Level prevLevel = currentLevel;
		int newLevelNo = prevLevel.getLevel() + 1;
		int noOfWordsForLevel = getNoOfWordsForLevel(newLevelNo);
		int timeRemainingAtEndOfPrevLevel = prevLevel.getTimeRemainingAtEndOfLevel();

		List<Double> levelTimesList = getLevelTimes(completedLevels);
		double lastThreeLevelAvgTimes = LevelTimeUtil.getAvgTimeTakenOfLastThreeLevels(levelTimesList);

		// The new level's start time is the current tick.
		currentLevel = new Level(newLevelNo, timeTicker.getTick(), noOfWordsForLevel,
				LevelTimeUtil.getTimeForNewLevel(timeRemainingAtEndOfPrevLevel, noOfWordsForLevel,
						lastThreeLevelAvgTimes));

		return prevLevel;
	}

	// average time per word of each level
	private List<Double> getLevelTimes(List<Level> levels) {
		return ListDataGenericUtil.extract(levels, new Function<Level, Double>() {
			@Override
			public Double execute(Level level) {
				// Example: 40 ticks over a quota of 5 words gives 8.0 ticks per word.
				return (level.getLevelTime() * 1.0) / level.getNoOfWords();
			}

		});
	}

	// -------- end level logics and stats--------------------

	public void endCurrentLevel(String reason) {
		// Each call appends the level to completedLevels and adds its time to totalTime, so it
		// runs once per level.
		currentLevel.setLevelEndReason(reason);
		long currentTick = timeTicker.getTick();
		currentLevel.setLevelEndTime(currentTick);
		// Example: a start at tick 100 and an end at tick 145 gives a level time of 45.
		currentLevel.setLevelTime((int) (currentTick - currentLevel.getLevelStartTime()));
		currentLevel.setLevelTimeRemaining(iTime.getTime());

		// Example: a quota of 6 with 2 left gives 4 words made.
		int wordsMade = currentLevel.getNoOfWords() - currentLevel.getRemainingLevelWords();
		currentLevel.setNoOfWordsFormed(wordsMade);

		int levelTime = currentLevel.getLevelTime();
		// A zero-length level gets a rate of 0. Otherwise, 4 words in 45 ticks gives 5.33..., left
		// unrounded here.
		currentLevel.setWordsPerMin(levelTime > 0 ? (wordsMade * SECONDS_PER_MINUTE) / levelTime : 0);

		// add time bonus to score
		int levelBonusScore = LevelScoreUtil.getLevelTimeBonusScore(currentLevel);
		// The bonus is added before the level is appended, so it counts in both the match score
		// and the level score.
		addScore(levelBonusScore);

		addCompletedLevel(currentLevel);
		addTotalTimeElapsed(currentLevel.getLevelTime());
	}

	public boolean formWord(String userWord, ValidBoardWords validBoardWords) {
		// A null word lowers neither the remaining count nor the formed count, yet it still gets a
		// time entry and whatever move score LevelScoreUtil gives for null.
		if (userWord != null) {
			currentLevel.setRemainingLevelWords(currentLevel.getRemainingLevelWords() - 1);
			noOfWordsFormed++;
		}
		addWordFormed(userWord, validBoardWords);
		// increase score
		int formWordScore = LevelScoreUtil.getMoveScore(userWord);
		addScore(formWordScore);

		// true when no words remain for the level
		return currentLevel.getRemainingLevelWords() == 0;
	}

	private void addWordFormed(String userWord, ValidBoardWords validBoardWords) {
		long currentTick = timeTicker.getTick();
		// Ticks since the previous word, even if that word was formed in an earlier level.
		int timeTakenForWord = (int) (currentTick - lastWordFormedTick);

		List<String> splits = null;
		List<String> expectedWords = null;

		if (validBoardWords != null) {
			splits = validBoardWords.getSplits();
			// For a skipped word, the first expected word becomes the missed word; for a formed
			// word, expectedWords stays null.
			if (userWord == null) {
				expectedWords = TileUtils.getExpectedWords(validBoardWords);
				setMissedWord(expectedWords.get(0));
			}
		}

		// Splits are logged only when board words are given.
		currentLevel.addWordTime(userWord, splits, expectedWords, timeTakenForWord);
		lastWordFormedTick = currentTick;
	}

	public int getNoOfWordsFormed() {
		return noOfWordsFormed;
	}

	public Level getPreviousLevel() {
		// The most recently ended level, or null before any level has ended.
		return completedLevels.size() < 1 ? null : completedLevels.get(completedLevels.size() - 1);
	}

	public MatchEndReason getMatchEndReason() {
		return matchEndReason;
	}

	public void setMatchEndReason(MatchEndReason matchEndReason) {
		this.matchEndReason = matchEndReason;
	}

}
