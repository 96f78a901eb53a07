package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A word the player formed, the tile splits and expected words it was dealt with, and the time it
 * took.
 */
public class WordTime implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userWord;
	private List<String> splits;
	private List<String> expectedWords;
	private int time;

	public WordTime(String userWord, List<String> splits, List<String> expectedWords, int time) {
		this.userWord = userWord;
		this.splits = splits;
		this.expectedWords = expectedWords;
		this.time = time;
	}

	public String getUserWord() {
		return userWord;
	}
}
