/*
 * A feedback record queued for upload. Data's type tag routes it, and the feedback type and
 * content are set after construction.
 */
package com.zalmemex.wordchain.model.beans;

import com.zalmemex.common.utils.beans.Data;

public class FeedbackData extends Data {
	public static final String FEEDBACK_DATA_TYPE = "feedback";
	/**
	 * Kept at 1 like Data's id, so serialized feedback stays readable while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String feedbackType;
	private String feedbackContent;

	public FeedbackData() {
		// Data type tag is "feedback", the queue SyncDataStoreUtil sends first.
		super(FEEDBACK_DATA_TYPE);
	}

	public void setFeedbackType(String feedbackType) {
		this.feedbackType = feedbackType;
	}

	public void setFeedbackContent(String feedbackContent) {
		this.feedbackContent = feedbackContent;
	}
}
