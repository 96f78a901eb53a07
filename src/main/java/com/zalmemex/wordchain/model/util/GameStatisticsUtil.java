/*
 * Turns a GameStatistics object into a fixed-order list of label and text pairs, one for each of
 * six tracked statistics, by converting each getter's value to a string.
 */
package com.zalmemex.wordchain.model.util;

import com.zalmemex.wordchain.model.beans.GameStatistics;
import com.zalmemex.wordchain.model.beans.StatsItem;

import java.util.ArrayList;

public class GameStatisticsUtil {

    private static final String BEST_SCORE = "Best Score";
    private static final String BEST_LETTERS_PER_MIN = "Best Letters/Min";
    private static final String MAX_LEVEL_REACHED = "Max Level Reached";
    private static final String MAX_NO_OF_WORDS_IN_GAME = "Max No. of words";
    private static final String TOTAL_NO_OF_GAMES = "Total No. of games";
    private static final String TOTAL_NO_OF_WORDS = "Total No. of words";

    /**
     * Adds the entries in a fixed order. A null gameStatistics throws NullPointerException on the
     * first getter call.
     */
    public static ArrayList<StatsItem> getGameStaticsItems(GameStatistics gameStatistics){
        ArrayList<StatsItem> staticsItems = new ArrayList<>();

        // Prefixing with an empty string turns each value into its text form, so 42 becomes "42".
        staticsItems.add(new StatsItem(BEST_SCORE, "" + gameStatistics.getBestScore()));
        staticsItems.add(new StatsItem(BEST_LETTERS_PER_MIN, "" + gameStatistics.getBestLettersPerMin()));
        staticsItems.add(new StatsItem(MAX_LEVEL_REACHED, "" + gameStatistics.getMaxLevelReached()));
        staticsItems.add(new StatsItem(MAX_NO_OF_WORDS_IN_GAME, "" + gameStatistics.getMaxNoOfWordsInGame()));
        staticsItems.add(new StatsItem(TOTAL_NO_OF_GAMES, "" + gameStatistics.getTotalNoOfGames()));
        staticsItems.add(new StatsItem(TOTAL_NO_OF_WORDS, "" + gameStatistics.getToatlNoOfWords()));

        return staticsItems;
    }
}
