package com.zalmemex.common.analytics;

/**
 * Sends one user action to an analytics backend. A null category lets the logger pick the one
 * stored in AnalyticsContext.
 */
public interface IAnalyticsLogger {
    void sendActionEvent(String category, String action, String label, long count);
}
