/*
 * Gives the shortest and longest word that fits a number of tiles, where a pivot takes one tile
 * and one letter.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.Pair;

import java.io.Serializable;

public class WordLengthRangeCalculator implements Serializable {

	public Pair<Integer, Integer> getWordLengthRange(int noOfTiles,
			int maxWordLength, boolean containsPivot) {
		if (containsPivot) {
			noOfTiles--;
		}
		if (noOfTiles <= 0) {
			throw new IllegalArgumentException("Effective No of tiles should be posivite " + noOfTiles + "," + containsPivot);
		}
		
		// For example, 3 tiles with a pivot leave 2, which gives 3 to 6 letters; the pivot shifts
		// this to 4 to 7, and the max is then capped at maxWordLength.
		int min = noOfTiles * 2 - 1;
		int max = noOfTiles * 3;
		
		if (containsPivot) {
			min++;
			max++;
		}
		max = Math.min(max, maxWordLength);
		return new Pair<>(min, max);
	}

}
