/*
 * Maps each element of a collection through a Function into a new ArrayList, in iteration order;
 * empty input gives an empty list.
 */
package com.zalmemex.wordchain.model.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListDataGenericUtil{
	
	public static <K, V> List<V> extract(Collection<K> list, Function<K, V> fn){
		List<V> vList = new ArrayList<V>();
		for (K k : list) {
			vList.add(fn.execute(k));
		}
		return vList;
	}
}
