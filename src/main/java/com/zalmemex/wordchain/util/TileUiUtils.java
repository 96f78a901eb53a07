/*
 * Helpers for tile layout: setting tile padding by position in a word, and snapping a board
 * coordinate to a tile grid index.
 */
package com.zalmemex.wordchain.util;

import android.util.Pair;

import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.scene.entity.Tile;

import java.util.List;

public class TileUiUtils {

    private static final float TILE_PADDING = 2.5f;

    /**
     * Clears all four padding slots on every tile. Orientation is not used here. Each element is
     * cast to Tile, so the list must hold Tile instances.
     */
    public static void setPadding(List<ITile> tiles, Orientation orientation) {
        for(int i = 0 ; i < tiles.size() ; ++i) {
            ITile iTile = tiles.get(i);
            ((Tile) iTile).setPadding(0f, 0f, 0f, 0f);
        }
    }

    /**
     * The two padding slots along the word's axis are zeroed first, so a tile that was once first
     * or last loses its old edge padding. A single tile that is both first and last gets
     * TILE_PADDING at both ends.
     */
    public static void setPadding(Tile tile, Orientation orientation, boolean isFirst, boolean isLast) {
        switch (orientation) {
            case HORIZONTAL:
                tile.setPadding(0f, null, 0f, null);
                if(isFirst) {
                    tile.setPadding(TILE_PADDING, null, null, null);
                }
                if(isLast) {
                    tile.setPadding(null, null, TILE_PADDING, null);
                }
                break;
            case VERTICAL:
                tile.setPadding(null, 0f, null, 0f);
                if(isFirst) {
                    tile.setPadding(null, TILE_PADDING, null, null);
                }
                if(isLast) {
                    tile.setPadding(null, null, null, TILE_PADDING);
                }
                break;
        }
    }

    // Shifts by half a tile (35) and snaps to the nearest 70-pixel tile index
    public static Pair<Integer, Integer> getTileSetPositionOnBoard(float x, float y) {
        // The int cast truncates toward zero before rounding. With a tile dimension of 70, x = 140
        // becomes 105, then 1.5 tiles rounds to 2, giving 140 and index 2.
        int roundedX = (int)(x - 35f);
        int roundedY = (int)(y - 35f);
        roundedX = roundOff(roundedX, Tile.TILE_DIMEN);
        roundedY = roundOff(roundedY, Tile.TILE_DIMEN);
        roundedX /= Tile.TILE_DIMEN;
        roundedY /= Tile.TILE_DIMEN;
        return Pair.create(roundedX, roundedY);
    }

    /**
     * Rounds to the nearest multiple of dimension, with halves going up. For example, value -35
     * with dimension 70 gives -0.5, which rounds to 0.
     */
    public static int roundOff(int value, float dimension) {
        long quotient = Math.round((double) value / dimension);
        return (int) (quotient * dimension);
    }
}
