// Stand-in for MoPub's MoPub lifecycle entry point: the activity's lifecycle is forwarded here. Creating,
// starting or resuming an activity makes it the one rewarded videos run for; the other calls are logged.
package com.mopub.common;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubRewardedVideos;

public final class MoPub {

    private static final String TAG = "MoPub";

    private MoPub() {
    }

    public static void onCreate(Activity activity) {
        MoPubRewardedVideos.initializeRewardedVideo(activity);
    }

    public static void onStart(Activity activity) {
        MoPubRewardedVideos.initializeRewardedVideo(activity);
    }

    public static void onResume(Activity activity) {
        MoPubRewardedVideos.initializeRewardedVideo(activity);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity.getClass().getSimpleName());
    }

    public static void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed " + activity.getClass().getSimpleName());
    }
}
