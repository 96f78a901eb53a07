/*
 * Puts a match's statistics and the SystemData together in one WCAnalyticsData bean, so both can
 * be sent as a single analytics record.
 */
package com.zalmemex.wordchain.analytics.util;

import com.zalmemex.common.utils.beans.SystemData;
import com.zalmemex.wordchain.model.beans.MatchStatistics;
import com.zalmemex.wordchain.model.beans.WCAnalyticsData;

public class WCAnalyticsDataUtil {

	public static WCAnalyticsData getAnalyticsData(MatchStatistics matchStatistics, SystemData systemData){
		WCAnalyticsData wcAnalyticsData = new WCAnalyticsData();
		wcAnalyticsData.setMatchStatistics(matchStatistics);
		wcAnalyticsData.setSystemData(systemData);
		return wcAnalyticsData;
	}
}
