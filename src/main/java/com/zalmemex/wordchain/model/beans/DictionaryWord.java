/*
 * A word and its '#'-separated meanings, as SQLiteDictionaryWordReader builds them from one
 * dict_words row.
 */
package com.zalmemex.wordchain.model.beans;

/**
 * A dictionary word with its meanings, separated by '#'.
 */
public class DictionaryWord {
	private String word;
	private String meanings;

	public DictionaryWord(String word, String meanings) {
		this.word = word;
		this.meanings = meanings;
	}

	public String getWord() {
		return word;
	}

	public String getMeanings() {
		return meanings;
	}

	@Override
	public String toString() {
		// For example, word cat with meanings a#b prints as cat : a#b.
		return word + " : " + meanings;
	}
}
