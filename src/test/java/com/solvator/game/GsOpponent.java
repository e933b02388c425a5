/*
 * Drives a second Play Games client that plays against the device in tests. It signs in on an
 * Activity of its own, then creates, joins or leaves real-time rooms and sends and decodes the
 * 24-byte, six-float messages a match exchanges. The room callbacks keep its state: room is stored
 * on creation or join and cleared on leaving, connected records whether the room connected with
 * status 0, and peerLeft is set once a peer leaves. Each call to the service is followed by one
 * phone.frame(), so the device has run before the test checks either side. send and leave read
 * room, so a room must have been created or joined first.
 */
package com.solvator.game;

import android.app.Activity;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.GameHelper;
import com.solvator.device.Phone;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;

/** The other player of a match: a second client of the Play Games service, on another phone. */
class GsOpponent extends GameHelper implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener {
    final Phone phone;
    Room room;
    boolean connected, peerLeft;
    /** The last six floats the device sent: x, y, connected, timer, dead, points. */
    float[] received;

    /** Signs in a new player on the device's service, from an activity of its own. */
    GsOpponent(Phone phone) {
        // The opponent is built on a separate Robolectric Activity, not the device's, so the two
        // sign in as different clients; CLIENT_GAMES asks the helper for the games API only.
        super(Robolectric.buildActivity(Activity.class).get(), CLIENT_GAMES);
        this.phone = phone;
        // setup has to run before sign-in; null passes no listener for sign-in results.
        setup(null);
        beginUserInitiatedSignIn();
        phone.frame();
    }

    /** A phone started to its menu. */
    static Phone menu() {
        Phone phone = Phone.start();
        // The tests count on six frames after start to reach the menu.
        phone.frames(6);
        return phone;
    }

    /** A phone at its menu with its player signed in through the multiplayer button. */
    static Phone signedIn() {
        Phone phone = menu();
        // (640, 450) is the menu's multiplayer button; for a signed-out player this tap also signs
        // in.
        phone.tap(640, 450);
        return phone;
    }

    String id() {
        return Games.Players.getCurrentPlayer(getApiClient()).getPlayerId();
    }

    String name() {
        return Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();
    }

    /**
     * Every config routes the room, status and message callbacks to this object, so the fields are
     * updated whichever call made or joined the room.
     */
    private RoomConfig.Builder config() {
        return RoomConfig.builder(this).setRoomStatusUpdateListener(this).setMessageReceivedListener(this);
    }

    void quickMatch() {
        // Auto-match criteria (1, 1, 0) ask for exactly one other player and no exclusive bit
        // mask; the device joins the same pool when its multiplayer button is tapped.
        Games.RealTimeMultiplayer.create(getApiClient(), config().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
        phone.frame();
    }

    void invite(String playerId) {
        Games.RealTimeMultiplayer.create(getApiClient(), config().addPlayersToInvite(new ArrayList<>(Collections.singletonList(playerId))).build());
        phone.frame();
    }

    void accept(Invitation invitation) {
        Games.RealTimeMultiplayer.join(getApiClient(), config().setInvitationIdToAccept(invitation.getInvitationId()).build());
        phone.frame();
    }

    void send(float x, float y, float connected, float timer, float dead, float points) {
        // Six 4-byte floats fill the 24 bytes in ByteBuffer's default big-endian order, which
        // onRealTimeMessageReceived reads back in the same order.
        byte[] data = ByteBuffer.allocate(24).putFloat(x).putFloat(y).putFloat(connected).putFloat(timer).putFloat(dead).putFloat(points).array();
        Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(getApiClient(), data, room.getRoomId());
        phone.frame();
    }

    void leave() {
        // Afterwards onLeftRoom sets room to null, so send and leave need a new room.
        Games.RealTimeMultiplayer.leave(getApiClient(), this, room.getRoomId());
        phone.frame();
    }

    /** The invitations this player's inbox shows. */
    List<Invitation> inbox() {
        return Games.Invitations.getInvitationInboxIntent(getApiClient()).getParcelableArrayListExtra("invitations");
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) {
        // A message shorter than 24 bytes makes getFloat throw BufferUnderflowException before
        // received is filled.
        ByteBuffer data = ByteBuffer.wrap(message.getMessageData());
        received = new float[6];
        for (int i = 0; i < 6; i++) {
            received[i] = data.getFloat();
        }
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        this.room = room;
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        this.room = room;
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        // Status 0 is the service's success code; any other status leaves connected false.
        connected = statusCode == 0;
    }

    @Override
    public void onPeerLeft(Room room, List<String> participantIds) {
        // Once set, peerLeft is never reset for this opponent.
        peerLeft = true;
    }

    @Override public void onLeftRoom(int statusCode, String roomId) { room = null; }
    @Override public void onRoomConnecting(Room room) { }
    @Override public void onRoomAutoMatching(Room room) { }
    @Override public void onPeerInvitedToRoom(Room room, List<String> ids) { }
    @Override public void onPeerDeclined(Room room, List<String> ids) { }
    @Override public void onPeerJoined(Room room, List<String> ids) { }
    @Override public void onConnectedToRoom(Room room) { }
    @Override public void onDisconnectedFromRoom(Room room) { }
    @Override public void onPeersConnected(Room room, List<String> ids) { }
    @Override public void onPeersDisconnected(Room room, List<String> ids) { }
    @Override public void onP2PConnected(String id) { }
    @Override public void onP2PDisconnected(String id) { }
}
