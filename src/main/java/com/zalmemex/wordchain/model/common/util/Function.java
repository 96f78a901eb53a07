/*
 * Callback that maps a K value to a V value.
 */
package com.zalmemex.wordchain.model.common.util;

public interface Function<K, V> {
	V execute (K object);
}
