/*
 * Each call builds one incremental step of 1 for every games-played achievement, so each call
 * counts as one more game toward all four goals at once. It reads no game state and keeps none.
 */
package com.zalmemex.wordchain.scene.achievements.action.calculators;

import com.zalmemex.common.util.Log;
import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;

import java.util.ArrayList;
import java.util.List;

public class GamesPlayedActionCalculator implements IAchievementActionCalculator {

    private static final String TAG = "GamesPlayedActionCalculator";

    /**
     * The order of this array sets the order of the returned actions. The array is public and its
     * elements can be reassigned, so a change to its contents changes what every later call
     * returns.
     */
    public static final int[] GAMES_PLAYED_ACHIEVEMENT_RESOURCE_IDS = {R.string.achievement_play_10_games,
            R.string.achievement_play_100_games,
            R.string.achievement_play_500_games,
            R.string.achievement_play_2500_games};

    public GamesPlayedActionCalculator() {
        Log.d(TAG, "Setting up Games played action calculator");
    }

    @Override
    public List<AchievementAction> calculateActions() {
        List<AchievementAction> actions = new ArrayList<>();

        for (int achievementResourceId : GAMES_PLAYED_ACHIEVEMENT_RESOURCE_IDS) {
            AchievementAction action = new AchievementAction(achievementResourceId, AchievementType.INCREMENTAL, 1);
            actions.add(action);
        }
        Log.d(TAG, "Actions list " + actions);

        return actions;
    }
}
