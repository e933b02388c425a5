// Stand-in for Google Play Games services' Room: a real-time room, known by its id.
package com.google.android.gms.games.multiplayer.realtime;

public interface Room {
    String getRoomId();
}
