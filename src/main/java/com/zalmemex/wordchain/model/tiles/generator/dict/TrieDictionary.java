package com.zalmemex.wordchain.model.tiles.generator.dict;

import com.zalmemex.wordchain.model.util.WordChainConstants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Dictionary indexed by each word's first three letters, so that whole-word and prefix checks scan
 * only one small group.
 */
public class TrieDictionary implements Dictionary {

	private static final String DICTIONARY_WORDS_FILE = "/dict/common_words_capital.txt";

	private static final int DICT_TRIE_LENGTH = 3;
	private static final int ALPHABET_SIZE = 26;

	private static final long serialVersionUID = 1L;

	private Map<String, Set<String>> dictionaryWords;

	private List<String> allWords;

	private int dictionarySize;

	private Random random;

	private String filename;

	private double[] weights;

	private static TrieDictionary dictionary;
	
	private TrieDictionary() {
		// The Random is unseeded, so random word picks are not reproducible.
		random = new Random();
		load();
		// dictionarySize is captured once here and is not updated by later load calls.
		dictionarySize = allWords.size();
	}
	
	/**
	 * Lazily created singleton under the class lock. The first call reads the whole word file.
	 */
	public static TrieDictionary getInstance() {
		synchronized (TrieDictionary.class) {
			if (dictionary == null) {
				dictionary = new TrieDictionary();
			}
		}
		return dictionary;
	}
	
	/**
	 * It loads the words into a Map of sets. Key is first Three letters of the
	 * word, and the set holds all words starting with those 3 letters.
	 */
	@Override
	public void load() {
		filename = DICTIONARY_WORDS_FILE;
		dictionaryWords = new HashMap<String, Set<String>>();
		allWords = new ArrayList<String>();

		BufferedReader reader = null;

		try {
			// The file is read with the platform default charset. If the resource is missing, the
			// failure is printed and the lists stay empty.
			InputStream is = getClass().getResourceAsStream(filename);
			reader = new BufferedReader(new InputStreamReader(is));
			String word;
			while ((word = reader.readLine()) != null) {
				// Words shorter than three letters are dropped from both the index and allWords.
				if (word.length() >= DICT_TRIE_LENGTH) {
					allWords.add(word);
					String key = word.substring(0, DICT_TRIE_LENGTH);
					Set<String> wordsListForkey = dictionaryWords.get(key);
					if (wordsListForkey == null) {
						wordsListForkey = new HashSet<String>();
					}
					wordsListForkey.add(word);
					dictionaryWords.put(key, wordsListForkey);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		}
	}

	@Override
	public List<String> getWords() {
		return allWords;
	}

	/**
	 * checks if the word exists in the dictionary or not. The check is case
	 * sensitive.
	 * 
	 * @param word
	 *            Word to be checked
	 * @return return true if this is a proper word as per the dictionary,
	 *         otherwise false.
	 */
	@Override
	public boolean isDictionaryWord(String word) {
		boolean isWord = false;
		// The three-letter substring below relies on MIN_WORD_LENGTH being at least
		// DICT_TRIE_LENGTH. The check is case sensitive.
		if (word!=null && word.length() >= WordChainConstants.MIN_WORD_LENGTH) {
			String key = word.substring(0, DICT_TRIE_LENGTH);
			Set<String> wordsListForkey = dictionaryWords.get(key);
			if (wordsListForkey!=null && wordsListForkey.contains(word)) {
				isWord = true;
			}
		}
		return isWord;
	}

	/**
	 * Returns true if the text can still grow into a dictionary word. Text under three letters
	 * always passes, since the index cannot narrow it, and null gives false.
	 */
	@Override
	public boolean isValidPossibility(String word) {
		boolean valid = false;
		if (word!=null) {
			if (word.length() < DICT_TRIE_LENGTH) {
				valid = true;
			} else {
				String key = word.substring(0, DICT_TRIE_LENGTH);
				Set<String> wordsListForkey = dictionaryWords.get(key);
				if (wordsListForkey!=null && doesWordExistInSetText(wordsListForkey, word)) {
					valid = true;
				}
			}
		}
		return valid;
	}

	/**
	 * Checks whether any word in the set starts with the given text. It is
	 * invoked on the 3 letter key group of the main dictionary word map.
	 * 
	 * @param words
	 *            Set of words starting with same 3 letters as input word
	 * @param wordToCheck
	 *            Word to be checked.
	 * @return true, if a word in the group starts with the given text.
	 */
	private boolean doesWordExistInSetText(Set<String> words, String wordToCheck) {
		// This is a linear scan of one three-letter group.
		for (String word : words) {
			if (word.startsWith(wordToCheck)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public double[] getDefaultWeigths() {
		if (weights == null) {
			int maxAlphabets = ALPHABET_SIZE;
			weights = new double[maxAlphabets];
			int freq[] = new int[maxAlphabets];

			double sum = 0;
			for (String word : getWords()) {
				for (char ch : word.toCharArray()) {
					int temp = ch - 'A';
					if (temp >= 0 && temp < maxAlphabets) {
						freq[temp]++;
						sum++;
					}
				}
			}
			for (int i = 0; i < maxAlphabets; i++) {
				weights[i] = freq[i] / sum;
			}
		}
		return weights;
	}

	@Override
	public String getRandomWord() {
		// An empty word list makes nextInt throw IllegalArgumentException.
		return this.allWords.get(this.random.nextInt(this.dictionarySize));
	}
	
	@Override
	public String getRandomWord(int minLength, int maxLength) {
		String word;
		do {
			word = this.getRandomWord();
		} while (word.length() < minLength || word.length() > maxLength);
		return word;
		
	}
	
}
