package com.zalmemex.common.analytics;

/**
 * Keeps the analytics category for the next event sent without one.
 */
public class AnalyticsContext {
    private static volatile String categoryContext;

    public static void setCategoryContext(String category) {
        categoryContext = category;
    }

    public static String getCategoryContext() {
        return categoryContext;
    }
}
