/*
 * Reads per-level tile-count odds and a maximum word length from a CSV resource at construction,
 * then draws a tile count for a given level. Each data row holds the level, the max word length,
 * and then percentage weights for 3, 4, 5 and more tiles; lines starting with # are skipped.
 * getNoOfTilesAndMaxWordLength falls back to the highest loaded level for unknown levels, and
 * setRandomGenerator must be called first.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.common.util.CollectionUtil;
import com.zalmemex.wordchain.model.beans.Pair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NoOfTilesCalculator implements Serializable {

	private static final String CSV_SEPARATOR=",";
	private static final String COMMENT_PREFIX="#";
	private static final String DIFFICULT_LEVEL_CSV_FILE = "/difficulty_levels.csv";
	private static final int START_NO_OF_TILES = 3;
	private int maxLevel=-1;
	
	private Map<Integer,List<Pair<Integer,Integer>>> levelDifficultyProabilites;
	private Map<Integer,Integer> levelMaxWordLength;
	private Random randomGenerator;

	public NoOfTilesCalculator(){
		load();
	}

	public void setRandomGenerator(Random randomGenerator) {
		this.randomGenerator = randomGenerator;
	}

	public Pair<Integer,Integer> getNoOfTilesAndMaxWordLength(int level){
		List<Pair<Integer, Integer>> probs = levelDifficultyProabilites.get(level);
		if(probs == null){
			probs = levelDifficultyProabilites.get(maxLevel);
		}
		// rand runs from 1 to 100, and each entry owns the range (previous sum, sum]. For example,
		// weights 50,30,20 map 1-50 to 3 tiles, 51-80 to 4 and 81-100 to 5. If the weights sum to
		// less than rand, no entry matches and the method returns null.
		int rand=randomGenerator.nextInt(100)+1;
		int sum=0;
		int prevValue=0;
		Pair<Integer,Integer> pair=null;
		for(Pair<Integer,Integer> prob:probs){
			int value=prob.getU();
			int probVal=prob.getV();
			sum += probVal;
			if(prevValue < rand && rand <= sum){
				Integer maxWordLength = levelMaxWordLength.get(level);
				if(maxWordLength==null){
					maxWordLength = levelMaxWordLength.get(maxLevel);
				}
				pair=new Pair<Integer, Integer>(value,maxWordLength);
				break;
			}
			prevValue = sum;
		}
		return pair;
	}

	private void load(){
		levelDifficultyProabilites = new HashMap<Integer, List<Pair<Integer,Integer>>>();
		levelMaxWordLength = new HashMap<Integer, Integer>();

		BufferedReader reader=null;
		try {
			InputStream is = getClass().getResourceAsStream(DIFFICULT_LEVEL_CSV_FILE);
			reader = new BufferedReader(new InputStreamReader(is));
			for(String line=reader.readLine();line!=null;line=reader.readLine()){
				if(!line.startsWith(COMMENT_PREFIX)){
					String[] lineSplits = line.split(CSV_SEPARATOR);
					Integer levelNo=Integer.parseInt(lineSplits[0]);
					Integer maxWordLength=Integer.parseInt(lineSplits[1]);
					// maxLevel starts at -1, so the first non-negative level read always raises
					// it.
					maxLevel = levelNo > maxLevel ? levelNo : maxLevel;
					levelMaxWordLength.put(levelNo,maxWordLength);
					for(int pos=2;pos<lineSplits.length;pos++){
						// Column pos maps to pos+1 tiles, so column 2 holds the weight for 3
						// tiles.
						CollectionUtil.addMultiValueArrayListValueEntry(levelDifficultyProabilites, levelNo, 
								new Pair<Integer,Integer>(pos+START_NO_OF_TILES-2,Integer.parseInt(lineSplits[pos])));
					}
				}
			}
		}catch(Exception e){
			// A failing row stops loading, and rows read before it stay in the maps.
			e.printStackTrace();
		}
		finally{
			if(reader!=null){
				try{
					reader.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

}
