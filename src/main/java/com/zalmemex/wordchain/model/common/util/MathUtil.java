package com.zalmemex.wordchain.model.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

	/**
	 * Rounds half up to the given number of decimal places, e.g. round(2.345, 2) is 2.35.
	 */
	public static double round(double value, int places) {
		return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}
}
