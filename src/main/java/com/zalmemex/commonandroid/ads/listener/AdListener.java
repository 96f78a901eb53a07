/*
 * Callbacks for the reward, closing, playback error and no-ad outcomes of an ad.
 */
package com.zalmemex.commonandroid.ads.listener;

public interface AdListener {
    void onAdRewarded();
    void onAdClosed();

    void onVideoPlaybackError();

    void onNoAdAvailable();
}
