/*
 * Decides on each call whether to show an interstitial. It first asks the manager to load one,
 * then shows it with a chance of one in the server-supplied frequency, but only once the level is
 * at least two.
 */
package com.zalmemex.commonandroid.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.zalmemex.commonandroid.serversettings.ServerSettingsPreferenceUtil;

import java.util.Random;

public class InterstitialAdController {
    public static Random random = new Random();
    private static String TAG =  "InterstitialAdController";
    private static final int MIN_LEVEL_TO_SHOW_AD = 2;

    public static void showAdIfNecessary(InterstitialAdManager interstitialAdManager, int currentLevel, Context context) {
        int adShowingFrequency = ServerSettingsPreferenceUtil.getAdShowingFrequency(context);
        Log.d(TAG, "Ad showing frequency is " + adShowingFrequency);
        interstitialAdManager.loadInterstitial();
        // Example: a frequency of 4 gives values 0 to 3, so about one call in four passes. The
        // frequency must be positive or nextInt throws IllegalArgumentException.
        int randomNo = random.nextInt(adShowingFrequency);
        if(randomNo == 0 && currentLevel >= MIN_LEVEL_TO_SHOW_AD) {
            interstitialAdManager.showAd();
        } else {
            Log.d(TAG, "Not showing ad as random number is " + randomNo + " & current level is" + currentLevel);
        }
    }
}
