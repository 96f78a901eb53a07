// Stand-in for MoPub's MoPubRewardedVideoListener: the events of loading and playing rewarded videos.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Set;

public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadSuccess(String adUnitId);

    void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoStarted(String adUnitId);

    void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward);

    void onRewardedVideoClosed(String adUnitId);
}
