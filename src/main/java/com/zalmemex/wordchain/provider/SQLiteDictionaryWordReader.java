/*
 * Looks up one word per call in dict_words through the helper and returns it as a DictionaryWord,
 * or null when no row holds it.
 */
package com.zalmemex.wordchain.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalmemex.wordchain.model.beans.DictionaryWord;
import com.zalmemex.wordchain.model.tiles.generator.dict.IDictionaryWordReader;
import com.zalmemex.wordchain.provider.SQLiteDictionaryWordDbHelper.DictionaryWordEntry;

/**
 * Reads dictionary words from the dict_words table.
 */
public class SQLiteDictionaryWordReader implements IDictionaryWordReader {

	private final SQLiteDictionaryWordDbHelper dbHelper;

	public SQLiteDictionaryWordReader(SQLiteDictionaryWordDbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Returns the word with its meanings, or null when the table doesn't hold it.
	 */
	@Override
	public DictionaryWord getDictionaryWord(String word) {
		// Only the cursor is closed below, never this database.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The word is a bound argument, so quotes in it need no escaping. The columns come back in
		// the order listed, which indexes 0 and 1 rely on.
		Cursor cursor = db.query(DictionaryWordEntry.TABLE_NAME,
				new String[]{DictionaryWordEntry.COLUMN_WORD, DictionaryWordEntry.COLUMN_MEANINGS},
				DictionaryWordEntry.COLUMN_WORD + " = ?", new String[]{word}, null, null, null);
		try {
			// When several rows match, only the first is used.
			return cursor.moveToFirst() ? new DictionaryWord(cursor.getString(0), cursor.getString(1)) : null;
		} finally {
			// The finally block frees the cursor even when reading a column throws.
			cursor.close();
		}
	}
}
