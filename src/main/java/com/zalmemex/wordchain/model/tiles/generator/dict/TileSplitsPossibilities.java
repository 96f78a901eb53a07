/*
 * Loads a table of tile splits from a classpath CSV once, in the constructor. From it, the class
 * answers which tile counts are listed for a word length, and gives a random split of a word
 * length into a given number of tile sizes. Only load fills both maps, so later calls are lookups.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.common.util.CollectionUtil;
import com.zalmemex.wordchain.model.beans.Pair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TileSplitsPossibilities implements Serializable {

	private static final String COMMENT_PREFIX = "#";
	private static final String CSV_SEPARATOR = ",";
	private static final String POSSIBILITIES_CSV_FILE = "/tile_set_possibilities.csv";

	// Csv with first column as number of tiles; second column as word length;
	// remaining columns as one possible split.
	
	private Map<Pair<Integer, Integer>, List<List<Integer>>> possibilities;

	/**
	 * Word length mapped to the tile counts that CSV rows list for it.
	 */
	private Map<Integer, List<Integer>> wordLenNoOfTilesMap;
	
	private Random randomGenerator;

	public TileSplitsPossibilities(Random randomGenerator) {
		this.randomGenerator = randomGenerator;
		load();
	}

	public List<Integer> getTileSplits(int noOfTiles, int wordLength) {
		validateGetTileSplits(noOfTiles, wordLength);
		Pair<Integer, Integer> key = new Pair<Integer, Integer>(noOfTiles,
				wordLength);
		List<List<Integer>> possibleSplits = possibilities.get(key);
		List<Integer> splits;
		// An unknown (tiles, length) pair yields an empty list rather than null.
		if (possibleSplits == null) {
			splits = new ArrayList<Integer>();
		} else {
			int randIdx = randomGenerator.nextInt(possibleSplits.size());
			splits = possibleSplits.get(randIdx);
			// The chosen row is shuffled in place and returned as is, so the caller holds the same
			// list object that the map stores.
			Collections.shuffle(splits);
		}
		return splits;
	}

	private void validateGetTileSplits(int noOfTiles, int wordLength) {
		if (wordLength <= 0) {
			throw new IllegalArgumentException("Invalid wordLength="+wordLength+". Should be positive.");
		}
		// Allowed tile counts run from 1 to wordLength.
		if (noOfTiles <= 0 || noOfTiles > wordLength) {
			throw new IllegalArgumentException("Invalid noOfTiles "+noOfTiles+" for wordLength "+wordLength);
		}
	}



	private void load() {
		possibilities = new HashMap<Pair<Integer, Integer>, List<List<Integer>>>();
		wordLenNoOfTilesMap = new HashMap<Integer, List<Integer>>();

		BufferedReader reader = null;

		try {
			InputStream is = getClass().getResourceAsStream(
					POSSIBILITIES_CSV_FILE);
			reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines starting with # are skipped. A row such as 3,7,2,2,3 files tile count 3
				// under length 7 and stores the split [2, 2, 3] under the key (3, 7).
				if (!line.startsWith(COMMENT_PREFIX)) {
					String[] lineSplits = line.split(CSV_SEPARATOR);
					Integer noOfTiles = Integer.parseInt(lineSplits[0]);
					Integer wordLength = Integer.parseInt(lineSplits[1]);
					CollectionUtil.addMultiValueArrayListValueEntry(
							wordLenNoOfTilesMap, wordLength, noOfTiles);
					List<Integer> intSplits = new ArrayList<Integer>();
					for (int pos = 2; pos < lineSplits.length; pos++) {
						intSplits.add(Integer.parseInt(lineSplits[pos]));
					}
					Pair<Integer, Integer> key = new Pair<Integer, Integer>(
							noOfTiles, wordLength);
					CollectionUtil
							.addMultiValueArrayListValueEntry(possibilities,
									key, intSplits);
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing resource or a non-numeric field, stops loading at
			// that line and leaves the maps with only the rows read so far.
			ex.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		}
	}


	public List<Integer> getValidNoOfTilesForWordLength(int wordLength) {
		if (wordLength <= 0) {
			throw new IllegalArgumentException("Invalid wordLength=" + wordLength + ". Should be positive.");
		}
		// Returns null when no CSV row has this length.
		return wordLenNoOfTilesMap.get(wordLength);
	}
}
