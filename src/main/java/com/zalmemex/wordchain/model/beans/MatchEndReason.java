/*
 * The ways a match can end, each with a heading text; only SYSTEM_ENDED has a secondary line, and
 * the other two leave it null.
 */
package com.zalmemex.wordchain.model.beans;

public enum MatchEndReason {
	TIME_OUT("Times Up!!!"), USER_ENDED("Game Over !!!"), SYSTEM_ENDED("Game Over !!!", "No valid words remaining");

	private String displayText;
	private String secondaryText;

	MatchEndReason(String displayText) {
		this.displayText = displayText;
	}

	MatchEndReason(String displayText, String secondaryText) {
		this.displayText = displayText;
		this.secondaryText = secondaryText;
	}

	public String getDisplayText() {
		return displayText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	/**
	 * An enum constant is a single shared instance, so this changes the secondary text for every
	 * user of that constant.
	 */
	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

}
