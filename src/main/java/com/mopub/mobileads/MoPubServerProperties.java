/*
 * Stands in as an interstitial custom event that never shows an ad: loading reads an ad-frequency
 * value from the server extras and stores it through ServerSettingsPreferenceUtil. It then reports
 * the interstitial as loaded, so the mediation request completes. Showing and invalidating do
 * nothing.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

import com.zalmemex.commonandroid.serversettings.ServerSettingsPreferenceUtil;

import java.util.Map;

public class MoPubServerProperties extends CustomEventInterstitial {

    private static final String INTERSTITIAL_AD_FREQ_KEY = "interstitialAdFreqKey";

    @Override
    public void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        Log.d("MoPubServerProperties", "Loading ad properties");
        if (serverExtrasAreValid(serverExtras)) {
            Integer interstitialAdFreq = Integer.valueOf(serverExtras.get(INTERSTITIAL_AD_FREQ_KEY));
            ServerSettingsPreferenceUtil.setAdShowingFrequency(context, interstitialAdFreq);
        } else {
            Log.e("MoPubServerProperties", "Server extras were invalid");
        }
        // Called whether or not the extras were valid, so a missing frequency still ends the load
        // instead of leaving it pending.
        customEventInterstitialListener.onInterstitialLoaded();
    }

    @Override
    protected void showInterstitial() {
        // no-op
    }

    @Override
    protected void onInvalidate() {
        // no-op
    }

    private boolean serverExtrasAreValid(Map<String, String> serverExtras) {
        String adFrequency = serverExtras.get(INTERSTITIAL_AD_FREQ_KEY);
        Log.d("MoPubServerProperties", "Loaded ad property as " + adFrequency);
        // Valid means the key is present with a non-empty value.
        return adFrequency != null && adFrequency.length() > 0;
    }
}
