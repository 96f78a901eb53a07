/*
 * Declares the hint contract: react to game events, report and consume hints of each kind, and
 * tell how many hints an event adds.
 */
package com.zalmemex.wordchain.model;

import com.zalmemex.wordchain.model.beans.Hint;
import com.zalmemex.wordchain.model.beans.event.Event;

import java.io.Serializable;

public interface IHintManager extends Serializable{
	public void handleEvent(Event event);
	public int getNoOfHints(Hint hint);
	public String consumeHint(Hint hint,GameState gameState);
	public int getNoOfHintsToAdd(Event event);
}
