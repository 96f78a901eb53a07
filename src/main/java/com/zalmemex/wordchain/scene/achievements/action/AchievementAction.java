/*
 * Holds one achievement operation produced by a calculator: the achievement string resource it
 * targets, whether to unlock or increment it, and by how much. AchievementsHandler reads these
 * three values through the getters.
 */
package com.zalmemex.wordchain.scene.achievements.action;

public class AchievementAction {
	private AchievementType achievementType;	
	private int achievementResourceId;
	private int incrementValue;
	
	/**
	 * Leaves the type null and both numbers at 0 until the setters fill them.
	 */
	public AchievementAction(){
	}
	
	/**
	 * Unlock actions need no amount, so the increment defaults to 0.
	 */
	public AchievementAction(int achievementResourceId, AchievementType achievementType) {
		this(achievementResourceId,achievementType, 0);
	}
	
	public AchievementAction(int achievementResourceId, AchievementType achievementType,
			int incrementValue) {
		this.achievementResourceId = achievementResourceId;
		this.achievementType = achievementType;
		this.incrementValue = incrementValue;
	}
	
	@Override
	public String toString() {
		return "AchievementAction: " + achievementResourceId + " - "+achievementType +" - " + incrementValue;
	}

	public int getAchievementResourceId() {
		return achievementResourceId;
	}

	public void setAchievementResourceId(int achievementResourceId) {
		this.achievementResourceId = achievementResourceId;
	}

	public AchievementType getAchievementType() {
		return achievementType;
	}

	public void setAchievementType(AchievementType achievementType) {
		this.achievementType = achievementType;
	}

	public int getIncrementValue() {
		return incrementValue;
	}

	public void setIncrementValue(int incrementValue) {
		this.incrementValue = incrementValue;
	}


}
