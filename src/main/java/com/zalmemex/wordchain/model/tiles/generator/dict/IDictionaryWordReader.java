/*
 * Looks up a single word and returns it, together with its meanings, as a DictionaryWord.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.DictionaryWord;

public interface IDictionaryWordReader {
	DictionaryWord getDictionaryWord(String word);
}
