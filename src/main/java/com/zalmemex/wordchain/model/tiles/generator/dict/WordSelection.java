/*
 * Draws random board words from a letter-to-words map, copying each set into a list at
 * construction so that entries can be picked by index. A draw first picks a letter uniformly, then
 * a word under it. Words under letters with few words therefore come up more often than under a
 * uniform pick over all words. Each draw is also stored in DebugDataCollector.randomBoardWord.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.util.DebugDataCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class WordSelection implements Serializable {

	private static final long serialVersionUID = 1L;

	private Random random;

	private TileSetArgs args;

	private List<Character> characters;
	private Map<Character, List<BoardWord>> words;

	public WordSelection(TileSetArgs args, Map<Character, Set<BoardWord>> wordsMap) {
		this.random = new Random();
		this.args = args;

		characters = new ArrayList<Character>(wordsMap.keySet());

		words = new HashMap<Character, List<BoardWord>>();
		for (Character c : wordsMap.keySet()) {
			words.put(c, new ArrayList<BoardWord>(wordsMap.get(c)));
		}
	}

	public BoardWord getNextRandomBoardWord() {
		// Pick a random character first, then a random word for it
		char c = characters.get(this.random.nextInt(characters.size()));
		List<BoardWord> curWords = words.get(c);
		BoardWord boardWord = curWords.get(this.random.nextInt(curWords.size()));
		DebugDataCollector.randomBoardWord = boardWord;
		return boardWord;
	}
}
