/*
 * Picks the next word for the board and cuts it into shuffled tiles. getTileSets runs up to 100
 * batches. In each batch, drawMatchingWords draws random dictionary words until one fits the free
 * space around an active letter. splitIntoTiles then cuts that word around the matched letter and
 * returns the tiles along with the word's placement. The tile count is drawn per word from
 * NoOfTilesCalculator and carried from drawing to splitting through the shared TileSetArgs. One
 * Random, created in init, feeds both the tile-count draw and the splitter.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.Pair;
import com.zalmemex.wordchain.model.beans.PositionPair;
import com.zalmemex.wordchain.model.beans.TileSetSplits;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;
import com.zalmemex.wordchain.model.util.DebugDataCollector;
import com.zalmemex.wordchain.model.util.WordChainConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class NextTileSetEngine implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * A letter is dropped on its 501st failed draw, because the check compares the count from
	 * before that draw.
	 */
	private static final Integer MAX_ATTEMPTS_PER_CHARACTER = 500;
	private static final int MAX_BATCH_ATTEMPTS=100;

	private Random random;
	private Dictionary dict;
	private ITileSetSplitGenerator splitter;
	private GameState gameState;
	private WordLengthRangeCalculator wordLengthRangeCalculator;
	private NoOfTilesCalculator noOfTilesCalculator;


	public NextTileSetEngine(GameState gameState){
		this.gameState = gameState;
		init();
	}

	private void init(){
		random=new Random();
		// The dictionary is a shared singleton and is not owned by this engine.
		dict=com.zalmemex.wordchain.model.tiles.generator.dict.TrieDictionary.getInstance();
		splitter = new FixedNoTileSetSplitGenerator(); 
		splitter.init(random);
		wordLengthRangeCalculator=new WordLengthRangeCalculator();
		noOfTilesCalculator=new NoOfTilesCalculator();
		noOfTilesCalculator.setRandomGenerator(random);
	}

	public ValidBoardWords getTileSets(TileSetArgs args){
		// Returns null only after all 100 batches either drew no word or produced no splits.
		for(int i=0;i<MAX_BATCH_ATTEMPTS;i++){
			Map<Character,Set<BoardWord>> words= drawMatchingWords(args);
			// Overwritten on every batch, so it holds only the last batch's drawn words.
			DebugDataCollector.matchingWords = words;
			if(words.size() != 0){
				ValidBoardWords validBoardWords = splitIntoTiles(args,words);
				if(validBoardWords != null && validBoardWords.getSplits()!=null && validBoardWords.getSplits().size() > 0){
					return validBoardWords;
				}
			}
		}
		return null;
	}

	private Map<Character, Set<BoardWord>> drawMatchingWords(TileSetArgs args) {
		Map<Character, Set<PositionPair>> activeCharacters = args.getActiveLetters();
		Map<Character,Set<BoardWord>> wordsListResult = new HashMap<Character, Set<BoardWord>>();

		Set<Character> activeCharSet=new HashSet<Character>(activeCharacters.keySet());//to be able to remove from this list

		//failed attempts per active character
		Map<Character,Integer> attempts = new HashMap<Character, Integer>();

		// Each pass draws one word and gives it to the first letter, in set order, that it fits.
		// The loop ends once any letter matches or every letter has been dropped, so the map holds
		// at most one word.
		do{
			Pair<Integer,Integer> noOfTilesAndMaxWordLength=noOfTilesCalculator.getNoOfTilesAndMaxWordLength(args.getLevel());
			int noOfTiles=noOfTilesAndMaxWordLength.getU();
			int maxWordLen=noOfTilesAndMaxWordLength.getV();

			// Stored for splitIntoTiles. It ends up as the tile count of the last word drawn, which is the
			// word that matched.
			args.setNoOfTiles(noOfTiles);
			Pair<Integer,Integer> wordLengthRange = wordLengthRangeCalculator.getWordLengthRange(noOfTiles,maxWordLen,containsPivot(activeCharacters));
			String word = dict.getRandomWord(wordLengthRange.getU(),wordLengthRange.getV());
			for(Iterator<Character> iterator=activeCharSet.iterator();iterator.hasNext();){
				Character c=iterator.next();
				PositionPair pair = isValid(activeCharacters.get(c), c, word);
				if(pair!=null){
					addWord(wordsListResult,c,word,pair);
					break;
				}
				else {
					Integer i = attempts.get(c);
					if(i == null){
						i = 0;
					}
					attempts.put(c, i+1);
					if(i>=MAX_ATTEMPTS_PER_CHARACTER){
						iterator.remove();
					}
				}
			}
		}while(wordsListResult.isEmpty() && !activeCharSet.isEmpty());

		return wordsListResult;
	}

	/**
	 * True when the empty-pivot marker is absent from the active keys, meaning real board letters
	 * are offered.
	 */
	private boolean containsPivot(Map<Character, Set<PositionPair>> activeCharacters) {
		return !activeCharacters.containsKey(WordChainConstants.EMPTY_PIVOT_CHARACTER);
	}

	private ValidBoardWords splitIntoTiles(TileSetArgs args, Map<Character, Set<BoardWord>> words) {
		WordSelection selection = new WordSelection(args,words);
		BoardWord boardWord = selection.getNextRandomBoardWord();
		// The word index set by isValid becomes the pivot, so no tile contains the board letter
		// the word was matched on.
		TileSetSplits splits = splitter.getSplits(boardWord.getWord(), boardWord.getPair().getWordIndex(), args.getNoOfTiles());

		List<String> mergedList = new ArrayList<String>();
		mergedList.addAll(splits.getPreviousTileSets());
		mergedList.addAll(splits.getNextTileSets());
		// The shuffled list is returned as the tile set, while the unshuffled splits below record
		// the word's layout.
		Collections.shuffle(mergedList);
		List<String> reversePrefixTiles = new ArrayList<String>();
		reversePrefixTiles.addAll(splits.getPreviousTileSets());
		// Prefix tiles are reversed so they run outward from the pivot, nearest tile first.
		Collections.reverse(reversePrefixTiles);
		boardWord.setPreviousStrings(reversePrefixTiles);
		boardWord.setNextStrings(splits.getNextTileSets());
		
		Map<PositionPair, Set<BoardWord>> wordsMap = new HashMap<PositionPair, Set<BoardWord>>();
		Set<BoardWord> boardWordsSet = new HashSet<BoardWord>();
		boardWordsSet.add(boardWord);
		wordsMap.put(boardWord.getPair(), boardWordsSet );
		return new ValidBoardWords(wordsMap, mergedList);
	}

	private void addWord(Map<Character, Set<BoardWord>> wordsListResult, Character c,
			String word, PositionPair pair) {
		// Groups drawn words per active letter, creating the set the first time a letter is seen.
		Set<BoardWord> words = wordsListResult.get(c);
		if(words==null){
			words=new HashSet<BoardWord>();
			wordsListResult.put(c, words);
		}
		// Previous and next strings stay null until splitIntoTiles fills them for the chosen word.
		words.add(new BoardWord(pair,null, null, word, c));

	}

	/**
	 * Checks whether the word contains the active character at a position that fits in the free space around it.
	 * @param activeCharacters positions of the active character
	 * @param c active character
	 * @param word
	 * @return matching position, or null if none fits
	 */
	private PositionPair isValid(Set<PositionPair> activeCharacters, Character c, String word) {
		PositionPair pair=null;
		// The empty-pivot marker accepts any word and returns the first stored position without
		// setting a word index.
		if(WordChainConstants.EMPTY_PIVOT_CHARACTER.equals(c)){
			pair=activeCharacters.iterator().next();
		}else{
			if(word.contains(new String(new char[]{c}))){
				//check pairs
				for(PositionPair pair1:activeCharacters){
					int idx = word.indexOf(c);
					int prev = pair1.getPrevious();
					int next = pair1.getNext();
					for(;idx!=-1;idx=word.indexOf(c,idx+1)){
						// A position fits when at most prev letters lie before the letter and at
						// most next lie after it. For example, 'a' at index 2 in "smash" needs
						// prev>=2 and next>=2.
						if(idx<=prev && (word.length()-idx-1)<=next){
							// This mutates the stored PositionPair itself, so the word index lives
							// on the caller's shared object.
							pair1.setWordIndex(idx);
							return pair1;
						}
					}
				}
			}
		}
		return pair;
	}
}
