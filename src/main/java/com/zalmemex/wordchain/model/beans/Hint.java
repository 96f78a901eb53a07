/*
 * The kinds of hint a player can use; only word suggestion exists.
 */
package com.zalmemex.wordchain.model.beans;

public enum Hint {
	WordSuggestion
}
