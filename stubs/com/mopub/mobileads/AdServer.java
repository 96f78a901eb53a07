// Part of the MoPub stand-in: its ad server. The table says which ad units fill, with what format, and for
// a custom event the class MoPub creates and the server extras it hands it. A request needs a network
// connection; an unknown unit, or one of another format, gets no fill.
package com.mopub.mobileads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class AdServer {

    static final String BANNER = "banner";
    static final String INTERSTITIAL = "interstitial";
    static final String REWARDED_VIDEO = "rewarded video";

    /** An answer: the ad that fills, or an error. */
    static final class Ad {
        final String format;
        final String customEventClass;
        final Map<String, String> extras;
        final MoPubErrorCode error;

        Ad(String format, String customEventClass, Map<String, String> extras, MoPubErrorCode error) {
            this.format = format;
            this.customEventClass = customEventClass;
            this.extras = extras;
            this.error = error;
        }
    }

    private static final Map<String, Ad> AD_UNITS = new HashMap<>();

    static {
        AD_UNITS.put("maingame_banner", new Ad(BANNER, null,
                Collections.singletonMap("creative", "Word Chain: play a word a day"), null));
        // The id InterstitialAdManager asks for.
        AD_UNITS.put("YOUR_MOPUB_AD_UNIT_ID", new Ad(INTERSTITIAL, null,
                Collections.<String, String>emptyMap(), null));
        AD_UNITS.put("server_settings", new Ad(INTERSTITIAL, "com.mopub.mobileads.MoPubServerProperties",
                Collections.singletonMap("interstitialAdFreqKey", "3"), null));
        Map<String, String> reward = new HashMap<>();
        reward.put("currencyName", "Hint");
        reward.put("currencyAmount", "1");
        AD_UNITS.put("hints_rewarded_video", new Ad(REWARDED_VIDEO, null, reward, null));
    }

    private AdServer() {
    }

    static Ad request(Context context, String adUnitId, String format) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new Ad(format, null, null, MoPubErrorCode.NO_CONNECTION);
        }
        Ad ad = AD_UNITS.get(adUnitId);
        if (ad == null || !ad.format.equals(format)) {
            return new Ad(format, null, null, MoPubErrorCode.NO_FILL);
        }
        return ad;
    }
}
