/*
 * Adapts the common analytics logger interface to GoogleAnalyticsUtil for one activity, filling a
 * missing category from AnalyticsContext.
 */
package com.zalmemex.commonandroid.analytics;

import android.app.Activity;

import com.zalmemex.common.analytics.AnalyticsContext;
import com.zalmemex.common.analytics.IAnalyticsLogger;

public class GoogleAnalyticsUiLogger implements IAnalyticsLogger{
    private Activity activity;

    public GoogleAnalyticsUiLogger(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void sendActionEvent(String category, String action, String label, long count) {
        if(category == null) {
            category = AnalyticsContext.getCategoryContext();
        }
        GoogleAnalyticsUtil.sendActionEvent(activity, category, action, label, count);
        // Cleared after every send, so a category set for one event does not carry over to later
        // ones.
        AnalyticsContext.setCategoryContext(null);
    }

}
