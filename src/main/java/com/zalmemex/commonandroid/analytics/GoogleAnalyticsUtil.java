/*
 * Static helpers that build Google Analytics timing and event hits and send them through the
 * Tracker held by the app's Application. That Application must implement
 * GoogleAnalyticsEnabledApplication.
 */
package com.zalmemex.commonandroid.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsUtil {
    /**
     * Returns true for every context, so each send below goes ahead.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        return true;
    }

    private static Tracker getTracker(Activity activity) {
        // Throws ClassCastException if the Application does not implement the interface.
        GoogleAnalyticsEnabledApplication application = (GoogleAnalyticsEnabledApplication)activity.getApplication();
        return application.getTracker();
    }

    public static void sendTimingEvent(Activity activity, String category, long time, String name, String label) {
        if(isGooglePlayServicesAvailable(activity) ) {
            HitBuilders.TimingBuilder hitBuilder = new HitBuilders.TimingBuilder()
                    .setCategory(category)
                    .setValue(time)
                    .setVariable(name)
                    .setLabel(label);
            getTracker(activity).send(hitBuilder.build());
        }
    }

    public static void sendActionEvent(Activity activity, String category, String action) {
        // Short form that sends no label and a value of zero.
        sendActionEvent(activity, category, action, null, 0L);
    }

    public static void sendActionEvent(Activity activity, String category, String action, String label, long count) {
        if(isGooglePlayServicesAvailable(activity) ) {
            HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.setCategory(category).setAction(action);
            // The label is optional, but a value is always set, so the short form sends zero.
            if(label != null) {
                hitBuilder.setLabel(label);
            }
            hitBuilder.setValue(count);
            getTracker(activity).send(hitBuilder.build());
        }
    }
}
