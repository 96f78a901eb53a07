/*
 * Reports the words formed in the level just left as progress toward five word-count achievements.
 * The three smaller goals get the raw count. The two largest get the count scaled down by
 * getIncrement, which pairs each goal's word total with the smaller step total passed for that
 * achievement.
 */
package com.zalmemex.wordchain.scene.achievements.action.calculators;

import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;

import java.util.ArrayList;
import java.util.List;

public class WordsFormedActionCalculator implements IAchievementActionCalculator {

	private final GameState gameState;

	public static final int WORDS_FORMED_100_WORDS = R.string.achievement_form_100_words;
	public static final int WORDS_FORMED_2500_WORDS = R.string.achievement_form_2500_words;
	public static final int WORDS_FORMED_10000_WORDS = R.string.achievement_form_10000_words;
	public static final int WORDS_FORMED_25000_WORDS = R.string.achievement_form_25000_words;
	public static final int WORDS_FORMED_50000_WORDS = R.string.achievement_form_50000_words;

	public WordsFormedActionCalculator(GameState gameState) {
		this.gameState = gameState;
	}

	@Override
	public List<AchievementAction> calculateActions() {
		// Counts only the previous level's words, so each call adds one level's words to every
		// goal.
		int noOfWordsFormedInALevel = gameState.getLevelManager().getPreviousLevel().getNoOfWordsFormed();

		List<AchievementAction> actions = new ArrayList<>();
		actions.add(new AchievementAction(WORDS_FORMED_100_WORDS, AchievementType.INCREMENTAL, noOfWordsFormedInALevel));
		actions.add(new AchievementAction(WORDS_FORMED_2500_WORDS, AchievementType.INCREMENTAL, noOfWordsFormedInALevel));
		actions.add(new AchievementAction(WORDS_FORMED_10000_WORDS, AchievementType.INCREMENTAL, noOfWordsFormedInALevel));
		// For this goal, 25000 words map onto 5000 steps, so one step stands for 5 words.
		actions.add(new AchievementAction(WORDS_FORMED_25000_WORDS, AchievementType.INCREMENTAL, getIncrement(noOfWordsFormedInALevel, 25000, 5000)));
		actions.add(new AchievementAction(WORDS_FORMED_50000_WORDS, AchievementType.INCREMENTAL, getIncrement(noOfWordsFormedInALevel, 50000, 10000)));
		return actions;
	}

	/**
	 * Divides the word count by the whole-number ratio of expectedMax to achvDefinedMax and rounds
	 * to the nearest int. With factor 5, 12 words give round(2.4) = 2 and 13 give round(2.6) = 3.
	 * Because each call rounds on its own, 2 words give 0 and that progress is lost. An
	 * achvDefinedMax of 0 throws ArithmeticException.
	 */
	private int getIncrement(int noOfWordsFormed, int expectedMax, int achvDefinedMax) {
		int incrementFactor = (expectedMax / achvDefinedMax);
		return Math.round((noOfWordsFormed * 1.0F / incrementFactor));
	}
}
