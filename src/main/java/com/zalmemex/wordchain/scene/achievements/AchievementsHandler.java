/*
 * Turns the achievement actions from a list of calculators into Google Play Games calls. Each
 * action's string resource is resolved to the achievement id, and the id is then incremented or
 * unlocked according to the action's type. It keeps no state and processes calculators in list
 * order.
 */
package com.zalmemex.wordchain.scene.achievements;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;
import com.zalmemex.wordchain.scene.achievements.action.calculators.IAchievementActionCalculator;
import com.zalmemex.wordchain.util.AchievementsUtil;

import java.util.List;

public class AchievementsHandler {

	private static final String TAG = "AchvHandler";

	public static void handleAchievements(
			List<IAchievementActionCalculator> achievementActionCalculators,
			GoogleApiClient googleApiClient, Context context) {
		for (IAchievementActionCalculator achievementActionCalculator : achievementActionCalculators) {
			List<AchievementAction> actions = achievementActionCalculator
					.calculateActions();
			for (AchievementAction action : actions) {
				int resourceId = action.getAchievementResourceId();
				// The action carries an Android resource id, and the Games API needs the string
				// stored under it.
				String achvmentId = context.getResources().getString(resourceId);
				Log.d(TAG, "Processing achvmentId "+achvmentId+" for action " + action);
				// Only INCREMENTAL uses the increment value; an UNLOCK action logs the mismatch
				// message here and is handled by the next check. A null type matches neither
				// branch, so that action is only logged.
				if (AchievementType.INCREMENTAL.equals(action
						.getAchievementType())) {
					Log.d(TAG, "Achievement Type increment matched "+achvmentId);
					AchievementsUtil.incrementAchievement(googleApiClient,
							achvmentId, action.getIncrementValue());
				}else{
					Log.d(TAG, "Achievement Type increment MIS Match "+achvmentId+" and type " + action.getAchievementType());
				}
				if (AchievementType.UNLOCK.equals(action.getAchievementType())) {
					AchievementsUtil.unlockAchievement(googleApiClient,
							achvmentId);
				}
			}
		}
	}
}
