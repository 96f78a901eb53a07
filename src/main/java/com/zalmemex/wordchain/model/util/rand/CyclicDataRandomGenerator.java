package com.zalmemex.wordchain.model.util.rand;

import java.util.Random;

/**
 * Random generator which takes mod'ed values from a cyclic integer array.
 * This can be tested against a cyclic array.
 */
public class CyclicDataRandomGenerator extends Random {

    private int index;
    private int data[];

    public CyclicDataRandomGenerator(int[] data) {
        this.data = data;
    }

    @Override
    public int nextInt(int n) {
        if (n <= 0)
            throw new IllegalArgumentException("Invalid value "
                    + n + ", should be positive");

        // Values are taken in order and wrap to the start. Example: data {7, 3} with nextInt(5)
        // gives 2, 3, 2, ...
        int val = data[index];
        index = ((index == data.length - 1) ? (0) : (index + 1));
        // Java's % keeps the sign, so a negative data value yields a negative result.
        return val % n;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i : data) {
            builder.append(i + ",");
        }
        return builder.toString();
    }
}
