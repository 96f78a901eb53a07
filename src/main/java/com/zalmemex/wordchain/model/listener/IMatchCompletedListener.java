/*
 * Serializable callback told, with the reason, when a match ends.
 */
package com.zalmemex.wordchain.model.listener;

import com.zalmemex.wordchain.model.beans.MatchEndReason;

import java.io.Serializable;

public interface IMatchCompletedListener extends Serializable{
	void matchCompleted(MatchEndReason matchEndreason);
}
