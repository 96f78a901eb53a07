/*
 * Holds a plain integer countdown that starts at 0. clockDown takes away one each call with no
 * lower bound, so the value can go negative.
 */
package com.zalmemex.wordchain.scene.entity;

import com.zalmemex.wordchain.model.beans.ITime;

public class MatchUiTime implements ITime {

	private int time;

	@Override
	public void clockDown() {
		time--;
	}

	@Override
	public int getTime() {
		return time;
	}

	@Override
	public void addTime(int time) {
		this.time += time;
	}

	@Override
	public void setTime(int time) {
		this.time = time;
	}

}
