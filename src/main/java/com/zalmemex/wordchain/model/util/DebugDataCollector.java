/*
 * Keeps a map from characters to board-word sets and one board word in static fields shared across
 * the program.
 */
package com.zalmemex.wordchain.model.util;

import com.zalmemex.wordchain.model.beans.BoardWord;

import java.util.Map;
import java.util.Set;

public class DebugDataCollector {


    public static Map<Character, Set<BoardWord>> matchingWords;
    public static BoardWord randomBoardWord;
}
