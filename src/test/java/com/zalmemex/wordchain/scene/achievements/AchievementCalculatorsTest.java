/*
 * Checks what each achievement calculator asks for, turning its actions into strings so they can
 * be compared with an expected list. afterLevel builds a real game whose last completed level has
 * a set level number, word count and number of hints used. The calculators cover games played,
 * words formed, completed levels with and without hints, and weekly rank.
 */
package com.zalmemex.wordchain.scene.achievements;

import static com.zalmemex.wordchain.R.string.*;
import static org.junit.Assert.assertEquals;

import com.zalmemex.wordchain.model.BoardFakes;
import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.Level;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;
import com.zalmemex.wordchain.scene.achievements.action.calculators.CompletedLevelActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.CompletedLevelWithoutHintsActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.GamesPlayedActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.IAchievementActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.WeeklyTopScoreRankActionCalculator;
import com.zalmemex.wordchain.scene.achievements.action.calculators.WordsFormedActionCalculator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** What each achievement calculator asks for, as "resource id" (unlock) or "resource id +step". */
public class AchievementCalculatorsTest {

    /**
     * An unlock is shown as the id alone; a step is shown as the id plus " +" and its step size.
     */
    private static List<String> actions(IAchievementActionCalculator calculator) {
        List<String> out = new ArrayList<>();
        for (AchievementAction action : calculator.calculateActions()) {
            boolean unlock = action.getAchievementType() == AchievementType.UNLOCK;
            out.add(action.getAchievementResourceId() + (unlock ? "" : " +" + action.getIncrementValue()));
        }
        return out;
    }

    /**
     * An id followed by a String is given that string as its step, and ++i skips over it; an id
     * followed by anything else is an unlock.
     */
    private static List<String> expect(Object... idsAndSteps) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < idsAndSteps.length; i++) {
            boolean step = i + 1 < idsAndSteps.length && idsAndSteps[i + 1] instanceof String;
            out.add(idsAndSteps[i] + (step ? " +" + idsAndSteps[++i] : ""));
        }
        return out;
    }

    /** A game whose last completed level is the given one, with that many words formed. */
    private static GameState afterLevel(int level, int words, int hints) {
        GameState game = BoardFakes.game(new BoardFakes.Factory(), new BoardFakes.Clock());
        // The level needs level + 5 words and has 100 time; the number of words formed is set just
        // after.
        Level done = new Level(level, 0, level + 5, 100);
        done.setNoOfWordsFormed(words);
        game.getLevelManager().getCompletedLevels().add(done);
        game.addHintUsed(hints);
        return game;
    }

    @Test
    public void gamesPlayedAndWordsFormedStepTheirCounters() {
        // Each finished game steps all four game counters by 1.
        assertEquals(expect(achievement_play_10_games, "1", achievement_play_100_games, "1",
                achievement_play_500_games, "1", achievement_play_2500_games, "1"),
                actions(new GamesPlayedActionCalculator()));
        // With 13 words, the three smaller counters step by 13 and the two largest by 3, since 13
        // / 5 = 2.6 rounds up.
        assertEquals("the two largest step by a fifth, rounded", expect(achievement_form_100_words, "13",
                achievement_form_2500_words, "13", achievement_form_10000_words, "13",
                achievement_form_25000_words, "3", achievement_form_50000_words, "3"),
                actions(new WordsFormedActionCalculator(afterLevel(3, 13, 0))));
        // With 12 words, 12 / 5 = 2.4 rounds down to 2.
        assertEquals(achievement_form_50000_words + " +2",
                actions(new WordsFormedActionCalculator(afterLevel(3, 12, 0))).get(4));
    }

    @Test
    public void completedLevelMilestonesAddUpAndNeedNoHints() {
        // Level 4 reaches no milestone. With hints used, level 19 still earns 5 and 10, and level
        // 30 earns every milestone up to and including 30.
        assertEquals(expect(), actions(new CompletedLevelActionCalculator(afterLevel(4, 9, 0))));
        assertEquals(expect(achievement_complete_level_5, achievement_complete_level_10),
                actions(new CompletedLevelActionCalculator(afterLevel(19, 9, 2))));
        assertEquals(expect(achievement_complete_level_5, achievement_complete_level_10,
                achievement_complete_level_20, achievement_complete_level_30),
                actions(new CompletedLevelActionCalculator(afterLevel(30, 9, 0))));

        // Level 20 with no hints earns 5, 10 and 20. A single hint, or a level below 5, earns
        // nothing.
        assertEquals(expect(achievement_complete_level_5_without_hints, achievement_complete_level_10_without_hints,
                achievement_complete_level_20_without_hints),
                actions(new CompletedLevelWithoutHintsActionCalculator(afterLevel(20, 9, 0))));
        assertEquals(expect(), actions(new CompletedLevelWithoutHintsActionCalculator(afterLevel(20, 9, 1))));
        assertEquals(expect(), actions(new CompletedLevelWithoutHintsActionCalculator(afterLevel(4, 9, 0))));
    }

    @Test
    public void weeklyRankUnlocksEveryTierItIsWithin() {
        int top500 = achievement_reach_top_500_weekly_score_rank;
        int top100 = achievement_reach_top_100_weekly_score_rank;
        int top10 = achievement_reach_top_10_weekly_score_rank;
        // Rank 0 and rank 501 earn nothing; each tier includes its edge (500, 100, 10), and every
        // higher tier is unlocked as well.
        long[] ranks = {0, 501, 500, 100, 11, 10, 1};
        Object[][] tiers = {{}, {}, {top500}, {top500, top100}, {top500, top100}, {top500, top100, top10},
            {top500, top100, top10}};
        for (int i = 0; i < ranks.length; i++) {
            assertEquals("rank " + ranks[i], expect(tiers[i]), actions(new WeeklyTopScoreRankActionCalculator(ranks[i])));
        }
    }
}
