/*
 * Builds a board holding WATER, locked down column 0, and drags horizontal sets next to it as a
 * player would. One test follows an accepted word through to scoring, locking, tidy-up and the
 * next deal. The other checks that a line fails when it is not a dictionary word, does not pass
 * through the board, or touches another locked tile.
 */
package com.zalmemex.wordchain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalmemex.wordchain.model.BoardFakes.Tile;
import com.zalmemex.wordchain.model.BoardFakes.TileSet;
import com.zalmemex.wordchain.model.beans.ITile;
import com.zalmemex.wordchain.model.beans.Orientation;
import com.zalmemex.wordchain.model.beans.PositionPair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * TileSetListener and WordFormedListener on a board holding the locked word WATER down column 0: a
 * line counts only through a mandatory tile, without touching other locked tiles, and as a word.
 */
public class WordAcceptanceTest {

    private final BoardFakes.Factory factory = new BoardFakes.Factory();
    private final GameState game = BoardFakes.game(factory, new BoardFakes.Clock());
    /**
     * Tiles W, A, T, E, R at (0, 0) to (0, 4).
     */
    private final List<Tile> water = new ArrayList<>();

    public WordAcceptanceTest() {
        for (int y = 0; y < 5; y++) {
            water.add(new Tile("WATER".substring(y, y + 1), 0, y));
            game.putTile(water.get(y));
        }
        // WATER is locked vertically, then the orientation is flipped, so new sets are horizontal.
        factory.words.lockTiles(new ArrayList<ITile>(water), Orientation.VERTICAL);
        game.inverseOrientation();
    }

    /** Deals a set away from the board, then drags it to (x, y) as the player would. */
    private boolean drag(String letters, int x, int y) {
        // Each new set starts on its own row from y 30 down, two rows apart, so it touches nothing
        // before being moved. It is added to created by hand because it does not come from
        // createTileSet.
        TileSet set = new TileSet(letters, x, 30 + factory.created.size() * 2, game.getCurrentOrientation());
        factory.created.add(set);
        game.initTileSetOnGameState(set);
        set.x = x;
        set.y = y;
        return game.tileSetMoved(set);
    }

    @Test
    public void wordThroughMandatoryTileScoresLocksAndDealsAcross() {
        // This set is left unused.
        drag("ZZ", 6, 6);
        // "PL" at (-2, 1) and (-1, 1) meets the A at (0, 1) and reads PLA.
        assertFalse("PLA is no word", drag("PL", -2, 1));
        // "NT" at (1, 1) and (2, 1) completes PLANT through the A.
        assertTrue(drag("NT", 1, 1));

        // PLANT scores 5, and level 1 goes from 6 words needed to 5.
        assertEquals(5, game.getScore());
        assertEquals(5, game.getCurrentLevel().getRemainingLevelWords());
        assertTrue("unused rack set removed", factory.removed.contains(factory.created.get(0)));
        assertFalse(game.getGameTiles().containsValue(factory.created.get(0).getChild(0)));
        assertFalse("old word disabled", water.get(0).isEnabled() || water.get(0).isConditionallyMandatory());
        ITile p = game.getTile(-2, 1);
        assertTrue("new word locked", p.isFixedOnBoard() && p.isEnabled() && p.isConditionallyMandatory());

        // After a word the orientation flips to vertical, and a new deal is made with its pivot on
        // row 1.
        assertEquals(Orientation.VERTICAL, game.getCurrentOrientation());
        assertNotNull(game.getValidBoardWords());
        PositionPair pivot = game.getValidBoardWords().getValidWords().keySet().iterator().next();
        assertEquals("pivot on PLANT's row", 1, pivot.getY());
        assertTrue(game.getTile(pivot.getX(), pivot.getY()).isPivotTile());
        // Every set after the first three (ZZ, PL, NT) was dealt by the game, one per split.
        assertEquals(game.getValidBoardWords().getSplits().size(), factory.created.size() - 3);
        for (TileSet dealt : factory.created.subList(3, factory.created.size())) {
            assertEquals(Orientation.VERTICAL, dealt.getOrientation());
            assertTrue("dealt clear of mandatory tiles", game.isValidMove(dealt.getTiles(), true));
        }
    }

    @Test
    public void otherLinesAreRefused() {
        // The non-short-circuit | makes sure both drags run. On row 4 the letters read WATXR,
        // which is not a word.
        assertFalse("not a dictionary word", drag("WA", -4, 4) | drag("TX", -2, 4));
        // PLANT on row 8 is a word but does not cross the WATER column.
        assertFalse("a word not through the board", drag("PL", 5, 8) | drag("ANT", 7, 8));
        // A fixed S at (1, 0) sits right above where N lands at (1, 1).
        Tile old = new Tile("S", 1, 0);
        old.fixed = true;
        game.putTile(old);
        assertFalse("a letter beside another locked tile", drag("PL", -2, 1) | drag("NT", 1, 1));
        assertEquals(0, game.getScore());
        assertEquals(6, game.getCurrentLevel().getRemainingLevelWords());
        // The refused ANT set is still on the board.
        assertTrue("refused tiles stay on the board", game.getTile(7, 8) instanceof Tile);
    }
}
