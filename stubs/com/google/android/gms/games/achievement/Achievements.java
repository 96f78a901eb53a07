// Stand-in for Google Play Games' Achievements API (implemented in Games): achievements are kept for the app's run.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Achievements {

    void unlock(GoogleApiClient apiClient, String id);

    void increment(GoogleApiClient apiClient, String id, int numSteps);

    /** The achievements screen's intent; it carries the player's unlocked ids and incremented steps. */
    Intent getAchievementsIntent(GoogleApiClient apiClient);
}
