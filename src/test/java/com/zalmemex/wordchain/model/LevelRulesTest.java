/*
 * Checks the level arithmetic: the time given for a new level, the move score and time bonus, and
 * how LevelManager moves through levels. A single clock serves as both tick source and countdown.
 * formWords spaces words evenly in ticks, so the time per word, and the figures built from it, are
 * known exactly.
 */
package com.zalmemex.wordchain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.util.LevelScoreUtil;
import com.zalmemex.wordchain.model.util.LevelTimeUtil;

import org.junit.Test;

import java.util.Arrays;

/** Level time, score and progress rules: LevelTimeUtil, LevelScoreUtil and LevelManager. */
public class LevelRulesTest {

    private final BoardFakes.Clock clock = new BoardFakes.Clock();

    @Test
    public void levelTimeFollowsItsFormulaWithinItsClamps() {
        // An average of -1 means there is none yet, so the time is 20 per word: 6 × 20 = 120, and
        // the 500 buffer is ignored.
        assertEquals("no average yet: 20 a word", 120, LevelTimeUtil.getTimeForNewLevel(500, 6, -1.0));
        assertEquals("worked example", 72, LevelTimeUtil.getTimeForNewLevel(100, 8, 10));
        // Eight words at an average of 10 give 80; the two clamp cases give 40 (half of 80) and
        // 2400 (one and a half times 8 × 200).
        assertEquals("large buffer: at most half off", 40, LevelTimeUtil.getTimeForNewLevel(100000, 8, 10));
        assertEquals("deep deficit: at most half more", 2400, LevelTimeUtil.getTimeForNewLevel(0, 8, 200));
        // Null, or fewer than three entries, gives -1. Of four entries only the last three count:
        // (2 + 4 + 9) / 3 = 5.
        assertEquals(-1, LevelTimeUtil.getAvgTimeTakenOfLastThreeLevels(null), 0);
        assertEquals(-1, LevelTimeUtil.getAvgTimeTakenOfLastThreeLevels(Arrays.asList(1.0, 2.0)), 0);
        assertEquals("last three only", 5, LevelTimeUtil.getAvgTimeTakenOfLastThreeLevels(
                Arrays.asList(100.0, 2.0, 4.0, 9.0)), 1e-9);
    }

    @Test
    public void levelScoreCountsLettersAndRewardsSpeed() {
        assertEquals(0, LevelScoreUtil.getMoveScore(null));
        // A move scores its letter count; a null word scores 0.
        assertEquals(5, LevelScoreUtil.getMoveScore("WATER"));
        Level level = new Level(1, 0, 6, 120);
        level.setRemainingLevelWords(2);
        level.setLevelTime(30);
        // Six words were set and two remain, so 4 were formed: 400 / 30 = 13.3, rounded up to 14.
        assertEquals("ceil(4 * 100 / 30)", 14, LevelScoreUtil.getLevelTimeBonusScore(level));
    }

    /**
     * Each step adds the remaining gap divided by the words still to form. The last step divides
     * by 1, so the tick always ends exactly at endTick; from 0 to 50 over 5 words, each step is
     * 10.
     */
    private LevelManager formWords(LevelManager manager, int words, long endTick) {
        for (int i = 0; i < words; i++) {
            clock.tick += (endTick - clock.tick) / (words - i);
            manager.formWord("WATER", null);
        }
        return manager;
    }

    @Test
    public void levelsNeedLevelPlusFiveWordsAndCarryTheirTime() {
        LevelManager manager = new LevelManager(1, clock, clock);
        assertEquals(6, manager.getCurrentLevel().getRemainingLevelWords());
        assertEquals(120, manager.getCurrentLevel().getTimeToAddForLevel());
        formWords(manager, 5, 50);
        // A null word returns false and adds nothing, leaving 5 words × 5 letters.
        assertFalse(manager.formWord(null, null));
        assertEquals("a miss scores nothing", 25, manager.getScore());
        // Level 1 needs 6 words, so the sixth returns true.
        assertTrue("the sixth word ends level 1", manager.formWord("WATER", null));

        // The level's time is taken from the tick (60) and its remaining time from the countdown
        // (40).
        clock.tick = 60;
        clock.time = 40;
        Level first = manager.increaseLevel();
        assertEquals("LEVEL_COMPLETED", first.getLevelEndReason());
        assertEquals(60, first.getLevelTime());
        assertEquals(40, first.getTimeRemainingAtEndOfLevel());
        // 6 words × 5 = 30, plus ceil(6 × 100 / 60) = 10.
        assertEquals("30 for words + ceil(600 / 60) bonus", 40, manager.getScore());
        assertEquals(2, manager.getCurrentLevel().getLevel());
        assertEquals(7, manager.getCurrentLevel().getRemainingLevelWords());
        // Level 2 needs 7 words and gets 7 × 20 = 140.
        assertEquals(140, manager.getCurrentLevel().getTimeToAddForLevel());

        // Levels 2 and 3 use 70 ticks for 7 words and 80 ticks for 8 words, so each word takes 10,
        // and level 3 ends with 100 on the countdown.
        formWords(manager, 7, 130);
        manager.increaseLevel();
        formWords(manager, 8, 210);
        clock.time = 100;
        manager.increaseLevel();
        // per-word times 10, 10, 10 -> average 10; 100 - 0.25*10*9 = 77.5 -> penalty 0.129 -> ceil(8.7) = 9
        assertEquals(9 * 9, manager.getCurrentLevel().getTimeToAddForLevel());
        // After the third increase, the previous level is level 3.
        assertEquals(3, manager.getPreviousLevel().getLevel());
    }

    @Test
    public void wordsPerMinuteLeavesOutAUserEndedLevel() {
        LevelManager manager = new LevelManager(1, clock, clock);
        manager.formWord("WATER", null);
        manager.endCurrentLevel(MatchEndReason.TIME_OUT.toString());
        // A level ended with no ticks passed gives a rate of 0.
        assertEquals("no time played", 0, manager.getWordsPerMin(), 0);

        for (MatchEndReason reason : new MatchEndReason[] {MatchEndReason.USER_ENDED, MatchEndReason.TIME_OUT}) {
            clock.tick = 0;
            // Level 1 takes 6 words over 60 ticks, then level 2 takes 2 words over ticks 60 to 90.
            manager = formWords(new LevelManager(1, clock, clock), 6, 60);
            manager.increaseLevel();
            formWords(manager, 2, 90);
            manager.endCurrentLevel(reason.toString());
            // When the user ends level 2, only level 1 counts: 6 words in 60 ticks gives 6.0. On
            // time-out both levels count: 8 words in 90 ticks gives 5.33, and a delta of 0 means
            // the rate must already be rounded to two places.
            assertEquals(reason.toString(), reason == MatchEndReason.USER_ENDED ? 6.0 : 5.33,
                    manager.getWordsPerMin(), 0);
        }
    }
}
