/*
 * Counts how many times a word appears along the down-right diagonal of a character grid. A match
 * can read forward from a cell toward larger indices or backward toward smaller ones.
 */
package com.zalmemex.wordchain.model.util;

public class WordGrid {
    public int findWord(char[][] grid, String wordWS) {
        char[] word = wordWS.toCharArray();
        int len = word.length, k;
        int rowLen = grid.length;
        int colLen = (rowLen > 0) ? grid[0].length : 0;
        // A word longer than either grid side returns 0 at once. The column count is read from row
        // 0.
        if (word.length > rowLen || word.length > colLen) {
            return 0;
        }
        int count1 = 0, count2 = 0;
        for (int i = 0; i < rowLen; i++) {
            for (int j = 0; j < colLen; j++) {

                if (grid[i][j] == word[0]) {
                    boolean forward = true;
                    boolean backward = true;

                    for (k = 1; k < len; k++) {
                        // Bounds are checked before the cell is read, so a match that runs off the
                        // grid fails instead of throwing.
                        if (i + k >= rowLen || j + k >= colLen || word[k] != grid[i + k][j + k]) {
                            forward = false;
                            break;
                        }
                    }
                    if (forward) {
                        count1++;
                    }
                    for (k = 1; k < len; k++) {
                        if (i - k < 0 || j - k < 0 || word[k] != grid[i - k][j - k]) {
                            backward = false;
                            break;
                        }
                    }
                    if (backward) {
                        count2++;
                    }
                }
            }
        }


        // A one-letter word passes both direction checks at each cell holding it, so each
        // occurrence counts twice.
        return count1 + count2;
    }
}
