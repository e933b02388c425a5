// Stand-in for Google Play Games services' LeaderboardScoreBuffer: the scores a load answered
// with, best first, until released.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScoreBuffer extends Iterable<LeaderboardScore> {
    void release();
}
