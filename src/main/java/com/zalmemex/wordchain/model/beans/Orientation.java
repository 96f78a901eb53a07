/*
 * A tile set's direction, horizontal or vertical; inverse swaps the two.
 */
package com.zalmemex.wordchain.model.beans;

public enum Orientation {
	VERTICAL, HORIZONTAL;

	public Orientation inverse() {
		return Orientation.this.equals(HORIZONTAL) ? VERTICAL : HORIZONTAL;
	}
}
