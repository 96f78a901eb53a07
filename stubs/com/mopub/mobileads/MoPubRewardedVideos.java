// Stand-in for MoPub's MoPubRewardedVideos: loads ask the stand-in's ad server and answer on the main looper.
// Showing a loaded video plays it through: started, completed (with the served reward), closed; a video
// plays once. Showing with none loaded reports a playback error. Loaded videos belong to the application
// that initialised rewarded videos last.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MoPubRewardedVideos {

    private static Context context;
    private static MoPubRewardedVideoListener listener;
    /** ad unit id -> the reward of its loaded video */
    private static final Map<String, MoPubReward> loaded = new HashMap<>();

    private MoPubRewardedVideos() {
    }

    public static synchronized void initializeRewardedVideo(Activity activity) {
        Context application = activity.getApplicationContext();
        if (application != context) {
            context = application;
            loaded.clear();
        }
    }

    public static synchronized void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        final Context requestContext;
        synchronized (MoPubRewardedVideos.class) {
            requestContext = context;
        }
        post(new Runnable() {
            @Override
            public void run() {
                AdServer.Ad ad = AdServer.request(requestContext, adUnitId, AdServer.REWARDED_VIDEO);
                MoPubRewardedVideoListener current;
                synchronized (MoPubRewardedVideos.class) {
                    if (ad.error == null && requestContext == context) {
                        loaded.put(adUnitId, MoPubReward.success(ad.extras.get("currencyName"),
                                Integer.parseInt(ad.extras.get("currencyAmount"))));
                    }
                    current = listener;
                }
                if (current == null) {
                    return;
                }
                if (ad.error == null) {
                    current.onRewardedVideoLoadSuccess(adUnitId);
                } else {
                    current.onRewardedVideoLoadFailure(adUnitId, ad.error);
                }
            }
        });
    }

    public static synchronized boolean hasRewardedVideo(String adUnitId) {
        return loaded.containsKey(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        final MoPubReward reward;
        synchronized (MoPubRewardedVideos.class) {
            reward = loaded.remove(adUnitId);
        }
        if (reward == null) {
            post(new Event() {
                @Override
                void deliver(MoPubRewardedVideoListener current) {
                    current.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                }
            });
            return;
        }
        // Nothing appears on screen in this stub, unlike MoPub, which opens a full-screen ad; here
        // started, completed and closed are posted back to back, so the reward arrives within the
        // next main-looper turns with no viewing time.
        post(new Event() {
            @Override
            void deliver(MoPubRewardedVideoListener current) {
                current.onRewardedVideoStarted(adUnitId);
            }
        });
        post(new Event() {
            @Override
            void deliver(MoPubRewardedVideoListener current) {
                current.onRewardedVideoCompleted(Collections.singleton(adUnitId), reward);
            }
        });
        post(new Event() {
            @Override
            void deliver(MoPubRewardedVideoListener current) {
                current.onRewardedVideoClosed(adUnitId);
            }
        });
    }

    /** A playback event, delivered to the listener set at delivery time. */
    private abstract static class Event implements Runnable {
        @Override
        public void run() {
            MoPubRewardedVideoListener current;
            synchronized (MoPubRewardedVideos.class) {
                current = listener;
            }
            if (current != null) {
                deliver(current);
            }
        }

        abstract void deliver(MoPubRewardedVideoListener current);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
