// Stand-in for Google Play Games services' entry point: its APIs, all answered by the one
// in-memory Play Games service of the running app (PlayGames).
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {
    public static final Leaderboards Leaderboards = PlayGames.SERVICE;
    public static final Achievements Achievements = PlayGames.SERVICE;
    public static final Players Players = PlayGames.SERVICE;
    public static final Invitations Invitations = PlayGames.SERVICE;
    public static final RealTimeMultiplayer RealTimeMultiplayer = PlayGames.SERVICE;

    private Games() {
    }
}
