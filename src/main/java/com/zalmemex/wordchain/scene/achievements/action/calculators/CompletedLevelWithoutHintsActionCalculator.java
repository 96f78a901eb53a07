/*
 * Produces unlock actions for the achievements for completing levels without hints, but only when
 * the game state reports no hints used. The level thresholds and the way they build on each other
 * match the plain completion calculator.
 */
package com.zalmemex.wordchain.scene.achievements.action.calculators;

import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompletedLevelWithoutHintsActionCalculator implements IAchievementActionCalculator {

	private final GameState gameState;

	public static final int COMPLETED_NO_HINT_LEVEL_5 = R.string.achievement_complete_level_5_without_hints;
	public static final int COMPLETED_NO_HINT_LEVEL_10 = R.string.achievement_complete_level_10_without_hints;
	public static final int COMPLETED_NO_HINT_LEVEL_20 = R.string.achievement_complete_level_20_without_hints;
	public static final int COMPLETED_NO_HINT_LEVEL_30 = R.string.achievement_complete_level_30_without_hints;

	public CompletedLevelWithoutHintsActionCalculator(GameState gameState) {
		this.gameState = gameState;
	}

	@Override
	public List<AchievementAction> calculateActions() {
		List<AchievementAction> actions;
		// A single hint blocks every milestone. The empty list returned here is immutable, unlike
		// the mutable list built in the other branch, so callers must not add to it.
		if (gameState.getNoOfHintsUsed() > 0) {
			actions = Collections.emptyList();
		}
		else {
			// For example, level 12 with no hints yields only the level 5 and level 10 actions.
			int previousLevelNo = gameState.getLevelManager().getPreviousLevel().getLevel();
			actions = new ArrayList<>();

			if (previousLevelNo >= 5) {
				actions.add(new AchievementAction(COMPLETED_NO_HINT_LEVEL_5, AchievementType.UNLOCK));
			}
			if (previousLevelNo >= 10) {
				actions.add(new AchievementAction(COMPLETED_NO_HINT_LEVEL_10, AchievementType.UNLOCK));
			}
			if (previousLevelNo >= 20) {
				actions.add(new AchievementAction(COMPLETED_NO_HINT_LEVEL_20, AchievementType.UNLOCK));
			}
			if (previousLevelNo >= 30) {
				actions.add(new AchievementAction(COMPLETED_NO_HINT_LEVEL_30, AchievementType.UNLOCK));
			}
		}

		return actions;
	}
}
