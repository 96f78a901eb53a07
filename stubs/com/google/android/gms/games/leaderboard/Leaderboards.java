// Stand-in for Google Play Games' Leaderboards API (implemented in Games): scores are kept for the app's run.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Leaderboards {

    /** The result of loadCurrentPlayerLeaderboardScore; getScore() is null when the player has none. */
    interface LoadPlayerScoreResult {
        LeaderboardScore getScore();
    }

    /** The leaderboard screen's intent; it carries the leaderboard id and the player's submitted scores. */
    Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId);

    void submitScore(GoogleApiClient apiClient, String leaderboardId, long score);

    PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient apiClient,
            String leaderboardId, int span, int leaderboardCollection);
}
