/*
 * Helpers for inspecting tiles: joining tile texts, flattening all valid board words into one
 * list, and drawing a map of top tiles as a 50-by-50 text picture. visualize parses each map key
 * as an "x-y" grid position and shifts it so (0,0) lands at the centre. It then writes one
 * character per tile and leaves untouched cells as spaces.
 */
package com.zalmemex.wordchain.model.util;

import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TileUtils {

    /**
     * Side length of the square text board. Each axis fits coordinates from -25 to 24.
     */
    private static final int BOARD_DISPLAY_SIZE = 50;

    public static String getString(Collection<ITile> tiles) {
        StringBuilder builder = new StringBuilder();
        for (ITile t : tiles) {
            builder.append(t.getText());
        }
        return builder.toString();
    }

    /**
     * Collects the word of every BoardWord across all sets in the map's values. A word held in
     * several sets appears once per set.
     */
    public static List<String> getExpectedWords(ValidBoardWords validWords) {
        List<String> expected = new ArrayList<>();
        //iterate over validWords
        for (Set<BoardWord> boardWordSet : validWords.getValidWords().values()) {
            for (BoardWord boardWord : boardWordSet) {
                expected.add(boardWord.getWord());
            }
        }
        return expected;
    }

    public static String visualize(Map<String, ITile> topTiles) {

        char[][] data = new char[BOARD_DISPLAY_SIZE][BOARD_DISPLAY_SIZE];

        for (String key : topTiles.keySet()) {
            //keys are "x-y"; a leading '-' belongs to a negative x
            int idx = key.indexOf('-');
            // For key "-3-4" the first dash is at 0, so the search restarts and finds the
            // separator at 2, giving x=-3 and y=4. For key "2--4" the separator is at 1 and y
            // parses as -4.
            if (idx == 0) {
                idx = key.indexOf('-', idx + 1);
            }
            int x = Integer.parseInt(key.substring(0, idx)) + BOARD_DISPLAY_SIZE/2;
            int y = Integer.parseInt(key.substring(idx + 1)) + BOARD_DISPLAY_SIZE/2;
            if(x < 0 || x >= BOARD_DISPLAY_SIZE || y < 0 || y >= BOARD_DISPLAY_SIZE) {
                //skip in case the range goes beyond the board display size
                continue;
            }
            ITile tile = topTiles.get(key);
            CharSequence seq = tile.getText();
            // Fixed tiles print their first character unchanged, except the one at grid (0,0).
            // That tile is lower-cased, like every tile not fixed on the board.
            char c = (tile.isFixedOnBoard()) ? ((isAtOrigin(tile) ? (seq.toString().toLowerCase().charAt(0)) : seq.charAt(0))) : seq.toString().toLowerCase().charAt(0);
            data[y][x] = c;
        }

        StringBuilder builder = new StringBuilder();
        for(int i=0;i<data.length;i++) {
            for(int j=0;j<data.length;j++) {
                char c = data[i][j];
                // Cells that no tile wrote keep the char default 0 and print as spaces.
                if(c == 0) {
                    builder.append(" ");
                } else {
                    builder.append(c);
                }
            }
            builder.append('\n');
        }

        return builder.toString();
    }

    /**
     * Returns whether the given tile is at the origin of an orientation on the
     * board.
     */
    private static boolean isAtOrigin(ITile tile) {
        //base tile for an orientation always resides at (0,0) offset
        return (tile.getGridX() == 0 && tile.getGridY() == 0);
    }

    /**
     * Prints a board of 50 blank lines as a quick run of visualize.
     */
    public static void main(String[] args) {

        Map<String, ITile> tiles = new HashMap<>();

        System.out.println(visualize(tiles));
    }
}
