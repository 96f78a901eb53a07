package com.zalmemex.common.analytics;

/**
 * Holds the app-wide analytics logger. getInstance returns null until a logger is set.
 */
public class AnalyticsFactory {
    private static volatile IAnalyticsLogger analyticsLogger;

    public static void setAnalyticsLogger(IAnalyticsLogger logger) {
        analyticsLogger = logger;
    }

    public static IAnalyticsLogger getInstance() {
        return analyticsLogger;
    }
}
