/*
 * Cuts a word around a pivot letter into short tile strings for the prefix and the suffix, using
 * the Random that init must supply before any getSplits call. The part before the pivot is chunked
 * left to right. The part after it is chunked from its right end by reversing, chunking and
 * reversing back, so any short leftover chunk sits next to the pivot in both lists. The pivot
 * letter itself goes into neither list.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.TileSetSplits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SimpleWordSplitter implements ITileSetSplitGenerator {

	private static final long serialVersionUID = 1L;

	private Random randomGenerator;
	
	@Override
	public TileSetSplits getSplits(String word, int pivotIndex, int noOfTiles) {
		
		// A pivot of -1 means no pivot: no prefix is built and the whole word becomes the suffix.
		if (pivotIndex < -1 || pivotIndex >= word.length()) {
			throw new IllegalArgumentException("Unexptect pivot index "+pivotIndex+" for word "+word);
		}
		ArrayList<String> prefixSplits = new ArrayList<String>();
		ArrayList<String> suffixSplits = new ArrayList<String>();
		
		// Get Prefix Splits
		if (pivotIndex > 0) {
			String prefixWord = word.substring(0, (pivotIndex==-1)?word.length():pivotIndex);
			prefixSplits.addAll(getSplits(prefixWord));
		}
		
		// Get Suffix Splits (split from the end by splitting the reversed suffix)
		if (pivotIndex == -1 || pivotIndex < word.length()-1) {
			String suffixWord = word.substring(pivotIndex+1, word.length());
			StringBuilder suffixBuilder = new StringBuilder(suffixWord);
			suffixSplits.addAll(reverseAll(getSplits(suffixBuilder.reverse().toString())));
		}
		

		return new TileSetSplits(prefixSplits, suffixSplits);
	}

	/**
	 * Undoes the reversal of the suffix. For example, the chunks [ED, CB, A] of the reversed
	 * suffix EDCBA become [A, BC, DE].
	 */
	private List<String> reverseAll(List<String> words) {
		List<String> list = new ArrayList<String>();
		for (String word : words) {
			StringBuilder builder = new StringBuilder(word);
			list.add(builder.reverse().toString());
		}
		Collections.reverse(list);
		return list;
	}
	
	private List<String> getSplits(String word) {
		List<String> splits = new ArrayList<String>();
		if (!word.isEmpty()) {
			int n = word.length();
			int splitSize;
			for (int i=0; i<n;) {
				// Chunks of 2 or 3 letters; the last one may be shorter
				splitSize = randomGenerator.nextInt(2) + 2;
				// With n=5, draws of 3 and 3 give ABC, then min(3, 2)=2 gives DE; an empty word
				// gives an empty list.
				splitSize = Math.min(splitSize, n-i);
				splits.add(word.substring(i, i+splitSize));
				i += splitSize;
			}
		}
		return splits;
	}

	@Override
	public void init(Random generator) {
		randomGenerator = generator;
	}

}
