/*
 * Checks that GameStatsUtil folds two finished matches into the app's stored statistics, keeping
 * bests as maxima and totals as sums, and that clearing sets them back to zero.
 */
package com.zalmemex.wordchain.stats;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.GameStatistics;
import com.zalmemex.wordchain.model.beans.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GameStatsUtil merging finished matches into the stored statistics. */
@RunWith(RobolectricTestRunner.class)
public class GameStatsUtilTest {

    /**
     * Builds a finished match from an anonymous GameState that overrides only score, words per
     * minute, level and word count; the Level is built as new Level(level, 0, level + 5, 60), so
     * only its first argument varies between matches.
     */
    private static GameState match(int score, double wordsPerMin, int level, int words) {
        return new GameState() {
            @Override public int getScore() { return score; }
            @Override public double getWordsPerMin() { return wordsPerMin; }
            @Override public Level getCurrentLevel() { return new Level(level, 0, level + 5, 60); }
            @Override public int getNoOfWords() { return words; }
        };
    }

    @Test
    public void matchesMergeIntoStoredStatisticsAndClearResetsThem() {
        // Robolectric gives each test a fresh application, so the statistics start empty and the
        // two matches below are the only ones counted.
        Application app = RuntimeEnvironment.getApplication();
        GameStatsUtil.updateGameStatistics(app, match(120, 9.25, 3, 20));
        GameStatsUtil.updateGameStatistics(app, match(90, 8.5, 2, 15));

        GameStatistics stats = GameStatsUtil.getStatistics(app);
        // Bests take the larger value of the two matches: score 120 over 90, 9.25 over 8.5 (the
        // getWordsPerMin value is read back through getBestLettersPerMin), level 3 over 2 and
        // words 20 over 15.
        assertEquals(120, stats.getBestScore());
        assertEquals(9.25, stats.getBestLettersPerMin(), 0);
        assertEquals(3, stats.getMaxLevelReached());
        assertEquals(20, stats.getMaxNoOfWordsInGame());
        // Totals add across matches: 20 + 15 words gives 35, and two update calls give 2 games.
        assertEquals(35, stats.getToatlNoOfWords());
        assertEquals(2, stats.getTotalNoOfGames());

        GameStatsUtil.clearGameStatistics(app);
        stats = GameStatsUtil.getStatistics(app);
        assertEquals(0, stats.getBestScore());
        assertEquals(0, stats.getTotalNoOfGames());
        assertEquals(0, stats.getToatlNoOfWords());
    }
}
