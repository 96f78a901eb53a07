/*
 * Selects whether an achievement action unlocks an achievement or increments it.
 */
package com.zalmemex.wordchain.scene.achievements.action;

public enum AchievementType {
	UNLOCK,INCREMENTAL
}
