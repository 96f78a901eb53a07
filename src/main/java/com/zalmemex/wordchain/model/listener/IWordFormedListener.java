package com.zalmemex.wordchain.model.listener;

import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.Orientation;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public interface IWordFormedListener extends Serializable{
	/**
	 * tiles holds the rack tiles used; allTiles is the whole formed line in board order.
	 */
	void wordFormed(String word, Set<ITile> tiles, List<ITile> allTiles, Orientation orientation);
	/**
	 * This should return false if no tiles could be populated from the collection
	 */
	boolean populateNextTiles();
	void lockTiles(List<ITile> tiles, Orientation orientaion);
	/**
	 * True only if every tile passes and at least one is conditionally mandatory.
	 */
	boolean validateTiles(Set<ITile> tiles, Orientation orientaion);
}
