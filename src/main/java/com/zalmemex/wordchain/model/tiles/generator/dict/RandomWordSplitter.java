package com.zalmemex.wordchain.model.tiles.generator.dict;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Based on randomization, splits given String/Word in to random combination.
 * 
 *
 */
public class RandomWordSplitter {

	public static final int MAX_SPLIT_LENGTH=3;
	
	private Random randomGenerator;
	
	public RandomWordSplitter(){
		randomGenerator=new Random();
	}
	
	/**
	 * Pivot -1 puts the whole word into the prefix list. Otherwise the pivot letter goes to
	 * neither list. Returns {prefix, suffix}.
	 */
	public ArrayList<String>[] getSplitsPivotedAt(String word,int pivotIndex){
		if(pivotIndex<-1 || pivotIndex>=word.length()){
			throw new IllegalArgumentException("Unexptect pivot index "+pivotIndex+" for word "+word);
		}
		ArrayList<String> prefixSplits=new ArrayList<String>();
		ArrayList<String> suffixSplits=new ArrayList<String>();
		
		if(pivotIndex==-1 || pivotIndex>0 ){
			//upto pivot decides whether to take full word or substring upto pivot
			String prefixWord=word.substring(0, pivotIndex==-1?word.length():pivotIndex);
			prefixSplits.addAll(getSplits(prefixWord));
		}
		
		if(pivotIndex!=-1 && pivotIndex<word.length()-1){
			//suffix always starts after pivot, but, if pivot is last letter then it will not go to suffix loop.
			String suffixWord=word.substring(pivotIndex+1, word.length());
			suffixSplits.addAll(getSplits(suffixWord));
		}
		
		return new ArrayList[]{prefixSplits,suffixSplits};
	}
	
	/**
	 * Cuts the word into pieces of 1 to 3 letters. Only one single-letter piece is kept, except
	 * that the last letter may still end up alone as a second one. An empty word gives an empty
	 * list.
	 */
	private List<String> getSplits(String word){
		List<String> splits = new ArrayList<String>();
		if(!word.isEmpty()){
			int n = word.length();
			boolean oneUsed=false;
			for(int i=0;i<n;){
				int maxRandIdx = Math.min(MAX_SPLIT_LENGTH, n-i);
				// i<n, so maxRandIdx is at least 1 and the piece length is 1..min(3, letters
				// left).
				int nextOffsetTarget=((maxRandIdx == 0)? 0 : randomGenerator.nextInt(maxRandIdx))+1;
				if(nextOffsetTarget == 1){
						// Redraws without moving i, so the single-letter rule can cost extra
						// random draws.
						if (oneUsed && i <n-1){
							continue;
						}else{
							oneUsed=true;
						}
				}
				splits.add(word.substring(i,i+nextOffsetTarget));
				i+=nextOffsetTarget;
			}
		}
		return splits;
	}

	public void setRandomGenerator(Random generator) {
		this.randomGenerator = generator;
	}
}
