package com.zalmemex.wordchain.model.util;

import com.zalmemex.wordchain.model.beans.Level;

public class LevelScoreUtil {

    private static final int LEVEL_SCORE_MULTIPLIER = 100;

    //Returns the score for a move
    public static int getMoveScore(String wordFormed) {
        return (wordFormed == null) ? 0 : wordFormed.length();
    }

    //Returns time taken score for a level - higher score for lesser time
    public static int getLevelTimeBonusScore(Level level) {
        // Example: 6 words, 2 remaining, level time 30 gives ceil(4 * 100 / 30) = 14.
        int noOfWordsMade = level.getNoOfWords() - level.getRemainingLevelWords();
        //returned score = noOfWords * 100 / configTime
        return (int) Math.ceil((noOfWordsMade * LEVEL_SCORE_MULTIPLIER * 1.0) / level.getLevelTime());
    }


}
