// Stand-in for Google Play Games' LeaderboardScore: a player's best score in a leaderboard variant and its rank.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
    long getRank();

    long getRawScore();
}
