/*
 * Runs HintManager against the real shared-preferences hint store under Robolectric. The tests
 * check when ten word-suggestion hints are given to start, how many hints finished levels and
 * watched ads earn, and that revealing a word spends one hint. A few steps change the count
 * through the store directly, then read it back through a new manager.
 */
package com.zalmemex.wordchain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zalmemex.wordchain.model.beans.BoardWord;
import com.zalmemex.wordchain.model.beans.Hint;
import com.zalmemex.wordchain.model.beans.PositionPair;
import com.zalmemex.wordchain.model.beans.ValidBoardWords;
import com.zalmemex.wordchain.model.beans.event.AdWatchedEvent;
import com.zalmemex.wordchain.model.beans.event.LevelCompletedEvent;
import com.zalmemex.wordchain.provider.SharedPrefHintDaoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** HintManager over the shared-preferences hint store. */
@RunWith(RobolectricTestRunner.class)
public class HintManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store is built on the Robolectric application, so hint counts persist between managers
     * within one test.
     */
    private final SharedPrefHintDaoImpl dao = new SharedPrefHintDaoImpl(app);

    /**
     * Gives each word its own pivot by passing valid.size() (0, 1, ...) as the third PositionPair
     * value, so later words do not overwrite earlier ones in the map.
     */
    private static GameState boardExpecting(String... words) {
        Map<PositionPair, Set<BoardWord>> valid = new HashMap<>();
        for (String word : words) {
            PositionPair pivot = new PositionPair(0, 0, valid.size(), 0, 0);
            valid.put(pivot, Collections.singleton(new BoardWord(pivot, null, null, word, word.charAt(0))));
        }
        GameState state = new GameState();
        state.setValidBoardWords(new ValidBoardWords(valid, null));
        return state;
    }

    @Test
    public void seedsTenHintsOnlyWhenNoneAreStored() {
        // A fresh store starts at 10; after spending 7, a new manager reads back 3 and does not
        // reset it.
        assertEquals(10, new HintManager(dao).getNoOfHints(Hint.WordSuggestion));
        dao.decreaseHint(Hint.WordSuggestion, 7);
        assertEquals(3, new HintManager(dao).getNoOfHints(Hint.WordSuggestion));
        dao.decreaseHint(Hint.WordSuggestion, 3);
        // A stored count of zero is not topped back up to 10, so the start-up grant depends on
        // nothing being stored, not on the count being zero.
        assertEquals(0, new HintManager(dao).getNoOfHints(Hint.WordSuggestion));
    }

    @Test
    public void earnsOneHintAtEveryFifthLevelAndPerWatchedVideo() {
        HintManager hints = new HintManager(dao);
        // Only positive multiples of five earn a hint: levels 5, 10 and 15 earn one, while 0 and
        // -5 earn none.
        int[] levels = {-5, 0, 1, 4, 5, 6, 10, 15};
        int[] earned = {0, 0, 0, 0, 1, 0, 1, 1};
        for (int i = 0; i < levels.length; i++) {
            assertEquals("level " + levels[i], earned[i], hints.getNoOfHintsToAdd(new LevelCompletedEvent(levels[i])));
        }
        assertEquals(0, hints.getNoOfHintsToAdd(null));
        hints.handleEvent(new LevelCompletedEvent(4));
        hints.handleEvent(new LevelCompletedEvent(5));
        hints.handleEvent(new AdWatchedEvent());
        // 10 to start, plus 0 for level 4, plus 1 for level 5, plus 1 for the ad.
        assertEquals(12, hints.getNoOfHints(Hint.WordSuggestion));
    }

    @Test
    public void eachRevealSpendsOneHintAndNeverGoesBelowZero() {
        HintManager hints = new HintManager(dao);
        GameState state = boardExpecting("CAT", "DOG");
        // One of the two expected words is revealed, the stored count goes from 10 to 9, and the
        // game state records one hint used.
        String revealed = hints.consumeHint(Hint.WordSuggestion, state);
        assertEquals(true, revealed.equals("CAT") || revealed.equals("DOG"));
        assertEquals(9, hints.getNoOfHints(Hint.WordSuggestion));
        assertEquals(1, state.getNoOfHintsUsed());

        // A board with no expected words reveals nothing and spends nothing.
        assertNull(hints.consumeHint(Hint.WordSuggestion, boardExpecting()));
        assertEquals(9, hints.getNoOfHints(Hint.WordSuggestion));

        // Brings the store to zero; consuming once more leaves it at zero.
        dao.decreaseHint(Hint.WordSuggestion, 9);
        hints.consumeHint(Hint.WordSuggestion, state);
        assertEquals(0, hints.getNoOfHints(Hint.WordSuggestion));
    }
}
