/*
 * Looks up words and their meanings in a tab-separated classpath resource, reading it from the top
 * on every call. getDictionaryWord scans lines until the first column equals the input and returns
 * a DictionaryWord holding the second column, or null when nothing matches or reading fails.
 * handleEveryDictionaryWord turns each line into a DictionaryWord and passes it to a handler in
 * file order. Both methods open the resource anew, close the reader in finally, and print
 * exceptions instead of throwing them. getInstance hands out one shared instance.
 */
package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.beans.DictionaryWord;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * Reads word dictionary from a tab separated file.
 *
 */
public class FileWordDictionaryReader implements IDictionaryWordReader{
	private static final long serialVersionUID = 1L;
	private static final String DICTIONARY_WORDS_FILE="/dict/word_meanings.tab";
	
	private static FileWordDictionaryReader dictionary;
	
	private FileWordDictionaryReader(){};
	
	
	public static FileWordDictionaryReader getInstance(){
		// Creation happens under the class lock, so concurrent first calls still construct only
		// one instance.
		synchronized(FileWordDictionaryReader.class){
			if(dictionary==null){
				dictionary=new FileWordDictionaryReader();
			}
		}
		return dictionary;
	}
	
	@Override
	public DictionaryWord getDictionaryWord(String inputWord) {
		BufferedReader reader=null;
		DictionaryWord dictionaryWord=null;
		try {
			InputStream is = FileWordDictionaryReader.class.getResourceAsStream(DICTIONARY_WORDS_FILE);
			reader = new BufferedReader(new InputStreamReader(is));
			for(String line=reader.readLine();line!=null;line=reader.readLine()){
				// Every line needs a tab; empty meanings after it are kept as "". A line without a
				// tab throws at splits[1], which ends the scan through the catch below.
				String[] splits = line.split("\t", -1);
				String word=splits[0];
				String meanings=splits[1];
				if(word.equals(inputWord)){
					dictionaryWord = new DictionaryWord(word,meanings);
					break;
				}
			}
		}catch(Exception e){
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
		return dictionaryWord;
	}
	
	public static void handleEveryDictionaryWord(IDictionaryWordHandler handler){
		BufferedReader reader=null;
		try {
			InputStream is = FileWordDictionaryReader.class.getResourceAsStream(DICTIONARY_WORDS_FILE);
			reader = new BufferedReader(new InputStreamReader(is));
			// Any exception, including one from a line with no tab, stops the walk at that line,
			// and handler calls already made for earlier lines stay in effect.
			for(String line=reader.readLine();line!=null;line=reader.readLine()){
				String[] splits = line.split("\t", -1);
				String word=splits[0];
				String meanings=splits[1];
				DictionaryWord dictionaryWord = new DictionaryWord(word,meanings);
				handler.handle(dictionaryWord);
			}
		}catch(Exception e){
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
	

	public static void main(String[] args) {
		String[] words = new String[]{"cause","leveling","dockage","smash","naught","asdfsdf"};
		for(String word:words){
			long t1=System.currentTimeMillis();
			DictionaryWord dictionaryWord=FileWordDictionaryReader.getInstance().getDictionaryWord(word);
			long t2=System.currentTimeMillis();
			long diff = (t2-t1);
			// Prints the elapsed milliseconds followed by the word, or by "null" when the lookup
			// found nothing.
			System.out.println(""+diff+dictionaryWord);
		}
	}


}
