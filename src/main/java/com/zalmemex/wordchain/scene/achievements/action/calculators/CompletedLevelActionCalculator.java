/*
 * Turns the level just left, read from the shared game state, into unlock actions for the level 5,
 * 10, 20 and 30 completion achievements. Each threshold is checked on its own, so a higher level
 * also yields every lower milestone.
 */
package com.zalmemex.wordchain.scene.achievements.action.calculators;

import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;

import java.util.ArrayList;
import java.util.List;

public class CompletedLevelActionCalculator implements IAchievementActionCalculator {

	private final GameState gameState;

	public static final int COMPLETED_LEVEL_5 = R.string.achievement_complete_level_5;
	public static final int COMPLETED_LEVEL_10 = R.string.achievement_complete_level_10;
	public static final int COMPLETED_LEVEL_20 = R.string.achievement_complete_level_20;
	public static final int COMPLETED_LEVEL_30 = R.string.achievement_complete_level_30;


	public CompletedLevelActionCalculator(GameState gameState) {
		this.gameState = gameState;
	}

	@Override
	public List<AchievementAction> calculateActions() {
		// Uses the previous level, not the current one. For example, level 20 passes the checks at
		// 5, 10 and 20 and gives three UNLOCK actions in ascending order. Below 5 the returned
		// list is empty but not null.
		int previousLevelNo = gameState.getLevelManager().getPreviousLevel().getLevel();
		List<AchievementAction> actions = new ArrayList<>();

		if (previousLevelNo >= 5) {
			actions.add(new AchievementAction(COMPLETED_LEVEL_5, AchievementType.UNLOCK));
		}
		if (previousLevelNo >= 10) {
			actions.add(new AchievementAction(COMPLETED_LEVEL_10, AchievementType.UNLOCK));
		}
		if (previousLevelNo >= 20) {
			actions.add(new AchievementAction(COMPLETED_LEVEL_20, AchievementType.UNLOCK));
		}
		if (previousLevelNo >= 30) {
			actions.add(new AchievementAction(COMPLETED_LEVEL_30, AchievementType.UNLOCK));
		}

		return actions;
	}
}
