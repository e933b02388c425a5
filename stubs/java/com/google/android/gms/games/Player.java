// Stand-in for Google Play Games services' Player: a signed-in player's id and display name.
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();

    String getDisplayName();
}
