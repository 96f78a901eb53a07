/*
 * Splits a word into tile strings around a pivot index; init must supply the Random before
 * getSplits is called.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.TileSetSplits;

import java.io.Serializable;
import java.util.Random;

public interface ITileSetSplitGenerator extends Serializable{

	TileSetSplits getSplits(String word, int pivotIndex, int noOfTiles);

	public abstract void init(Random randomGenerator);

}
