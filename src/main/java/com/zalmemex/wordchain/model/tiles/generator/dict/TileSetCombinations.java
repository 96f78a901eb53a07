/*
 * Picks how many tiles two adjacent words get so that the two counts add up to a given total.
 * Valid counts per word length come from a TileSplitsPossibilities built on the same Random, and
 * candidate pairs are tried in shuffled order so repeated calls can return different matches.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.common.util.CollectionUtil;
import com.zalmemex.wordchain.model.beans.Pair;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TileSetCombinations implements Serializable {

	private TileSplitsPossibilities possibilities; 
	
	private Random randomGenerator;
	
	public TileSetCombinations(Random randGenerator) {
		possibilities = new TileSplitsPossibilities(randGenerator);
		this.randomGenerator = randGenerator;
	}
	
	public Pair<Integer, Integer> getSumKTileSetCombination(int prevWordLen, int nextWordLen, int totalLen) {
		validate(prevWordLen, nextWordLen, totalLen);
		List<Integer> prevNoOfTiles = possibilities.getValidNoOfTilesForWordLength(prevWordLen);
		List<Integer> nextNoOfTiles = possibilities.getValidNoOfTilesForWordLength(nextWordLen);
		int prevNTilesLen = prevNoOfTiles.size();
		int nextNTilesLen = nextNoOfTiles.size();
		// Walk all (prev, next) combinations in random order
		List<Integer> indexList = CollectionUtil.buildIndexArray(prevNTilesLen * nextNTilesLen);
		Collections.shuffle(indexList, randomGenerator);
		for (Integer i : indexList) {
			// Each flat index stands for one pair: i/next size picks the prev count, i%next size
			// the next count; with 3 next counts, i=4 gives row 1, column 1.
			int row = i/nextNTilesLen;
			int col = i % nextNTilesLen;
			int prev = prevNoOfTiles.get(row);
			int next = nextNoOfTiles.get(col);
			if (prev+next == totalLen) {
				return new Pair<Integer, Integer>(prev,next);
			}
		}
		// null means no pair of listed counts sums to totalLen.
		return null;
	}

	private void validate(int prevLen, int nextLen, int totalLen) {
		if (prevLen <= 0 || nextLen <= 0 || totalLen <= 0) {
			throw new IllegalArgumentException("All prev,next & total should be positive. Got PrevLen="+prevLen+", nextLen="+nextLen+", TotalLen="+totalLen);
		}
	}
}
