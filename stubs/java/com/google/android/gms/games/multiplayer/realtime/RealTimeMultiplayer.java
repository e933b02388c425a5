// Stand-in for Google Play Games services' RealTimeMultiplayer API.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Unlike the Play Games interface, this declares only six methods; there is no
 * sendReliableMessage, for example.
 */
public interface RealTimeMultiplayer {
    void create(GoogleApiClient client, RoomConfig config);

    void join(GoogleApiClient client, RoomConfig config);

    void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId);

    int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId);

    Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers);

    Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart);
}
