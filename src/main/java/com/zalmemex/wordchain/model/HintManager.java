/*
 * Keeps hint counts in a DAO, seeding each Hint type with 10 on construction if it is absent. It
 * grants word-suggestion hints for level milestones and watched ads, and spends a hint by
 * revealing the first expected word of the current board. Grants and consumptions are also
 * reported to analytics when a logger is available.
 */
package com.zalmemex.wordchain.model;

import com.zalmemex.common.analytics.AnalyticsFactory;
import com.zalmemex.common.analytics.IAnalyticsLogger;
import com.zalmemex.wordchain.dao.IHintDao;
import com.zalmemex.wordchain.model.beans.Hint;
import com.zalmemex.wordchain.model.beans.event.AdWatchedEvent;
import com.zalmemex.wordchain.model.beans.event.Event;
import com.zalmemex.wordchain.model.beans.event.LevelCompletedEvent;
import com.zalmemex.wordchain.model.util.TileUtils;

import java.util.List;

public class HintManager implements IHintManager {
    public static final int FIRST_TIME_HINT_COUNT = 10;
    private static final int HINT_LEVEL = 5;
    private static final int HINTS_TO_ADD_FOR_ADS = 1;
    private IHintDao hintDao;

    public HintManager(IHintDao hintDao) {
        this.hintDao = hintDao;
        init();
    }

    private void init() {
        for (Hint hint : Hint.values()) {
            if (!hintDao.containsHint(hint)) {
                hintDao.addHint(hint, FIRST_TIME_HINT_COUNT);
            }
        }
    }


    @Override
    public void handleEvent(Event event) {
        // Every grant goes to WordSuggestion, whichever event produced it.
        int noOfHintsToAdd = getNoOfHintsToAdd(event);
        if (noOfHintsToAdd > 0) {

            IAnalyticsLogger analyticsLogger = AnalyticsFactory.getInstance();
            if (analyticsLogger != null) {
                analyticsLogger.sendActionEvent(null, "HintAdded", null, 0L);
            }
            hintDao.addHint(Hint.WordSuggestion, noOfHintsToAdd);
        }
    }

    @Override
    public int getNoOfHintsToAdd(Event event) {
        int noOfHintsToAdd = 0;
        if (event == null) {
            noOfHintsToAdd = 0;
        } else if (event instanceof LevelCompletedEvent) {
            int levelCompleted = ((LevelCompletedEvent) event).getLevelCompleted();
            // Levels at or below zero earn nothing, and positive multiples of 5 earn one: level 10
            // gives 1, level 7 gives 0. Null and events of any other type give 0.
            if (levelCompleted <= 0) {
                noOfHintsToAdd = 0;
            } else if (levelCompleted % HINT_LEVEL == 0) {//Add Hints only at milestones 5,10,15 etc
                noOfHintsToAdd = 1;
            }
        } else if (event instanceof AdWatchedEvent) {
            noOfHintsToAdd = HINTS_TO_ADD_FOR_ADS;
        }
        return noOfHintsToAdd;
    }

    @Override
    public String consumeHint(Hint hint, GameState gameState) {
        String word=null;
        List<String> expectedWords = TileUtils.getExpectedWords(gameState.getValidBoardWords());
        // A hint is charged only when there is a non-null first expected word; otherwise nothing
        // is decremented and null is returned.
        if(expectedWords!=null && expectedWords.size()!=0 && expectedWords.get(0)!=null){
            hintDao.decreaseHint(hint,1);
            word=expectedWords.get(0);
            IAnalyticsLogger analyticsLogger = AnalyticsFactory.getInstance();
            if (analyticsLogger != null) {
                analyticsLogger.sendActionEvent(null, "HintConsumed", word, 1L);
            }
            // Also counted on the game state for the match total.
            gameState.addHintUsed(1);
        }
        return word;
    }

    @Override
    public int getNoOfHints(Hint hint) {
        return hintDao.getNoOfHints(hint);
    }

}
