/*
 * Wraps a MoPub interstitial for one activity. The constructor attaches a listener and starts the
 * first load, failed loads are retried a bounded number of times, and each dismissal triggers the
 * next load. Every lifecycle event is reported to analytics. The retry counter is shared state:
 * loadInterstitial resets it and the failure callback increments it.
 */
package com.zalmemex.commonandroid.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdManager {
    private static final int MAX_RETRY_ATTEMPTS = 3;
    private static final String TAG = "InterstitialAdManager";
    private static final String MOPUB_AD_UNIT_ID = "YOUR_MOPUB_AD_UNIT_ID";

    private final MoPubInterstitial mInterstitial;
    private Activity mActivity;
    /**
     * Number of reloads made after consecutive failures since the last loadInterstitial call.
     */
    private int retryAttempts = 0;

    public InterstitialAdManager(Activity activity) {
        mActivity = activity;
        mInterstitial = new MoPubInterstitial(mActivity, MOPUB_AD_UNIT_ID);
        setupMopubInterstitial();
    }

    /**
     * Registers the listener before calling loadInterstitial, so the load started here reports to
     * it.
     */
    private void setupMopubInterstitial() {

        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d("Interstitial", "Interstitial loaded successfully");
                GoogleAnalyticsUtil.sendActionEvent(mActivity, "InterstitialAdsManager", "InterstitialAdLoaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.e("Interstitial", errorCode.toString());
                // With MAX_RETRY_ATTEMPTS at 3, a first failure and three retried failures give
                // four loads in total. The fourth failure stops retrying and is reported as
                // InterstitialAdFailed.
                if (retryAttempts >= MAX_RETRY_ATTEMPTS) {
                    Log.d("Interstitial", "Max retry attempts reached.");
                    GoogleAnalyticsUtil.sendActionEvent(mActivity, "InterstitialAdsManager", "InterstitialAdFailed");
                } else {
                    retryAttempts++;
                    Log.d("Interstitial", "Retrying ad loading again.");
                    // Calls load directly rather than loadInterstitial, because loadInterstitial
                    // would reset the counter and remove the limit.
                    interstitial.load();
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                GoogleAnalyticsUtil.sendActionEvent(mActivity, "InterstitialAdsManager", "InterstitialAdShown");
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.d(TAG, "Clicked on the interstitial");
                GoogleAnalyticsUtil.sendActionEvent(mActivity, "InterstitialAdsManager", "InterstitialAdClicked");
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.d(TAG, "Dismissed the interstitial");
                // Starts the next load right after dismissal so an ad can be ready for the next
                // showAd call.
                loadInterstitial();
            }
        });
        loadInterstitial();
    }

    /**
     * Returns whether show was actually called. When nothing is ready it only logs and reports
     * InterstitialAdNotShown, leaving loading to other calls.
     */
    public boolean showAd() {
        boolean showAdCalled;
        if (!mInterstitial.isReady()) {
            Log.d(TAG, "No ad loaded to show.");
            showAdCalled = false;
            GoogleAnalyticsUtil.sendActionEvent(mActivity, "InterstitialAdsManager", "InterstitialAdNotShown");
        } else {
            mInterstitial.show();
            showAdCalled = true;
        }
        return showAdCalled;
    }

    public void loadInterstitial() {
        //load the interstitial
        Log.v(TAG, "Going to load a interstitial now..");
        // Resetting here gives each explicit load request a fresh set of retries.
        retryAttempts = 0;
        // Repeated calls, such as the controller's call before each show decision, start no new
        // load while an ad is ready.
        if(!mInterstitial.isReady()) {
            mInterstitial.load();
        } else {
            Log.d(TAG, "Interstitial ad is already loaded");
        }
    }
    /**
     * Releases the MoPub interstitial; call it from the owning activity's teardown.
     */
    public void onDestroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        } else {
            Log.e(TAG, "mInterstitial was null in destroy");
        }
    }
}
