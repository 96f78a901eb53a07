/*
 * Runs the dealing engine on the real dictionary and split tables. Each deal is checked by deal():
 * one word, a dictionary word within the level's length limit, that fits the free cells around its
 * pivot and is made exactly of the dealt tiles. Because the engine picks at random, deals are
 * repeated. The splitter and the table of tile sizes are also tested on their own with fixed
 * seeds, including the arguments they reject.
 */
package com.zalmemex.wordchain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.PositionPair;
import com.zalmemex.wordchain.model.beans.TileSetSplits;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;
import com.zalmemex.wordchain.model.tiles.generator.dict.FixedNoTileSetSplitGenerator;
import com.zalmemex.wordchain.model.tiles.generator.dict.NextTileSetEngine;
import com.zalmemex.wordchain.model.tiles.generator.dict.TileSetArgs;
import com.zalmemex.wordchain.model.tiles.generator.dict.TileSplitsPossibilities;
import com.zalmemex.wordchain.model.tiles.generator.dict.TrieDictionary;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Dealing on the shipped word list and tables: NextTileSetEngine and the splitters under it. */
public class TileDealingTest {

    private final NextTileSetEngine engine = new NextTileSetEngine(null);

    /** Args for one deal: letters with their free cells (before, after) at distinct cells. */
    private static TileSetArgs args(int level, Object... letterBeforeAfter) {
        // Groups free-cell pairs by letter; passing i as the third PositionPair value keeps two
        // pairs for the same letter apart in the set.
        Map<Character, Set<PositionPair>> active = new HashMap<>();
        for (int i = 0; i < letterBeforeAfter.length; i += 3) {
            active.computeIfAbsent((Character) letterBeforeAfter[i], c -> new HashSet<>()).add(new PositionPair(
                    (Integer) letterBeforeAfter[i + 1], (Integer) letterBeforeAfter[i + 2], i, 0, -1));
        }
        TileSetArgs args = new TileSetArgs();
        args.setActiveLetters(active);
        args.setLevel(level);
        return args;
    }

    /** Deals once and checks the word against its pivot's free cells and the dealt tiles. */
    private ValidBoardWords deal(TileSetArgs args) {
        ValidBoardWords dealt = engine.getTileSets(args);
        assertNotNull(dealt);
        // Each deal must give exactly one pivot with one word.
        assertEquals(1, dealt.getValidWords().size());
        PositionPair pair = dealt.getValidWords().keySet().iterator().next();
        BoardWord board = dealt.getValidWords().get(pair).iterator().next();
        String word = board.getWord();
        assertTrue(word, TrieDictionary.getInstance().isDictionaryWord(word));
        assertTrue(word, word.length() <= new Level(args.getLevel(), 0, 0, 0).getMaxWordLength());
        // The previous strings are reversed so that joining them reads left to right up to the
        // pivot.
        List<String> tiles = new ArrayList<>(board.getPreviousStrings());
        Collections.reverse(tiles);
        String before = String.join("", tiles);
        String after = String.join("", board.getNextStrings());
        tiles.addAll(board.getNextStrings());
        // An active letter of '#' means the word is built only from dealt tiles. Otherwise the
        // word is before + pivot letter + after, and the pivot letter is not dealt. For WATER on
        // pivot T with tiles "WA" and "ER", getNoOfTiles is 3 but only 2 tiles are dealt.
        boolean first = board.getActiveLetter() == '#';
        assertEquals(word, first ? after : before + board.getActiveLetter() + after);
        assertEquals(args.getNoOfTiles() - (first ? 0 : 1), tiles.size());
        if (!first) {
            // The letters before and after the pivot must fit in that pivot's free cells on each
            // side.
            assertTrue(word + " fits before " + pair, before.length() <= pair.getPrevious());
            assertTrue(word + " fits after " + pair, after.length() <= pair.getNext());
        }
        for (String tile : tiles) {
            assertTrue(tile, tile.length() >= 1 && tile.length() <= 3);
        }
        List<String> dealtTiles = new ArrayList<>(dealt.getSplits());
        Collections.sort(dealtTiles);
        Collections.sort(tiles);
        // Sorting both lists compares them as multisets, since the dealt order may differ from the
        // word order.
        assertEquals("the dealt sets are the word's tiles", tiles, dealtTiles);
        return dealt;
    }

