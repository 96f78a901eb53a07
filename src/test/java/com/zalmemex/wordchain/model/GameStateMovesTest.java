/*
 * Checks GameState's placement rules on a board of hand-placed tiles, using two-letter horizontal
 * sets. One test covers isValidMove for a dropped set and for a dealt set, where a dealt set may
 * not touch a mandatory tile. The other covers moveToNeighbourPosition, which moves a set that
 * landed badly to the nearest valid, visible place.
 */
package com.zalmemex.wordchain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmemex.wordchain.model.BoardFakes.Tile;
import com.zalmemex.wordchain.model.BoardFakes.TileSet;
import com.zalmemex.wordchain.model.beans.Orientation;

import org.junit.Test;

/** Where a tile set may go: GameState's move and drop validity and the nearest valid place. */
public class GameStateMovesTest {

    private final GameState game = BoardFakes.game(new BoardFakes.Factory(), new BoardFakes.Clock());

    /**
     * Puts a loose "X" tile on the board at a cell with the given flags.
     */
    private Tile put(int x, int y, boolean fixed, boolean mandatory) {
        Tile tile = new Tile("X", x, y);
        tile.fixed = fixed;
        tile.mandatory = mandatory;
        game.putTile(tile);
        return tile;
    }

    /**
     * Covers cells (x, y) and (x + 1, y).
     */
    private static TileSet set(int x, int y) {
        return new TileSet("AB", x, y, Orientation.HORIZONTAL);
    }

    @Test
    public void dropNeedsFreeCellsAndDealKeepsOffMandatoryTiles() {
        put(0, 0, true, true);
        put(5, 0, false, false);
        // A set at (-1, 0) covers the fixed tile at (0, 0); a set at (4, 0) covers the loose tile
        // at (5, 0).
        assertFalse("onto a fixed tile", game.isValidMove(set(-1, 0).getTiles(), false));
        assertFalse("onto a loose tile", game.isValidMove(set(4, 0).getTiles(), false));
        assertTrue("beside a tile", game.isValidMove(set(1, 0).getTiles(), false));

        TileSet placed = set(20, 0);
        game.addTiles(placed);
        // Moved one cell right, the set now covers (21, 0), which it held before; the move is
        // still valid, so the set's own old tiles do not block it.
        placed.x = 21;
        assertTrue("over its own old cell", game.isValidMove(placed.getTiles(), false));

        // For a dealt set, the cells right of and below the mandatory tile at (0, 0) are refused,
        // but the diagonal cell (1, 1) is allowed. A fixed tile that is not mandatory, at (10, 0),
        // only blocks its own cell.
        assertFalse("dealt beside a mandatory tile", game.isValidMove(set(1, 0).getTiles(), true));
        assertFalse("dealt below a mandatory tile", game.isValidMove(set(0, 1).getTiles(), true));
        assertTrue("dealt one cell away", game.isValidMove(set(1, 1).getTiles(), true));
        put(10, 0, true, false);
        assertTrue("dealt beside a locked old tile", game.isValidMove(set(11, 0).getTiles(), true));
        assertFalse("dealt onto a tile", game.isValidMove(set(9, 0).getTiles(), true));
    }

    @Test
    public void invalidDropMovesToNearestVisibleValidPlace() {
        put(0, 0, true, true);
        put(0, -1, true, false);
        put(1, -1, true, false);
        put(0, 1, true, false);
        put(1, 1, true, false);

        TileSet dropped = set(0, 0);
        game.moveToNeighbourPosition(dropped, false);
        // From (0, 0), right reaches (1, 0) in one step. Left must go to (-2, 0), since (-1, 0)
        // would still cover (0, 0). Up and down are blocked at (0, ±1), so they need two steps.
        assertEquals("right is one step away, the rest two", "1,0", dropped.x + "," + dropped.y);

        dropped = set(0, 0);
        dropped.maxVisibleX = 0;
        game.moveToNeighbourPosition(dropped, false);
        // With maxVisibleX 0, the right result at x 1 is off screen. Left, up and down all take
        // two steps, and the test expects down.
        assertEquals("off-screen right skipped; a tie goes to the later direction (down)",
                "0,2", dropped.x + "," + dropped.y);

        dropped = set(0, 0);
        dropped.maxVisibleX = -5;
        game.moveToNeighbourPosition(dropped, false);
        // With maxVisibleX -5, even the left result at x -2 is off screen, and the test expects
        // the set to end there anyway.
        assertEquals("nothing visible: the left result", "-2,0", dropped.x + "," + dropped.y);
    }
}
