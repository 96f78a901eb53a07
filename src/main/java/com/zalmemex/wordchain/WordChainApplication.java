/*
 * Sets up one Google Analytics tracker at app start, and only when Google Play Services is
 * available. The tracker is tagged with a persisted UUID custom dimension. Activities reach this
 * tracker by casting getApplication() to this class.
 */
package com.zalmemex.wordchain;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsEnabledApplication;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.zalmemex.commonandroid.sysdata.SystemDataUtil;
import com.zalmemex.wordchain.util.GACustomDimension;

public class WordChainApplication extends Application implements GoogleAnalyticsEnabledApplication {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        if (GoogleAnalyticsUtil.isGooglePlayServicesAvailable(this)) {
            // Obtain the shared Tracker instance.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Turns on automatic screen reporting for activities.
            analytics.enableAutoActivityReports(this);

            // Tracker settings come from the ga_tracker_prod XML resource.
            mTracker = analytics.newTracker(R.xml.ga_tracker_prod);

            // Setting the UUID on the tracker makes every later hit from it carry that custom
            // dimension; the value comes from SystemDataUtil.ensureUuid using the "wc_prefs"
            // preferences.
            mTracker.set(GACustomDimension.UUID.getKey(), SystemDataUtil.ensureUuid(getApplicationContext(), "wc_prefs"));

        }
    }

    @Override
    public Tracker getTracker() {
        return mTracker;
    }
}
