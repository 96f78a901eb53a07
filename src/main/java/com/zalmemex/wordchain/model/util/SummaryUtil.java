/*
 * Builds the end-of-game summary as a list of labelled text values read from a GameState. It also
 * offers a hard-coded sample list that uses the same five labels in the same order.
 */
package com.zalmemex.wordchain.model.util;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.StatsItem;

import java.util.ArrayList;

public class SummaryUtil {

    public static final String NO_OF_WORDS = "No. of Words";
    public static final String LEVEL_REACHED = "Level Reached";
    public static final String TOTAL_TIME = "Total Time";
    public static final String MISSED_WORD = "Missed Word";
    public static final String WORDS_REMAINING = "Words Remaining";
    public static final String WORDS_PER_MIN = "Words Per Min";
    public static final String SCORE = "Score";

    public static final String N_A = "N/A";
    /**
     * Entries run in this order: score, level reached, word count, formatted total time, missed
     * word. A null current level or missed word throws NullPointerException.
     */
    public static ArrayList<StatsItem> getSummaryItems(GameState gameState) {
        ArrayList<StatsItem> summaryItems = new ArrayList<>();

        summaryItems.add(new StatsItem(SCORE, "" + gameState.getScore()));
        summaryItems.add(new StatsItem(LEVEL_REACHED, "" + gameState.getCurrentLevel().getLevel()));
        summaryItems.add(new StatsItem(NO_OF_WORDS, "" + gameState.getNoOfWords()));
        // Total time is formatted by StringUtils, so a value of 754 displays as "12:34".
        summaryItems.add(new StatsItem(TOTAL_TIME, StringUtils.getFormattedTimeString(gameState.getTotalTime())));
        // An empty missed word is shown as N/A rather than as a blank value.
        summaryItems.add(new StatsItem(MISSED_WORD, (gameState.getMissedWord().length() == 0) ? N_A : gameState.getMissedWord()));

        return summaryItems;
    }

    /**
     * Returns fixed values for the five summary labels and reads no game state.
     */
    public static ArrayList<StatsItem> getTestSummaryData() {
        ArrayList<StatsItem> summaryItems = new ArrayList<>();

        summaryItems.add(new StatsItem(SCORE, "1234"));
        summaryItems.add(new StatsItem(LEVEL_REACHED, "3"));
        summaryItems.add(new StatsItem(NO_OF_WORDS, "15"));
        summaryItems.add(new StatsItem(TOTAL_TIME, "12:34"));
        summaryItems.add(new StatsItem(MISSED_WORD, "HELLO"));

        return summaryItems;
    }
}
