/*
 * Serializable holder for the settings of one tile-set request: a map from each letter to its set
 * of position pairs, a word count, a level and a tile count, each read and written through plain
 * getters and setters.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.PositionPair;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class TileSetArgs implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<Character, Set<PositionPair>> activeLetters;

	private int noWords;

	private int level;

	private int noOfTiles;

	public Map<Character, Set<PositionPair>> getActiveLetters() {
		return activeLetters;
	}

	public void setActiveLetters(Map<Character, Set<PositionPair>> activeLetters) {
		this.activeLetters = activeLetters;
	}

	public int getNoWords() {
		return noWords;
	}

	public void setNoWords(int noWords) {
		this.noWords = noWords;
	}

	@Override
	public String toString() {
		// Only the letter map is printed; word count, level and tile count are left out.
		return "TS [[ " + activeLetters.toString() + " ]]";
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNoOfTiles() {
		return noOfTiles;
	}

	public void setNoOfTiles(int noOfTiles) {
		this.noOfTiles = noOfTiles;
	}

}
