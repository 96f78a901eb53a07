/*
 * Serializable factory that builds a tile set from a tile string and a pivot tile, and removes
 * tile sets.
 */
package com.zalmemex.wordchain.model.listener;

import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;

import java.io.Serializable;

public interface ITileSetFactory extends Serializable{

	public abstract ITileSet createTileSet(String tiles, ITile pivotTile);

	public abstract void removeTileSet(ITileSet tileSet);

}
