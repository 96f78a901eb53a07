/*
 * Builds a FeedbackData by setting the given feedback type, the content text and the SystemData on
 * a new bean, and returns it.
 */
package com.zalmemex.wordchain.analytics.util;

import com.zalmemex.common.utils.beans.SystemData;
import com.zalmemex.wordchain.model.beans.FeedbackData;

public class FeedbackUtil {

	public static FeedbackData getFeedback(String type, String content, SystemData systemData){
		
		FeedbackData feedback = new FeedbackData();
		feedback.setFeedbackContent(content);
		feedback.setFeedbackType(type);
		feedback.setSystemData(systemData);
		return feedback;
	}
	
}
