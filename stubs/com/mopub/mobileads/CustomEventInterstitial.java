// Stand-in for MoPub's CustomEventInterstitial: an interstitial adapter that MoPubInterstitial creates by
// class name, as the ad server names it, and drives.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial {

    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(MoPubErrorCode errorCode);
    }

    protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void showInterstitial();

    protected abstract void onInvalidate();
}
