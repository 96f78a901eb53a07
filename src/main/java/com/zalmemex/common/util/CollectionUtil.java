package com.zalmemex.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionUtil {

    /**
     * Adds value to the list kept under key, creating an ArrayList for a new key.
     */
    public static <K, V> void addMultiValueArrayListValueEntry(Map<K, List<V>> map, K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    /**
     * Returns a modifiable list holding 0, 1, ..., n - 1 (empty when n is 0 or less).
     */
    public static List<Integer> buildIndexArray(int n) {
        List<Integer> indexes = new ArrayList<Integer>(Math.max(n, 0));
        for (int i = 0; i < n; i++) {
            indexes.add(i);
        }
        return indexes;
    }
}
