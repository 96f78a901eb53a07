/*
 * Holds one word on the board together with its position pair, the strings before and after it,
 * and its active letter. The constructor and setters store the given references as they are, and
 * the getters return them without copies, so changes to the lists are shared with the caller.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.List;

public class BoardWord implements Serializable {
	private static final long serialVersionUID = 1L;
	private PositionPair pair;
	private List<String> previousStrings;
	private List<String> nextStrings;
	private String word;
	private Character activeLetter;

	public BoardWord(PositionPair pair, List<String> previousStrings, List<String> nextStrings, String word,
			Character activeLetter) {
		this.pair = pair;
		this.previousStrings = previousStrings;
		this.nextStrings = nextStrings;
		this.word = word;
		this.activeLetter = activeLetter;
	}

	@Override
	public String toString() {
		// Labels previousStrings as the prefix and nextStrings as the suffix.
		return "Prefix : " + previousStrings + ", Suffix : " + nextStrings + ", active : " + activeLetter + ", word="
				+ word;
	}

	public PositionPair getPair() {
		return pair;
	}

	public void setPair(PositionPair pair) {
		this.pair = pair;
	}

	public List<String> getPreviousStrings() {
		return previousStrings;
	}

	public void setPreviousStrings(List<String> previousStrings) {
		this.previousStrings = previousStrings;
	}

	public List<String> getNextStrings() {
		return nextStrings;
	}

	public void setNextStrings(List<String> nextStrings) {
		this.nextStrings = nextStrings;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public Character getActiveLetter() {
		return activeLetter;
	}

	public void setActiveLetter(Character activeLetter) {
		this.activeLetter = activeLetter;
	}

}
