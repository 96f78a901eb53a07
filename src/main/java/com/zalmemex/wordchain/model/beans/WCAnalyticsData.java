/*
 * Data record of type "analytics" that carries match statistics.
 */
package com.zalmemex.wordchain.model.beans;

import com.zalmemex.common.utils.beans.Data;

public class WCAnalyticsData extends Data {
	public static final String ANALYTICS_DATA_TYPE = "analytics";
	private static final int ANALYTICS_VERSION = 1;
	private static final long serialVersionUID = 1L;
	private MatchStatistics matchStatistics;
	public WCAnalyticsData() {
		super(ANALYTICS_DATA_TYPE);
		// Sets the version field inherited from Data to 1 after the type is passed up.
		this.version = ANALYTICS_VERSION;
	}
	
	public MatchStatistics getMatchStatistics() {
		return matchStatistics;
	}
	public void setMatchStatistics(MatchStatistics matchStatistics) {
		this.matchStatistics = matchStatistics;
	}

}
