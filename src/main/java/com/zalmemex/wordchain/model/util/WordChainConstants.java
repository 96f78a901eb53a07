/*
 * Shared numeric limits and settings for word-chain play, plus '#' as the marker for an empty
 * pivot character.
 */
package com.zalmemex.wordchain.model.util;

public class WordChainConstants {
    /**
     * Unlike the rest, this is not final, so any code can change the minimum word length at run
     * time.
     */
    public static int MIN_WORD_LENGTH = 5;

    public static final int MAX_GLOBAL_NO_OF_SPLITS = 8;
    public static final int MAX_NO_OF_SPLITS_PER_WORD = 5;

    public static final int SINGLE_REPEAT = 1;
    public static final int NO_OF_WORDS = 1;

    public static final int MAXIMUM_SPLIT_SIZE = 3;

    public static final int BASE_LEVEL_WORD_OFFSET = 5;
    public static final int BASE_LEVEL_WORD_INCREMENT = 1;
    public static final int LEVEL_TO_INCREMENT_COUNT = 5;
    public static final Character EMPTY_PIVOT_CHARACTER = '#';
}
