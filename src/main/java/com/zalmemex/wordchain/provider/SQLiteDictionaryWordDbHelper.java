/*
 * Stores dictionary words and their meanings in a SQLite table keyed by the word text, and fills
 * that table from the dictionary file reader. The framework calls onCreate for a new database
 * file, or onUpgrade or onDowngrade on a version change, and then calls onOpen; onOpen starts the
 * fill whenever the table holds no rows. The fill runs on an AsyncTask that turns each word the
 * reader hands over into an insert on the same database object, all inside one transaction.
 * DictionaryWordEntry holds the table and column names shared by the SQL strings and the inserts.
 */
package com.zalmemex.wordchain.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.util.Log;

import com.zalmemex.wordchain.model.beans.DictionaryWord;
import com.zalmemex.wordchain.model.tiles.generator.dict.FileWordDictionaryReader;
import com.zalmemex.wordchain.model.tiles.generator.dict.IDictionaryWordHandler;

public class SQLiteDictionaryWordDbHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "SQLiteWordDbHelper";
	
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "DictionaryWords.db";
	private static final String TEXT_TYPE = " TEXT";
	private static final String COMMA_SEP = ",";
	/**
	 * The word column is the primary key, so each word can be stored once, with its meanings text
	 * beside it.
	 */
	private static final String SQL_CREATE_ENTRIES =
			"CREATE TABLE " + DictionaryWordEntry.TABLE_NAME + " (" +
			DictionaryWordEntry.COLUMN_WORD + " TEXT PRIMARY KEY" + COMMA_SEP +
			DictionaryWordEntry.COLUMN_MEANINGS + TEXT_TYPE +" )";
	private static final String SQL_DELETE_ENTRIES =
			"DROP TABLE IF EXISTS " + DictionaryWordEntry.TABLE_NAME;

	public SQLiteDictionaryWordDbHelper (Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_ENTRIES);
	}

	@Override
	public void onOpen(final SQLiteDatabase db) {
		// Filled on every open that finds the table empty, so a fill that was killed or rolled back
		// is done again. Population runs on a background task, so onOpen returns while the table is
		// still empty and early reads may see no rows or only some.
		if (DatabaseUtils.queryNumEntries(db, DictionaryWordEntry.TABLE_NAME) == 0) {
			populateDictionaryWords(db);
		}
	}

	/**
	 * Fills the dictionary table in the background within a single transaction.
	 */
	private void populateDictionaryWords(final SQLiteDatabase db) {
		final AsyncTask<Object, Object, Object> asyncTask = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				final long start = System.currentTimeMillis();
				final IDictionaryWordHandler handler = new IDictionaryWordHandler() {
					@Override
					public void handle(final DictionaryWord word) {
						final ContentValues values = new ContentValues();
				        values.put(DictionaryWordEntry.COLUMN_WORD, word.getWord());
				        values.put(DictionaryWordEntry.COLUMN_MEANINGS, word.getMeanings());
						// A row whose word is already stored breaks the primary key, and
						// SQLiteDatabase.insert then returns -1 instead of throwing, so the first
						// copy stays and the fill carries on.
						db.insert(DictionaryWordEntry.TABLE_NAME, null, values);
					}
				};
				// All inserts share one transaction so they commit together; if the reader throws,
				// endTransaction runs without the success mark and rolls every row back, leaving
				// the table empty for a later open to refill.
				db.beginTransaction();
				try {
					FileWordDictionaryReader.handleEveryDictionaryWord(handler);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				final long diff = System.currentTimeMillis() - start;
				Log.d(TAG, "Time taken to populate dictionary words " + diff + " ms.");
				return null;
			}
		};
		asyncTask.execute();
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Any version change discards every stored row; onOpen runs afterwards and refills the new
		// empty table.
		db.execSQL(SQL_DELETE_ENTRIES);
		onCreate(db);
	}
	
	@Override
	public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Routed through onUpgrade because the default SQLiteOpenHelper downgrade throws.
		onUpgrade(db, oldVersion, newVersion);
	}
	
	public static class DictionaryWordEntry implements BaseColumns {
		public static final String TABLE_NAME = "dict_words";
		public static final String COLUMN_WORD = "word";
		public static final String COLUMN_MEANINGS = "meanings";
	}

}
