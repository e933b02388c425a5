/*
 * Connects the game to Google Play Games real-time multiplayer for two players. A room starts from
 * a quick auto-match (quickGame), from the opponent picker (initMatch, then
 * handleSelectPlayersResult) or from an invitation picked in the inbox, and activity results are
 * routed through onActivityResult by request code. A created room stores its id in mRoomID and
 * opens the waiting room, whose result either starts the match or leaves the room; an accepted
 * invitation starts the match from onJoinedRoom. Room, status and message callbacks all arrive on
 * this object and drive flags on game.MULTIPLAYER, so setGame must be called before any of these
 * paths run. Positions travel as six floats, packed by sendPos and unpacked in the same order by
 * onRealTimeMessageReceived.
 */
package com.solvator.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.google.example.games.basegameutils.GameHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as room update, message and room status listener; makeBasicRoomConfigBuilder
 * registers it for all three on every room it creates or joins.
 */
public class GSGameHelper extends GameHelper implements RoomUpdateListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener {
	
	/**
	 * Together with RC_SELECT_PLAYERS and RC_WAITING_ROOM this code tells onActivityResult which
	 * screen returned, so the three values must stay distinct.
	 */
	final static int RC_INVITATION_INBOX = 423522;
	private		Activity activity;
	public GSGameHelper(Activity act, int clients)
	{
		super(act, clients);
		activity = act;
	}

	/**
	 * Every callback below dereferences game, so it must be set through setGame before a room is
	 * started.
	 */
	public MelreRenMain game;
	/**
	 * Set when a room is created or connected and reset to null when the room is left; sendPos
	 * addresses its messages with it.
	 */
	public String mRoomID;

	public void quickGame(int level)
	{
		try
		{
					// Auto-match for exactly one opponent (minimum 1, maximum 1) with an exclusive
					// bit mask of 0, giving a two-player room.
					Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
					RoomConfig.Builder roomPlayerBuilder = makeBasicRoomConfigBuilder();
					roomPlayerBuilder.setAutoMatchCriteria(autoMatchCriteria);
					RoomConfig roomConfig = roomPlayerBuilder.build();
					// The result arrives later in onRoomCreated; only exceptions thrown by this
					// call itself reach the catch below.
					Games.RealTimeMultiplayer.create(getApiClient(), roomConfig);

		}
		catch (Exception e)
		{
			BaseGameUtils.showAlert(activity, "Failed to create room. Please login to Google Play Games");
			game.reset_all_from_game();
		}

	}

