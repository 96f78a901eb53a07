package com.zalmemex.commonandroid.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.zalmemex.commonandroid.ads.listener.AdListener;

import java.util.Set;

/**
 * Runs the rewarded video of one Activity through MoPub and reports to its AdListener: the reward as
 * onAdRewarded, closing as onAdClosed, a playback error as onVideoPlaybackError and a failed load as
 * onNoAdAvailable. The constructor starts loading, and a new video is loaded after each one closes.
 */
public class AdsManager {
    private static final String TAG = "AdsManager";
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "hints_rewarded_video";

    private final Activity activity;
    private AdListener adListener;
    private final MoPubRewardedVideoListener rewardedVideoListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            Log.d(TAG, "Rewarded video loaded");
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            Log.d(TAG, "No rewarded video: " + errorCode);
            if (adListener != null) {
                adListener.onNoAdAvailable();
            }
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            Log.d(TAG, "Rewarded video started");
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            Log.e(TAG, "Rewarded video playback failed: " + errorCode);
            if (adListener != null) {
                adListener.onVideoPlaybackError();
            }
            MoPubRewardedVideos.loadRewardedVideo(REWARDED_VIDEO_AD_UNIT_ID);
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            Log.d(TAG, "Rewarded video completed with " + reward.getAmount() + " " + reward.getLabel());
            if (adListener != null) {
                adListener.onAdRewarded();
            }
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
            MoPubRewardedVideos.loadRewardedVideo(REWARDED_VIDEO_AD_UNIT_ID);
        }
    };

    public AdsManager(Activity activity, AdListener adListener) {
        this(activity);
        this.adListener = adListener;
    }

    /**
     * Loads right away, because GamePlayActivity never calls onCreate. Load results that arrive before a
     * listener is set are only logged.
     */
    public AdsManager(Activity activity) {
        this.activity = activity;
        MoPubRewardedVideos.initializeRewardedVideo(activity);
        MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);
        MoPubRewardedVideos.loadRewardedVideo(REWARDED_VIDEO_AD_UNIT_ID);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void onCreate() {
        MoPub.onCreate(activity);
    }

    public void onStart() {
        MoPub.onStart(activity);
    }

    public void onStop() {
        MoPub.onStop(activity);
    }

    public void onPause() {
        MoPub.onPause(activity);
    }

    /** MoPub has one rewarded video listener, so the Activity in front takes it back. */
    public void onResume() {
        MoPub.onResume(activity);
        MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);
    }

    public void onBackPressed() {
        MoPub.onBackPressed(activity);
    }

    public boolean isAdAvailable() {
        return MoPubRewardedVideos.hasRewardedVideo(REWARDED_VIDEO_AD_UNIT_ID);
    }

    /** Plays the loaded video; with none loaded the listener hears onVideoPlaybackError. */
    public void showAd() {
        MoPubRewardedVideos.showRewardedVideo(REWARDED_VIDEO_AD_UNIT_ID);
    }

    public void showNoAdDialog() {
        showDialog("No video available", "There is no video to watch right now. Please try again later.");
    }

    public void showVideoPlaybackErrorDialog() {
        showDialog("Video error", "The video could not be played. Please try again later.");
    }

    private void showDialog(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
