/*
 * Base activity that passes each lifecycle callback it overrides to an optional AdsManager. It
 * also installs a Google Analytics UI logger on every create and reports how long the screen
 * stayed started. The ad manager exists only if a subclass calls init with a non-null listener.
 * For the manager's onCreate to run, init must be called before super.onCreate.
 */
package com.zalmemex.wordchain;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalmemex.common.analytics.AnalyticsFactory;
import com.zalmemex.commonandroid.ads.AdsManager;
import com.zalmemex.commonandroid.ads.listener.AdListener;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUiLogger;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;

/**
 * Abstract activity for handling common ad flows.
 */
public class WCAbstractActivity extends Activity {

    /**
     * Object for {@link AdsManager}.
     */
    protected AdsManager adManager;

    /**
     * Set in onStart; onStop reports the time since the latest start, so a start at 10,000 ms and
     * a stop at 13,500 ms sends 3,500 ms.
     */
    private long startTime;

    protected void init(@NonNull AdListener adListener) {
        // A null listener leaves adManager null, and every lifecycle forward below is then
        // skipped.
        if (null != adListener) {
            adManager = new AdsManager(this, adListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != adManager) {
            adManager.onCreate();
        }
        // The global analytics logger is replaced on each activity creation, so the most recently
        // created activity's logger is the one in use.
        AnalyticsFactory.setAnalyticsLogger(new GoogleAnalyticsUiLogger(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != adManager) {
            adManager.onStart();
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != adManager) {
            adManager.onStop();
        }
        long timeSpentInMillis = System.currentTimeMillis() - startTime;
        GoogleAnalyticsUtil.sendTimingEvent(this, "ScreenTiming", timeSpentInMillis, "UserPageTiming", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adManager) {
            adManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adManager) {
            adManager.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (null != adManager) {
            adManager.onBackPressed();
        }
    }

}
