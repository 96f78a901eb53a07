package com.zalmemex.wordchain.model.common.util;

public class MathUtil {

	/**
	 * Rounds to the given number of decimal places, e.g. round(8.3333, 2) is 8.33.
	 */
	public static double round(double value, int places) {
		double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}
}
