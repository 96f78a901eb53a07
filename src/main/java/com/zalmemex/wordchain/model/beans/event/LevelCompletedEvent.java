/*
 * Event that carries the number of the level just completed.
 */
package com.zalmemex.wordchain.model.beans.event;

public class LevelCompletedEvent implements Event {
	private int levelCompleted;
	
	public LevelCompletedEvent(int levelCompleted) {
		this.levelCompleted = levelCompleted;
	}
	
	public int getLevelCompleted() {
		return levelCompleted;
	}
	

}
