package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;

/**
 * A letter's grid position with the free cells before (previous) and after (next) it, and the
 * index in a word that would sit on it. Equality leaves the word index out, since it is set while
 * the pair sits in a set or keys a map.
 */
public class PositionPair implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int previous;
	private final int next;
	private final int x;
	private final int y;
	private int wordIndex;

	public PositionPair(int previous, int next, int x, int y, int wordIndex) {
		this.previous = previous;
		this.next = next;
		this.x = x;
		this.y = y;
		this.wordIndex = wordIndex;
	}

	public int getPrevious() {
		return previous;
	}

	public int getNext() {
		return next;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWordIndex() {
		return wordIndex;
	}

	public void setWordIndex(int wordIndex) {
		this.wordIndex = wordIndex;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PositionPair)) {
			return false;
		}
		PositionPair other = (PositionPair) o;
		return previous == other.previous && next == other.next && x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(previous, next, x, y);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ") prev=" + previous + " next=" + next + " index=" + wordIndex;
	}
}
