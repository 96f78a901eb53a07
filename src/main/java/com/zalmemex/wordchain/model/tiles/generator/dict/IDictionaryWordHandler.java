/*
 * Callback that receives each DictionaryWord during a full walk of the dictionary.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.DictionaryWord;

public interface IDictionaryWordHandler {
	void handle(DictionaryWord word);
}
