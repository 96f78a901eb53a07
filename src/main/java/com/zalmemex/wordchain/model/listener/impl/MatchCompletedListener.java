/*
 * Reports a finished match to the GameState it was built with.
 */
package com.zalmemex.wordchain.model.listener.impl;

import com.zalmemex.wordchain.model.GameState;
import com.zalmemex.wordchain.model.beans.MatchEndReason;
import com.zalmemex.wordchain.model.listener.IMatchCompletedListener;

public class MatchCompletedListener implements IMatchCompletedListener {
	
	private GameState gameState;
	
	public MatchCompletedListener(GameState gameState) {
		this.gameState = gameState;
	}
	@Override
	public void matchCompleted(MatchEndReason matchEndreason) {
		gameState.endCurrentLevel(matchEndreason.toString());
		gameState.registerMissedWord();
		gameState.setMatchEndReason(matchEndreason);
	}

}
