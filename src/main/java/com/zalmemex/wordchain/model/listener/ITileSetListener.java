package com.zalmemex.wordchain.model.listener;

import com.zalmemex.wordchain.model.beans.ITileSet;

import java.io.Serializable;

/**
 * Returning true means the move formed an accepted dictionary word.
 */
public interface ITileSetListener extends Serializable {
	/**
	 * Called whenever a tileset is moved
	 * @param isInitialMove  - To indicate whether this is an initial move of a tile set or not
	 */
	boolean tileSetMoved(ITileSet tileSet, boolean isInitialMove);
}
