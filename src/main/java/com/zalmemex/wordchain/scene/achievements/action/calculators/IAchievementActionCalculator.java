/*
 * Common contract for achievement calculators: each one turns the state it was given into a list
 * of achievement actions.
 */
package com.zalmemex.wordchain.scene.achievements.action.calculators;

import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;

import java.util.List;

public interface IAchievementActionCalculator {

	List<AchievementAction> calculateActions();
}
