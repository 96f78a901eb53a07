/*
 * Supplies the current tick that levels and words are timed against.
 */
package com.zalmemex.wordchain.model;

import java.io.Serializable;

public interface ITimeTicker extends Serializable {
	public long getTick();
}
