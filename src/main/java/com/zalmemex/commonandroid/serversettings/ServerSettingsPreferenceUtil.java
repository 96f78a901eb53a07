package com.zalmemex.commonandroid.serversettings;

import android.content.Context;

import com.zalmemex.commonandroid.sharedpref.SharedPrefUtil;

/**
 * Keeps the settings the server sends (through MoPubServerProperties).
 */
public class ServerSettingsPreferenceUtil {
    private static final String SERVER_SETTINGS_PREFS = "server_settings_prefs";
    private static final String AD_SHOWING_FREQUENCY = "AdShowingFrequency";
    /**
     * Used until the server sends a frequency: one interstitial in 4 chances on average.
     */
    public static final int DEFAULT_AD_SHOWING_FREQUENCY = 4;

    /**
     * Always positive, since callers draw Random.nextInt of it: a missing, zero or negative
     * stored value reads as the default.
     */
    public static Integer getAdShowingFrequency(Context context) {
        int frequency = SharedPrefUtil.getInt(context, SERVER_SETTINGS_PREFS, AD_SHOWING_FREQUENCY);
        return frequency > 0 ? frequency : DEFAULT_AD_SHOWING_FREQUENCY;
    }

    public static void setAdShowingFrequency(Context context, Integer frequency) {
        SharedPrefUtil.putInt(context, SERVER_SETTINGS_PREFS, AD_SHOWING_FREQUENCY, frequency);
    }
}
