/*
 * Cuts a word into a set number of tile strings around an optional pivot letter, where the pivot
 * counts as one tile but is not part of any string. getSplits validates its input. With pivot -1
 * it splits the whole word into suffix tiles. Otherwise TileSetCombinations decides how
 * noOfTiles-1 tiles are shared between the text before and after the pivot, and each side is cut
 * with lengths from TileSplitsPossibilities. Both helpers must be supplied through init or the
 * setters before getSplits is called.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.Pair;
import com.zalmemex.wordchain.model.beans.TileSetSplits;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This guy splist given word into small tilesets so that no of tile sets does not change for
 * any run, result of split(s) are returned.
 * <p>
 * No of tile sets is given.
 * 
 *
 */
public class FixedNoTileSetSplitGenerator implements ITileSetSplitGenerator{

	private TileSetCombinations combinations;
	private TileSplitsPossibilities possibilities;

	/* (non-Javadoc)
	 * @see com.zalmemex.wordchain.model.tiles.generator.dict.ITileSetSplitGenerator#getSplits(java.lang.String, int, int)
	 */
	@Override
	public TileSetSplits getSplits(String word, int pivotIndex, int noOfTiles){
		validate(word,pivotIndex,noOfTiles);		
		TileSetSplits splits;
		List<String> prefixSplits=new ArrayList<String>();
		List<String> suffixSplits=new ArrayList<String>();
		
		if(pivotIndex==-1){
			suffixSplits=getTileSplits(word,noOfTiles);
			splits=new TileSetSplits(prefixSplits,suffixSplits);
		}else{

			// Example: "smash" with pivot 2 gives prevLen 2 ("sm") and nextLen 2 ("sh"), and the
			// letter 'a' itself is left out.
			int prevLen = pivotIndex;
			int nextLen = (word.length()-pivotIndex-1);

			Pair<Integer,Integer> sumKTileSetCombination = getTileSplitCombinations(prevLen,nextLen,noOfTiles);
			// Null when the word is only the pivot letter, or when the combination helper returns
			// null; both lists then stay empty.
			if(sumKTileSetCombination == null){
				splits=new TileSetSplits(prefixSplits,suffixSplits);
			}
			else{
				if(prevLen > 0){
					String prefixWord = word.substring(0, prevLen);
					prefixSplits = getTileSplits(prefixWord,sumKTileSetCombination.getU());
				}
				if(nextLen > 0){
					String suffixWord = word.substring(pivotIndex+1, word.length());
					suffixSplits = getTileSplits(suffixWord,sumKTileSetCombination.getV());
				}
				splits=new TileSetSplits(prefixSplits,suffixSplits);
			}
		}
		return splits;

	}

	private Pair<Integer, Integer> getTileSplitCombinations(int prevLen, int nextLen, int noOfTiles) {
		// When one side is empty, all noOfTiles-1 tiles go to the other side. For example, pivot 0
		// in a 5-letter word with 3 tiles yields (0,2).
		return (prevLen==0 && nextLen==0) ? null: (prevLen==0) ? 
				new Pair<Integer,Integer>(0,noOfTiles-1):(nextLen==0) ? new Pair<Integer, Integer>(noOfTiles-1,0) :
					combinations.getSumKTileSetCombination(prevLen, nextLen, noOfTiles-1);
	}

	private List<String> getTileSplits(String word, int noOfTiles) {
		List<String> tileSplits = new ArrayList<String>();
		// The returned lengths are taken as consecutive pieces starting at index 0, so lengths
		// [2,1] on "ash" give "as" and "h".
		List<Integer> splitsNos = possibilities.getTileSplits(noOfTiles,word.length());
		int prevSplitIdx=0;
		for(Integer splitLeng:splitsNos){
			int endIndex=prevSplitIdx+splitLeng;
			String split = word.substring(prevSplitIdx,endIndex);
			tileSplits.add(split);
			prevSplitIdx=endIndex;
		}
		return tileSplits;
	}

	private void validate(String word, int pivotIndex, int noOfTiles) {
		if(word == null || word.trim().length() == 0){
			throw new IllegalArgumentException("Word cannot be null or empty :: #"+word+"#");
		}
		// -1 is the only negative index accepted, and it means there is no pivot.
		if(pivotIndex<-1 || pivotIndex>=word.length()){
			throw new IllegalArgumentException("Invalid pivot index "+pivotIndex+" for word "+word+", it should be positive and <=word length");
		}
		// At most one tile per letter, so noOfTiles can never exceed the word length.
		if(noOfTiles<=0 || noOfTiles>word.length()){
			throw new IllegalArgumentException("Invalid noOfTiles "+noOfTiles+" for word "+word);
		}
	}

	private TileSetSplits merge(TileSetSplits splits1, TileSetSplits splits2) {
		splits1.getPreviousTileSets().addAll(splits2.getPreviousTileSets());
		splits1.getNextTileSets().addAll(splits2.getNextTileSets());
		return splits1;
	}

	public void setPossibilities(TileSplitsPossibilities possibilities) {
		this.possibilities = possibilities;
	}

	public void setCombinations(TileSetCombinations combinations) {
		this.combinations = combinations;
	}


	/* (non-Javadoc)
	 * @see com.zalmemex.wordchain.model.tiles.generator.dict.ITileSetSplitGenerator#init(java.util.Random)
	 */
	@Override
	public void init(Random randomGenerator) {
		// Both helpers share the caller's Random, so every split choice comes from that single
		// generator.
		possibilities = new TileSplitsPossibilities(randomGenerator);
		combinations = new TileSetCombinations(randomGenerator);
	}

}
