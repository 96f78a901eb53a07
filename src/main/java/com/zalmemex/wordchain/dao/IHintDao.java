/*
 * Defines storage for how many of each Hint a player holds, with operations to add, decrease,
 * count and test presence.
 */
package com.zalmemex.wordchain.dao;

import com.zalmemex.wordchain.model.beans.Hint;

import java.io.Serializable;

public interface IHintDao extends Serializable {

	public void addHint(Hint hint, int noOfHints);
	
	public int getNoOfHints(Hint hint);
	
	public boolean containsHint(Hint hint);
	
	public void decreaseHint(Hint hint, int noOfHints);
}
