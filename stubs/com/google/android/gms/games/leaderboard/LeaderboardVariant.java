// Stand-in for Google Play Games' LeaderboardVariant: the time span and collection of a leaderboard query.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
    int TIME_SPAN_WEEKLY = 1;
    int COLLECTION_PUBLIC = 0;
}
