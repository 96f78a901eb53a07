// Stand-in for Google Analytics' GoogleAnalytics (Google Play services): hands out trackers and, when asked,
// sends a screen view hit to them each time an activity starts.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    private final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new GoogleAnalytics(appContext);
        }
        return instance;
    }

    /** From now on every started activity sends a screen view hit to this instance's trackers. */
    public void enableAutoActivityReports(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                for (Tracker tracker : trackers) {
                    tracker.send(new HitBuilders.ScreenViewBuilder(activity.getClass().getName()).build());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The configuration resource is not read; the tracker logs its hits instead of dispatching them. */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker();
        trackers.add(tracker);
        return tracker;
    }
}
