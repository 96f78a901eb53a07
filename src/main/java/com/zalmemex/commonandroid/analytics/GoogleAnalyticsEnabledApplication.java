/*
 * Lets GoogleAnalyticsUtil get the Tracker by casting an activity's Application to this type.
 */
package com.zalmemex.commonandroid.analytics;

import com.google.android.gms.analytics.Tracker;

public interface GoogleAnalyticsEnabledApplication {
    public Tracker getTracker();
}
