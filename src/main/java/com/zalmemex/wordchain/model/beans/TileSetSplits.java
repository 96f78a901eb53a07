/*
 * Holds the previous and next splits of a tile set as two lists of strings and compares them by
 * value. Two beans are equal when both lists match element by element, with null matching only
 * null.
 */
package com.zalmemex.wordchain.model.beans;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * This bean contains the previous and next splits of the TileSet
 */
public class TileSetSplits implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<String> previousTileSets;
	private List<String> nextTileSets;
	public TileSetSplits(){
		
	}
	public TileSetSplits(List<String> previousTileSets, List<String> nextTileSets) {
		this.previousTileSets = previousTileSets;
		this.nextTileSets = nextTileSets;
	}
	
	/**
	 * Arrays.asList wraps each array in a fixed-size list backed by it, so add or remove on the
	 * returned lists throws UnsupportedOperationException.
	 */
	public TileSetSplits(String[] previousTileSets, String[] nextTileSets){
		this.previousTileSets = Arrays.asList(previousTileSets);
		this.nextTileSets = Arrays.asList(nextTileSets);
	}
	
	public List<String> getPreviousTileSets() {
		return previousTileSets;
	}
	public List<String> getNextTileSets() {
		return nextTileSets;
	}
	
	public boolean equals(Object o){
		TileSetSplits tss = (TileSetSplits) o;
		return tss!=null && 
				(nextTileSets == null ? tss.getNextTileSets() == null : nextTileSets.equals(tss.getNextTileSets())) && 
				(previousTileSets == null ? tss.getPreviousTileSets() == null : previousTileSets.equals(tss.getPreviousTileSets()));
	}
	
	/**
	 * XOR of the two list hash codes, with 0 for a null list, so beans that equals accepts get the
	 * same code.
	 */
	public int hashCode(){
		int prevCode = previousTileSets == null ? 0 : previousTileSets.hashCode();
		int nextCode = nextTileSets == null ? 0 : nextTileSets.hashCode();
		
		return prevCode ^ nextCode;
	}
	
	public String toString(){
		// Joins both lists with "##", e.g. [AB] and [CD] print as [AB]##[CD].
		return previousTileSets + "##" + nextTileSets;
	}
	public boolean isEmpty() {
		return (previousTileSets == null && nextTileSets==null) || ((previousTileSets.size() + nextTileSets.size() == 0));
	}

}
