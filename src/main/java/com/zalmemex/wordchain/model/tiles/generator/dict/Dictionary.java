/*
 * Declares a serializable word source that loads words, lists them, draws random words (optionally
 * within a length range), checks candidate strings and words, and supplies default weights.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import java.io.Serializable;
import java.util.List;

	public interface Dictionary extends Serializable{
		void load();
		List<String> getWords();
		String getRandomWord();
		String getRandomWord(int minLength,int maxLength);
		boolean isValidPossibility(String possibleWord);
		boolean isDictionaryWord(String word);
		double[] getDefaultWeigths();
	}
