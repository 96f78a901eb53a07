/*
 * A game clock that can be read, set, counted down and extended.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;

public interface ITime extends Serializable {

	public int getTime();

	public void setTime(int time);

	public void clockDown();

	public void addTime(int time);
}