    @Test
    public void dealtWordFitsTheFreeCellsAroundItsPivot() {
        for (int i = 0; i < 40; i++) {
            // Repeated because each deal is random. The pivots are E with 1 cell before and 4
            // after, E with 4 before and 0 after, and T with 2 on each side.
            deal(args(4, 'E', 1, 4, 'E', 4, 0, 'T', 2, 2));
        }
        // No free cell on either side of the only pivot, so the engine returns null.
        assertNull("no room anywhere: nothing dealt", engine.getTileSets(args(1, 'E', 0, 0)));
    }

    @Test(timeout = 20000)
    public void everyLevelUpToTwentyDeals() {
        for (int level = 1; level <= 20; level++) {
            for (int i = 0; i < 5; i++) {
                // '#' with unlimited room asks for a word with no pivot; A and E with 9 cells on
                // each side ask for one on a pivot.
                deal(args(level, '#', Integer.MAX_VALUE, Integer.MAX_VALUE));
                deal(args(level, 'A', 9, 9, 'E', 9, 9));
            }
        }
    }

    @Test
    public void splitterCutsAroundThePivotIntoTableSizes() {
        FixedNoTileSetSplitGenerator splitter = new FixedNoTileSetSplitGenerator();
        splitter.init(new Random(7));
        String word = "DIRECTION";
        // Pivot -1 means no pivot; 0 to 8 index the nine letters of DIRECTION.
        for (int pivot = -1; pivot < 9; pivot++) {
            for (int tiles = 3; tiles <= 4; tiles++) {
                TileSetSplits splits = splitter.getSplits(word, pivot, tiles);
                if (pivot >= 0 && splits.isEmpty()) {
                    continue; // no table row fits this cut; the engine then draws again
                }
                // The word without its pivot letter: pivot 3 ('E') gives "DIR" + "CTION".
                String rest = pivot < 0 ? word : word.substring(0, pivot) + word.substring(pivot + 1);
                assertEquals(rest, String.join("", splits.getPreviousTileSets()) + String.join("", splits.getNextTileSets()));
                // With a pivot, the pivot letter uses up one of the requested tiles.
                assertEquals(pivot < 0 ? tiles : tiles - 1, splits.getPreviousTileSets().size() + splits.getNextTileSets().size());
                // There are no tiles before the pivot exactly when the pivot is the first letter
                // or there is none.
                assertEquals(pivot <= 0, splits.getPreviousTileSets().isEmpty());
            }
        }
        // "A" with its only letter as pivot leaves nothing to split, so the result is empty.
        assertTrue(splitter.getSplits("A", 0, 1).isEmpty());
        // These are rejected: a blank word, a pivot at or past the end, a pivot below -1, more
        // tiles than letters, and zero tiles.
        for (Object[] bad : new Object[][] {{" ", -1, 1}, {"WATER", 5, 3}, {"WATER", -2, 3}, {"WATER", 0, 6}, {"WATER", 0, 0}}) {
            try {
                splitter.getSplits((String) bad[0], (Integer) bad[1], (Integer) bad[2]);
                fail(Arrays.toString(bad));
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void possibilitiesGiveTwoOrThreeLetterTilesThatAddUp() {
        TileSplitsPossibilities table = new TileSplitsPossibilities(new Random(3));
        // For lengths 1 to 10, every listed tile count gives sizes that add up to the length, each
        // between 1 and 3, with at most one single letter.
        for (int length = 1; length <= 10; length++) {
            for (int tiles : table.getValidNoOfTilesForWordLength(length)) {
                List<Integer> sizes = table.getTileSplits(tiles, length);
                assertEquals(tiles, sizes.size());
                assertEquals(length, sizes.stream().mapToInt(Integer::intValue).sum());
                assertTrue(sizes.toString(), sizes.stream().allMatch(s -> s >= 1 && s <= 3)
                        && sizes.stream().filter(s -> s == 1).count() <= 1);
            }
        }
        // Five letters can be dealt as 2 or 3 tiles; there is no table at all for 11 letters.
        assertEquals(Arrays.asList(2, 3), table.getValidNoOfTilesForWordLength(5));
        assertNull(table.getValidNoOfTilesForWordLength(11));
        // A count the table lacks gives an empty list, not an exception.
        assertTrue("no row for 1 tile of 5", table.getTileSplits(1, 5).isEmpty());
        // Rejected: zero tiles, more tiles than letters, and a length of zero.
        for (int[] bad : new int[][] {{0, 5}, {6, 5}, {1, 0}}) {
            try {
                table.getTileSplits(bad[0], bad[1]);
                fail(Arrays.toString(bad));
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