	//select automatcher
	final static int RC_SELECT_PLAYERS = 454545;
	public void initMatch()
	{
		// The picker allows choosing exactly one opponent; its result comes back to
		// onActivityResult under RC_SELECT_PLAYERS.
		Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(), 1, 1);
		activity.startActivityForResult(intent, RC_SELECT_PLAYERS);
	}
	
	public void checkInvites()
	{
		try
		{
		if (isSignedIn()) {
			// The load is asynchronous; onResult runs later and only updates the invite flags.
			PendingResult<Invitations.LoadInvitationsResult> invs = Games.Invitations.loadInvitations(getApiClient());
			invs.setResultCallback(new ResultCallback<Invitations.LoadInvitationsResult>() {
				@Override
				public void onResult(final Invitations.LoadInvitationsResult invs) {
					if (invs == null ) {
						game.MULTIPLAYER.NEW_INVITE = false;
						game.MULTIPLAYER.scale_invite = 0f;
					}
					 else {

						 // One or more pending invitations raise NEW_INVITE; scale_invite is reset
						 // to 0 only when no invitations remain, for example when the count drops
						 // from 1 to 0.
						 if (invs.getInvitations().getCount() > 0 && !game.MULTIPLAYER.NEW_INVITE)
							 game.MULTIPLAYER.NEW_INVITE = true;
						 if (invs.getInvitations().getCount() <= 0)
						 {
							 game.MULTIPLAYER.NEW_INVITE = false;
							 game.MULTIPLAYER.scale_invite = 0f;
						 }
					}
				}
			});
		} 
		}
		catch(Exception ee)
		{
			// Calls made while the API client is not connected throw, and that is only logged
			// here.
			Gdx.app.log("Exception: ",  "not logged in to GPS");

		}
		
	}
	
	public void accept_game_if_invited()
	{
		// The picked invitation comes back to onActivityResult under RC_INVITATION_INBOX.
		Intent i = Games.Invitations.getInvitationInboxIntent(getApiClient());

		activity.startActivityForResult(i, RC_INVITATION_INBOX);
	}

	private void handleInvitationInboxResult(int response, Intent data) {
		// A cancelled inbox clears the loading screen, as the opponent picker's cancel does.
		if (response != Activity.RESULT_OK) {
			game.MULTIPLAYER.LOADING_ROOM = false;
			return;
		}
		// The inbox returns the chosen invitation as the "invitation" parcelable extra.
		Invitation inv = data.getExtras().getParcelable("invitation");
		acceptInviteToRoom(inv.getInvitationId());
		
	}
	
	//accept invite
		void acceptInviteToRoom(String invId) {
			// Joins with the same listeners and one-opponent criteria as a quick game, hides the
			// invite badge and shows the loading screen until onJoinedRoom reports.
			RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
			roomConfigBuilder.setInvitationIdToAccept(invId);
			
			Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
			roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);

			Games.RealTimeMultiplayer.join(getApiClient(), roomConfigBuilder.build());
			game.MULTIPLAYER.scale_invite = 0f;
			game.MULTIPLAYER.NEW_INVITE = false;
			game.MULTIPLAYER.LOADING_ROOM = true;
		}

	private RoomConfig.Builder makeBasicRoomConfigBuilder() {
		// builder(this) registers this object for room updates, and the other two setters for
		// messages and room status.
		return RoomConfig.builder(this).setMessageReceivedListener(this).setRoomStatusUpdateListener(this);
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		// The superclass runs first so GameHelper can handle its own request codes, such as
		// sign-in.
		super.onActivityResult(request, response, data);
		
		if(request == RC_WAITING_ROOM)
		{
			
			 // 10005 is the waiting room's "left room" result
			 if(response != Activity.RESULT_CANCELED && response != 10005)
			 {
				 // The waiting room ended normally: the game is reset, then the multiplayer match
				 // is started.
				 game.reset_all_from_game();
				 game.MULTIPLAYER.multiplayerGameReady();

			 } else {

				 // The id is cleared after leaving, so the leave_the_room call below finds null
				 // and does not leave a second time.
				 if (mRoomID != null) {
					 Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomID);
					 mRoomID = null;
				 }
				 // Lets the screen sleep again once the match is abandoned.
				 activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				 BaseGameUtils.showAlert(activity, "Game was aborted");
				 game.MULTIPLAYER.LOADING_ROOM = false;
				 leave_the_room();
			 }
		}
		else if(request == RC_SELECT_PLAYERS)
		{
			handleSelectPlayersResult(response, data);

		}
		else if(request == RC_INVITATION_INBOX)
		{
			handleInvitationInboxResult(response, data);
		}
	}

	private void handleSelectPlayersResult(int response, Intent data) {
		try
		{if (response != Activity.RESULT_OK) {
			// A cancelled picker leaves any room and hides the loading screen.
			leave_the_room();
			game.MULTIPLAYER.LOADING_ROOM = false;
			return;
		}
		// get the invitee list
		final ArrayList<String> invitees = data.getStringArrayListExtra("players");

		// get auto-match criteria
		Bundle autoMatchCriteria = null;
		// Both counts default to 0 when the picker sends none; criteria are built only when either
		// is above 0, e.g. min 1 and max 1 give createAutoMatchCriteria(1, 1, 0).
		int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
		int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);

		if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
			autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);

		}

		RoomConfig.Builder rtmConfigBuilder = makeBasicRoomConfigBuilder();
		
		rtmConfigBuilder.addPlayersToInvite(invitees);
		
		if (autoMatchCriteria != null) {
			rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		}

		// The outcome is delivered to onRoomCreated.
		Games.RealTimeMultiplayer.create(getApiClient(), rtmConfigBuilder.build());}
		catch(Exception e)
		{
			BaseGameUtils.showAlert(activity, "Failed to create room. Please login to Google Play Games");
			game.reset_all_from_game();
		}
		}
	

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		// A failed join hides the loading screen and starts nothing.
		if (statusCode != GamesStatusCodes.STATUS_OK) {Gdx.app.log("R", "Joined FAILED");
		game.MULTIPLAYER.LOADING_ROOM = false; 
		return;
		}
		
		else
		{
			Gdx.app.log("R", "Joined Room");
			game.MULTIPLAYER.LOADING_ROOM = false; 
			// An accepted invitation starts the match here directly, without the waiting room.
			game.MULTIPLAYER.multiplayerGameReady();
		}
	}


	@Override
	public void onLeftRoom(int arg0, String arg1) {
		// leave calls in this class pass this object as listener, so the dialog also follows
		// leaves started here.
		BaseGameUtils.makeSimpleDialog(activity, "Game was canceled");
		Gdx.app.log("LEAVE", "Player have left the game");
		game.MULTIPLAYER.LOADING_ROOM = false;

	}
	@Override
	public void onRoomConnected(int statusCode, Room room) {
	}
	
	public void setGame(MelreRenMain game) {
		this.game = game;

	}
	
	@Override
	public void onRoomCreated(int statusCode, Room room) {
		// On failure no room id is stored and the loading screen is hidden.
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			
			BaseGameUtils.makeSimpleDialog(activity, "Room creation failed", "Make sure you have internet connection").show();
			Gdx.app.log("R", "Room creation failed");
			game.MULTIPLAYER.LOADING_ROOM = false;
			return;
		}
		
		else
		{
			Gdx.app.log("R", "Room Created");

		}
		
		// Stored before the waiting room opens, so the abort and disconnect paths can leave this
		// room.
		mRoomID = room.getRoomId();

		//show waiting room
	    Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(getApiClient(), room, 2);
	    activity.startActivityForResult(i, RC_WAITING_ROOM);

	}

	final static int RC_WAITING_ROOM = 423523;

	
	/**
	 * Six floats at 4 bytes each fill the 24-byte buffer; unreliable messages may be lost or
	 * arrive out of order, and any exception is ignored, so a failed send just drops that update.
	 */
	public void sendPos(float x, float y, float CONNECTED_STATE, float PLAYER_TIMER, float PLAYER_DEAD, float PLAYER_POINTS)
	{
		try
		{
		// ByteBuffer writes big-endian by default; the field order must match
		// onRealTimeMessageReceived.
		byte[] mensaje = ByteBuffer.allocate(24).putFloat(x).putFloat(y).putFloat(CONNECTED_STATE).putFloat(PLAYER_TIMER).putFloat(PLAYER_DEAD).putFloat(PLAYER_POINTS).array();
		Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(getApiClient(), mensaje, mRoomID);

		}
		catch(Exception ee)
		{
			
		}
		
	}
	
	public void leave_the_room()
	{
		// The opponent is marked disconnected even when there is no room to leave.
		game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
		if (mRoomID != null) {
			Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomID);
			mRoomID = null;
		}

	}
	
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		byte[] b = rtm.getMessageData();
		// Expects the 24-byte payload from sendPos; a shorter one makes getFloat throw
		// BufferUnderflowException.
		ByteBuffer bf = ByteBuffer.wrap(b);
		float x = bf.getFloat();
		float y = bf.getFloat();
		float CONNECTED_STATE = bf.getFloat();
		float OPPONENT_TIMER = bf.getFloat();
		float OPPONENT_DEAD = bf.getFloat();
		float OPPONENT_POINTS = bf.getFloat();
		game.MULTIPLAYER.update_cordinates_opponent(x,y,CONNECTED_STATE,OPPONENT_TIMER,OPPONENT_DEAD,OPPONENT_POINTS);
	
		
	}

	@Override
	public void onConnectedToRoom(Room room) {
		// Either way, mRoomID ends up holding this room's id.
		if (mRoomID == null) {
			mRoomID = room.getRoomId();
		}
		mRoomID = room.getRoomId();
	}

	@Override
	public void onDisconnectedFromRoom(Room arg0) {
		
		// Losing the connection leaves the room and hides the loading screen, as peer leave,
		// decline and disconnect do below.
		leave_the_room();
		game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
		game.MULTIPLAYER.LOADING_ROOM = false;
	}

	@Override
	public void onP2PConnected(String arg0) {
	}

	@Override
	public void onP2PDisconnected(String arg0) {
		leave_the_room();
		game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
		game.MULTIPLAYER.LOADING_ROOM = false;
	}

	@Override
	public void onPeerDeclined(Room arg0, List<String> arg1) {
		// A declined invitation clears the multiplayer state before leaving the room.
		game.MULTIPLAYER.reset_multiplayer();

		leave_the_room();
		game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
		game.MULTIPLAYER.LOADING_ROOM = false;
		
	}
	
	@Override
	public void onPeerInvitedToRoom(Room arg0, List<String> arg1) {
	}

	@Override
	public void onPeerJoined(Room arg0, List<String> arg1) {
	}

	@Override
	public void onPeerLeft(Room arg0, List<String> arg1) {
		
		leave_the_room();
		game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
		game.MULTIPLAYER.LOADING_ROOM = false;
	}

	@Override
	public void onPeersConnected(Room arg0, List<String> arg1) {
	}

	@Override
	public void onPeersDisconnected(Room arg0, List<String> arg1) {
		leave_the_room();
		game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
		game.MULTIPLAYER.LOADING_ROOM = false;
	}
	

	@Override
	public void onRoomAutoMatching(Room arg0) {
		// Auto-matching and connecting both keep the loading screen up until a join, creation or
		// disconnect callback clears it.
		game.MULTIPLAYER.LOADING_ROOM = true;

	}

	@Override
	public void onRoomConnecting(Room arg0) {
		game.MULTIPLAYER.LOADING_ROOM = true;
		
	}

	
}
