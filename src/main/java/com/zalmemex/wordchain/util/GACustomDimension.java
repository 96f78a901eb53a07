package com.zalmemex.wordchain.util;

/**
 * Maps each Google Analytics custom dimension to its hit parameter key, "&cdN" for dimension index
 * N.
 */
public enum GACustomDimension {
	UUID("&cd1"),
	GAME_ID("&cd2"),
	LEVEL_NO("&cd3");

	private String customDimensionKey;


	GACustomDimension(String customDimensionKey) {
		this.customDimensionKey = customDimensionKey;
	}


	public String getKey() {
		return customDimensionKey;
	}
}
