/*
 * Simple board types for tests: a clock whose tick and countdown the test sets, tiles and tile
 * sets on a grid of unit cells, and a factory that records each set it deals or removes. A tile
 * inside a set works out its cell from the set's x and y, the set's orientation and its own index,
 * so changing a set's x or y moves all of its tiles at once. game() builds a GameState with the
 * real word and tile-set listeners and links the factory to it. The factory needs that link before
 * createTileSet is called.
 */
package com.zalmemex.wordchain.model;

import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.ITileSet;
import com.zalmemex.wordchain.model.beans.ITime;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.listener.ITileSetFactory;
import com.zalmemex.wordchain.model.listener.impl.TileSetListener;
import com.zalmemex.wordchain.model.listener.impl.WordFormedListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Test-only board pieces: the game's own Tile and TileSet need AndEngine fonts and a camera, so these
 * stand for them with a grid unit of 1 (a set's x and y are its first tile's grid cell).
 */
public final class BoardFakes {

    /** Clock for LevelManager: ticks and the level countdown, both set by the test. */
    public static class Clock implements ITimeTicker, ITime {
        /**
         * Returned by getTick; tests move it forward to act as elapsed time between words and
         * levels.
         */
        public long tick;
        /**
         * Level countdown: clockDown takes one off and addTime adds, with no floor, so it can go
         * below zero.
         */
        public int time;

        public long getTick() { return tick; }
        public int getTime() { return time; }
        public void setTime(int t) { time = t; }
        public void clockDown() { time--; }
        public void addTime(int t) { time += t; }
    }

    public static class Tile implements ITile {
        final String text;
        TileSet set;
        int index, x, y;
        /**
         * Tiles start enabled; unUsedTile turns enabled back on, just as enableTile does.
         */
        boolean enabled = true, fixed, mandatory, pivot;

        /** A board tile at a grid cell. */
        public Tile(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        public void enableTile() { enabled = true; }
        public void disableTile() { enabled = false; }
        public void unUsedTile() { enabled = true; }
        public boolean isEnabled() { return enabled; }
        public CharSequence getText() { return text; }
        /**
         * A loose tile keeps its own x. A tile in a set sits at set.x plus its index when the set
         * is horizontal. Index 2 of a horizontal set at (4, 7) is at x 6; in a vertical set it
         * stays at x 4.
         */
        public int getGridX() { return set == null ? x : set.x + (set.horizontal() ? index : 0); }
        /**
         * Same rule on the other axis: index 2 of a vertical set at (4, 7) is at y 9; in a
         * horizontal set it stays at y 7.
         */
        public int getGridY() { return set == null ? y : set.y + (set.horizontal() ? 0 : index); }
        /**
         * The grid setters do nothing, so a tile's cell comes only from its constructor or from
         * its parent set.
         */
        public void setGridX(int gridX) { }
        public void setGridY(int gridY) { }
        public boolean isFixedOnBoard() { return fixed; }
        public boolean isConditionallyMandatory() { return mandatory; }
        public void setConditionallyMandatory(boolean m) { mandatory = m; }
        public void setFixedOnBoard(boolean f) { fixed = f; }
        public ITileSet getParentTileSet() { return set; }
        /**
         * A size of 1 makes the tile's screen position equal to its grid cell, which is why
         * getTileX and getTileY just return the grid values.
         */
        public int getTileDimension() { return 1; }
        public void markAsPivotTile() { pivot = true; }
        public int getTileX() { return getGridX(); }
        public int getTileY() { return getGridY(); }
        public boolean isPivotTile() { return pivot; }
    }

    public static class TileSet implements ITileSet {
        final String text;
        final Orientation orientation;
        /**
         * Kept in letter order, so each tile's index matches its position in the text.
         */
        final List<Tile> tiles = new ArrayList<>();
        public int x, y;
        /** Sets placed right of this column count as off screen. */
        public int maxVisibleX = Integer.MAX_VALUE;

        public TileSet(String text, int x, int y, Orientation orientation) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.orientation = orientation;
            // One single-letter tile per character, each linked to this set and given its index.
            // The (0, 0) passed to Tile is never read, because a tile with a set takes its cell
            // from the set.
            for (int i = 0; i < text.length(); i++) {
                Tile tile = new Tile(text.substring(i, i + 1), 0, 0);
                tile.set = this;
                tile.index = i;
                tiles.add(tile);
            }
        }

        boolean horizontal() { return orientation == Orientation.HORIZONTAL; }
        public ITile getChild(int i) { return tiles.get(i); }
        /**
         * Builds a new set on each call and keeps the letter order, so changing the result does
         * not change this set's tile list.
         */
        public Set<ITile> getTiles() { return new LinkedHashSet<ITile>(tiles); }
        /**
         * Uses the set's own x only; with the default of Integer.MAX_VALUE every set counts as
         * visible.
         */
        public boolean isVisibleOnScreen() { return x <= maxVisibleX; }
        public String getText() { return text; }
        public Orientation getOrientation() { return orientation; }
        public int getTileSetY() { return y; }
        public void setTileSetY(int v) { y = v; }
        public int getTileSetX() { return x; }
        public void setTileSetX(int v) { x = v; }
    }

    /** Deals sets at the pivot tile, as TileSetUiFactory does, and records them. */
    public static class Factory implements ITileSetFactory {
        public GameState gameState;
        public WordFormedListener words;
        public final List<TileSet> created = new ArrayList<>();
        public final List<ITileSet> removed = new ArrayList<>();

        /**
         * With no pivot, the set is placed at (0, 0). The orientation is read from gameState, so
         * that field must already be set, as game() does.
         */
        public ITileSet createTileSet(String split, ITile pivot) {
            TileSet set = new TileSet(split, pivot == null ? 0 : pivot.getGridX(),
                    pivot == null ? 0 : pivot.getGridY(), gameState.getCurrentOrientation());
            created.add(set);
            // The set is recorded before it is registered with the game state, so created also
            // lists sets for which registration fails.
            gameState.initTileSetOnGameState(set);
            return set;
        }

        /**
         * Only records the set; it does not move the set or take it off the game state.
         */
        public void removeTileSet(ITileSet set) { removed.add(set); }
    }

    /** A game state wired with the real listeners and the given factory, at level 1. */
    public static GameState game(Factory factory, Clock clock) {
        GameState gameState = new GameState();
        factory.gameState = gameState;
        // The word listener is built first because the TileSetListener on the next line takes it.
        factory.words = new WordFormedListener(gameState, null, factory);
        // The same clock is given in both clock slots, so word ticks and the level countdown come
        // from one object.
        gameState.init(factory.words, new TileSetListener(gameState, factory.words), clock, null, clock);
        return gameState;
    }

    /**
     * Private so the holder class is never instantiated.
     */
    private BoardFakes() {
    }
}
