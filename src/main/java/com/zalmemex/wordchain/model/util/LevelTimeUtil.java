package com.zalmemex.wordchain.model.util;

import java.util.List;

public class LevelTimeUtil {

    private static final double MAX_DECREASE_PERCENTAGE = .50;
    private static final double BASE_BUFFER_MULTIPLIER = .25;
    private static final int INITIAL_LEVELS_STATIC_TIME = 20;
    private static final double MAX_DELTA_DIFF = 300;


    private static final int AVG_LEN = 3;

    //Problem statement: We need new time for the next level
    public static int getTimeForNewLevel(int currentBufferTime, int noOfWordsInNewLevel, double avgLastThreeLevelsVal) {

        //default if not enough levels played to have an average
        if(avgLastThreeLevelsVal < 0) {
            // A negative average means fewer than three levels have been played; the time is then
            // 20 per word, e.g. 6 words gives 120.
            return noOfWordsInNewLevel * INITIAL_LEVELS_STATIC_TIME;
        }

        //if three levels are played, get the expected buffer time remaining after playing next level
        double expectedBufferTimeRemainingAfterPlayingNextLevel = currentBufferTime - (BASE_BUFFER_MULTIPLIER * avgLastThreeLevelsVal * noOfWordsInNewLevel);

        //get the penalty percentage for this. Ranges can be from negative to positive. - Positive no. => Buffer Left
        double penaltyPercentageOnNextLevelAvgSpeed = (MAX_DECREASE_PERCENTAGE * expectedBufferTimeRemainingAfterPlayingNextLevel) / MAX_DELTA_DIFF;

        //adjust the penalty % just in case !!
        penaltyPercentageOnNextLevelAvgSpeed = (penaltyPercentageOnNextLevelAvgSpeed > MAX_DECREASE_PERCENTAGE) ? MAX_DECREASE_PERCENTAGE : penaltyPercentageOnNextLevelAvgSpeed;
        // The two clamps keep the penalty within [-0.5, 0.5], so the speed before rounding stays
        // between half and 1.5 times the average. Example: buffer 100, average 10, 8 words gives
        // remaining 100 - 0.25*10*8 = 80, penalty 0.5*80/300 ≈ 0.133, speed ceil(8.67) = 9, time
        // 72.
        penaltyPercentageOnNextLevelAvgSpeed = (penaltyPercentageOnNextLevelAvgSpeed < -MAX_DECREASE_PERCENTAGE) ? -MAX_DECREASE_PERCENTAGE : penaltyPercentageOnNextLevelAvgSpeed;

        //find new speed
        double newSpeed = avgLastThreeLevelsVal * (1 - penaltyPercentageOnNextLevelAvgSpeed);

        //round speed up to the next integer
        int roundedUpNewSpeed = (int) Math.ceil(newSpeed);

        //return dynamic time!!
        return roundedUpNewSpeed * noOfWordsInNewLevel;
    }

    /**
     * Averages only the last three entries. It returns -1 for null or fewer than three entries,
     * which getTimeForNewLevel treats as no average.
     */
    public static double getAvgTimeTakenOfLastThreeLevels(List<Double> timeTakenPerLevelPerWord) {

        //cater there are no values or not enough values to perform this computation
        if(timeTakenPerLevelPerWord == null || timeTakenPerLevelPerWord.size() < AVG_LEN) {
            return -1;
        }

        int len = timeTakenPerLevelPerWord.size();
        double sum = 0.0;
        for(int i=len-1;i>=len-AVG_LEN;i--) {
            sum = sum + timeTakenPerLevelPerWord.get(i);
        }

        return (sum / AVG_LEN);
    }




}
