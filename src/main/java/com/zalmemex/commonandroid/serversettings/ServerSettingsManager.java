package com.zalmemex.commonandroid.serversettings;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Fetches the server settings. They come as the answer to an interstitial request for the settings ad
 * unit: the server names the custom event com.mopub.mobileads.MoPubServerProperties with its
 * interstitialAdFreqKey extra, and that event stores the frequency through
 * ServerSettingsPreferenceUtil. The interstitial itself is never shown.
 */
public class ServerSettingsManager {
    private static final String TAG = "ServerSettingsManager";
    private static final String SERVER_SETTINGS_AD_UNIT_ID = "server_settings";

    private final MoPubInterstitial settingsInterstitial;

    public ServerSettingsManager(Activity activity) {
        settingsInterstitial = new MoPubInterstitial(activity, SERVER_SETTINGS_AD_UNIT_ID);
        settingsInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d(TAG, "Server settings fetched");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The stored settings, or their defaults, stay in use.
                Log.e(TAG, "Server settings not fetched: " + errorCode);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            }
        });
        settingsInterstitial.load();
    }

    public void onDestroy() {
        settingsInterstitial.destroy();
    }
}
