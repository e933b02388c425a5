// Stand-in for Google Play Games services' RealTimeMessage: the bytes another participant sent.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessage {
    byte[] getMessageData();
}
