// Stand-in for Google Play Games services' LeaderboardScore: one player's place on a leaderboard.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
    long getRank();

    long getRawScore();

    String getScoreHolderDisplayName();
}
