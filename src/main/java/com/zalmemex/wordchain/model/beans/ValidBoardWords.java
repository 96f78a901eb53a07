/*
 * Carries the words the board allows, grouped by position pair, with the list of split strings.
 * The constructor or the setters set both fields, and the getters return the same references.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ValidBoardWords implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Each key is a board position and its set holds the BoardWord entries found for it.
	 */
	private Map<PositionPair, Set<BoardWord>> validWords;
	private List<String> splits;
	
	public Map<PositionPair, Set<BoardWord>> getValidWords() {
		return validWords;
	}
	public void setValidWords(Map<PositionPair, Set<BoardWord>> validWords) {
		this.validWords = validWords;
	}
	public List<String> getSplits() {
		return splits;
	}
	public void setSplits(List<String> splits) {
		this.splits = splits;
	}
	public ValidBoardWords(Map<PositionPair, Set<BoardWord>> validWords, List<String> splits) {
		super();
		this.validWords = validWords;
		this.splits = splits;
	}
	
	@Override
	public String toString() {
		return "ValidBoardWords [validWords=" + validWords + ", splits="
				+ splits + "]";
	}

	
}
