// Stand-in for Google Play Games services' servers: keeps, in memory, the players, scores,
// achievements, invitations and real-time rooms of every client of the running app, answers the
// Games.* calls from them, and hands results and room events to the app on its main thread, as
// Play Games does. Scores are timed by the device's elapsed-time clock, which outlives these
// in-memory records. A client's player is given when the client first signs in: the known player
// of its account name, or else a new one: "player1", "Player 1" for the first client of the app,
// "player2", "Player 2" for the next.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PlayGames implements Leaderboards, Achievements, Players, Invitations, RealTimeMultiplayer {
    static final PlayGames SERVICE = new PlayGames();
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The service's records; a new app (a new process) starts with empty ones. */
    private Context app;
    private final Map<GoogleApiClient, Account> players = new LinkedHashMap<>();
    private final List<Score> scores = new ArrayList<>();
    private final Map<Account, Set<String>> achievements = new HashMap<>();
    private final Map<String, RoomImpl> rooms = new LinkedHashMap<>();
    private final List<InvitationImpl> invitations = new ArrayList<>();
    private int lastId;

    private PlayGames() {
    }

    // ---- players

    /** The player signed in on the client; a client that is not signed in may not ask anything. */
    private Account player(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        Context clientApp = client.getContext().getApplicationContext();
        // Unlike the service, whose records outlive the app, records live in this process only and
        // are wiped whenever a client of another application context asks anything.
        if (app != clientApp) {
            app = clientApp;
            players.clear();
            scores.clear();
            achievements.clear();
            rooms.clear();
            invitations.clear();
            lastId = 0;
        }
        Account account = players.get(client);
        if (account == null) {
            for (Account known : players.values()) {
                if (known.id.equals(client.getAccountName())) {
                    account = known;
                }
            }
            if (account == null) {
                // Players are made up per client here; on the service the player is the signed-in
                // Google account's.
                int n = players.size() + 1;
                account = new Account("player" + n, "Player " + n);
            }
            players.put(client, account);
        }
        return account;
    }

    @Override
    public synchronized Player getCurrentPlayer(GoogleApiClient client) {
        return player(client);
    }

    // ---- leaderboards

    @Override
    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        scores.add(new Score(leaderboardId, player(client), score, SystemClock.elapsedRealtime()));
    }

    @Override
    public synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        player(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", leaderboardId);
    }

    /** The best score of each player submitted within the span, ranked; every player here is public. */
    @Override
    public synchronized PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        // leaderboardCollection and forceReload are ignored, where the service can restrict the
        // answer to the social collection and otherwise serve cached data.
        player(client);
        long now = SystemClock.elapsedRealtime();
        // Span 0 is a rolling 24 hours and span 1 a rolling 7 days back from the elapsed-time
        // clock, any other value all time; the service's daily and weekly boards instead reset at
        // fixed times.
        long since = span == 0 ? now - DAY : span == 1 ? now - 7 * DAY : Long.MIN_VALUE;
        Map<Account, Score> best = new LinkedHashMap<>();
        for (Score score : scores) {
            Score old = best.get(score.player);
            // Higher is always better here; a board configured on the service as smaller-is-better
            // ranks the other way.
            if (score.leaderboardId.equals(leaderboardId) && score.time >= since && (old == null || score.value > old.value)) {
                best.put(score.player, score);
            }
        }
        List<Score> ranked = new ArrayList<>(best.values());
        ranked.sort((a, b) -> Long.compare(b.value, a.value));
        final List<LeaderboardScore> top = new ArrayList<>();
        // maxResults is not bounded here, where the service accepts only 1 to 25.
        for (int i = 0; i < ranked.size() && i < maxResults; i++) {
            Score score = ranked.get(i);
            long rank = i > 0 && ranked.get(i - 1).value == score.value ? top.get(i - 1).getRank() : i + 1;
            top.add(new Entry(rank, score.value, score.player.name));
        }
        final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer() {
            @Override
            public Iterator<LeaderboardScore> iterator() {
                return top.iterator();
            }

            @Override
            public void release() {
                top.clear();
            }
        };
        return answer(new LoadScoresResult() {
            @Override
            public Status getStatus() {
                return new Status(GamesStatusCodes.STATUS_OK);
            }

            @Override
            public LeaderboardScoreBuffer getScores() {
                return buffer;
            }
        });
    }

    // ---- achievements

    @Override
    public synchronized void unlock(GoogleApiClient client, String achievementId) {
        Account account = player(client);
        // Any achievement id is stored, whether or not the game configures it on the service.
        if (!achievements.containsKey(account)) {
            achievements.put(account, new LinkedHashSet<String>());
        }
        achievements.get(account).add(achievementId);
    }

    /** The achievements screen, showing the player's unlocked achievements ("unlocked"). */
    @Override
    public synchronized Intent getAchievementsIntent(GoogleApiClient client) {
        Set<String> unlocked = achievements.get(player(client));
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").putStringArrayListExtra("unlocked",
                new ArrayList<>(unlocked == null ? Collections.<String>emptySet() : unlocked));
    }

    // ---- invitations

    private ArrayList<Invitation> invitationsTo(Account account) {
        ArrayList<Invitation> mine = new ArrayList<>();
        for (InvitationImpl invitation : invitations) {
            if (invitation.inviteeId.equals(account.id)) {
                mine.add(invitation);
            }
        }
        return mine;
    }

    @Override
    public synchronized PendingResult<LoadInvitationsResult> loadInvitations(GoogleApiClient client) {
        // Only the number of invitations is answered; the service's buffer also holds the
        // invitations themselves.
        final int count = invitationsTo(player(client)).size();
        return answer(new LoadInvitationsResult() {
            @Override
            public com.google.android.gms.games.multiplayer.InvitationBuffer getInvitations() {
                return () -> count;
            }
        });
    }

    /** The invitation inbox, showing the player's invitations ("invitations"). */
    @Override
    public synchronized Intent getInvitationInboxIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_INVITATIONS")
                .putParcelableArrayListExtra("invitations", invitationsTo(player(client)));
    }

    // ---- real-time rooms

    /** The opponent picker, showing the other players of the service ("candidates"). */
    @Override
    public synchronized Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
        Account me = player(client);
        ArrayList<String> candidates = new ArrayList<>();
        for (Account account : players.values()) {
            if (account != me) {
                candidates.add(account.id);
            }
        }
        return new Intent("com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME").putExtra("min_selections", minPlayers)
                .putExtra("max_selections", maxPlayers).putStringArrayListExtra("candidates", candidates);
    }

    @Override
    public synchronized Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        player(client);
        return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM").putExtra("room_id", room.getRoomId())
                .putExtra("min_participants_to_start", minParticipantsToStart);
    }

    /**
     * A room with the invited players and, with auto-match criteria, as many auto-matched players as
     * their maximum; an auto-matching client without invitees first fills a waiting room whose
     * exclusive bit mask does not overlap its own.
     */
    @Override
    public synchronized void create(GoogleApiClient client, RoomConfig config) {
        Account me = player(client);
        Bundle criteria = config.getAutoMatchCriteria();
        // Only the maximum auto-match count is read, so the room waits for exactly that many
        // players, where the service may start with as few as the minimum.
        int autoMatched = criteria == null ? 0 : criteria.getInt("max_automatch_players");
        long mask = criteria == null ? 0 : criteria.getLong("exclusive_bit_mask");
        String[] invited = config.getInvitedPlayerIds();
        if (autoMatched > 0 && invited.length == 0) {
            for (RoomImpl room : rooms.values()) {
                if (room.openSlots > 0 && (room.mask & mask) == 0 && room.member(me) == null) {
                    room.openSlots--;
                    room.members.add(new Member(me, config));
                    post(() -> config.getRoomUpdateListener().onRoomCreated(GamesStatusCodes.STATUS_OK, room));
                    connectIfComplete(room);
                    return;
                }
            }
        }
        RoomImpl room = new RoomImpl("room" + ++lastId, autoMatched, mask);
        room.members.add(new Member(me, config));
        rooms.put(room.id, room);
        for (String playerId : invited) {
            invitations.add(new InvitationImpl("invitation" + ++lastId, room.id, playerId));
        }
        post(() -> config.getRoomUpdateListener().onRoomCreated(GamesStatusCodes.STATUS_OK, room));
        if (autoMatched > 0 && config.getRoomStatusUpdateListener() != null) {
            post(() -> config.getRoomStatusUpdateListener().onRoomAutoMatching(room));
        }
        connectIfComplete(room);
    }

    /** Accepts the invitation of the config, which must be one to this client's player. */
    @Override
    public synchronized void join(GoogleApiClient client, RoomConfig config) {
        Account me = player(client);
        InvitationImpl accepted = null;
        for (InvitationImpl invitation : invitations) {
            if (invitation.id.equals(config.getInvitationId()) && invitation.inviteeId.equals(me.id)) {
                accepted = invitation;
            }
        }
        if (accepted == null) {
            post(() -> config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_INVALID_REAL_TIME_ROOM_ID, null));
            return;
        }
        invitations.remove(accepted);
        RoomImpl room = rooms.get(accepted.roomId);
        room.members.add(new Member(me, config));
        post(() -> config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_OK, room));
        connectIfComplete(room);
    }

    /** Once no invited or auto-matched player is awaited, every participant is told it is connected. */
    private void connectIfComplete(RoomImpl room) {
        for (InvitationImpl invitation : invitations) {
            if (invitation.roomId.equals(room.id)) {
                return;
            }
        }
        if (room.connected || room.openSlots > 0 || room.members.size() < 2) {
            return;
        }
        room.connected = true;
        for (Member member : room.members) {
            RoomStatusUpdateListener status = member.config.getRoomStatusUpdateListener();
            List<String> peers = room.idsBut(member);
            post(() -> {
                if (status != null) {
                    status.onPeersConnected(room, peers);
                    status.onConnectedToRoom(room);
                }
                member.config.getRoomUpdateListener().onRoomConnected(GamesStatusCodes.STATUS_OK, room);
            });
        }
    }

    @Override
    public synchronized void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
        Account me = player(client);
        RoomImpl room = rooms.get(roomId);
        Member leaver = room == null ? null : room.member(me);
        if (leaver == null) {
            post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_REAL_TIME_ROOM_NOT_JOINED, roomId));
            return;
        }
        room.members.remove(leaver);
        post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
        final List<String> left = Collections.singletonList(me.id);
        for (Member member : room.members) {
            RoomStatusUpdateListener status = member.config.getRoomStatusUpdateListener();
            if (status != null) {
                post(() -> status.onPeerLeft(room, left));
            }
        }
        if (room.members.isEmpty()) {
            rooms.remove(roomId);
            invitations.removeIf(invitation -> invitation.roomId.equals(roomId));
        }
    }

    /** Delivers a copy of the bytes to every other participant of a connected room the sender is in. */
    @Override
    public synchronized int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
        Account me = player(client);
        RoomImpl room = roomId == null ? null : rooms.get(roomId);
        Member sender = room == null ? null : room.member(me);
        if (sender == null || !room.connected) {
            return GamesStatusCodes.STATUS_REAL_TIME_ROOM_NOT_JOINED;
        }
        final byte[] data = messageData.clone();
        RealTimeMessage message = () -> data.clone();
        for (Member member : room.members) {
            RealTimeMessageReceivedListener receiver = member.config.getMessageReceivedListener();
            if (member != sender && receiver != null) {
                // Every message reaches every other member, in send order, on the main thread; on
                // the service unreliable messages can be lost or arrive out of order.
                post(() -> receiver.onRealTimeMessageReceived(message));
            }
        }
        return GamesStatusCodes.STATUS_OK;
    }

    // ---- delivery

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static <R> PendingResult<R> answer(final R result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(final ResultCallback<? super R> callback) {
                post(() -> callback.onResult(result));
            }
        };
    }

    // ---- records

    private static final class Account implements Player {
        final String id, name;

        Account(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getPlayerId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }

    private static final class Score {
        final String leaderboardId;
        final Account player;
        final long value, time;

        Score(String leaderboardId, Account player, long value, long time) {
            this.leaderboardId = leaderboardId;
            this.player = player;
            this.value = value;
            this.time = time;
        }
    }

    private static final class Entry implements LeaderboardScore {
        final long rank, value;
        final String name;

        Entry(long rank, long value, String name) {
            this.rank = rank;
            this.value = value;
            this.name = name;
        }

        @Override
        public long getRank() {
            return rank;
        }

        @Override
        public long getRawScore() {
            return value;
        }

        @Override
        public String getScoreHolderDisplayName() {
            return name;
        }
    }

    private static final class Member {
        final Account player;
        final RoomConfig config;

        Member(Account player, RoomConfig config) {
            this.player = player;
            this.config = config;
        }
    }

    private static final class RoomImpl implements Room {
        final String id;
        final long mask;
        int openSlots;
        boolean connected;
        final List<Member> members = new ArrayList<>();

        RoomImpl(String id, int openSlots, long mask) {
            this.id = id;
            this.openSlots = openSlots;
            this.mask = mask;
        }

        Member member(Account player) {
            for (Member member : members) {
                if (member.player == player) {
                    return member;
                }
            }
            return null;
        }

        List<String> idsBut(Member excluded) {
            List<String> ids = new ArrayList<>();
            for (Member member : members) {
                if (member != excluded) {
                    ids.add(member.player.id);
                }
            }
            return ids;
        }

        @Override
        public String getRoomId() {
            return id;
        }
    }

    public static final class InvitationImpl implements Invitation {
        final String id, roomId, inviteeId;

        InvitationImpl(String id, String roomId, String inviteeId) {
            this.id = id;
            this.roomId = roomId;
            this.inviteeId = inviteeId;
        }

        @Override
        public String getInvitationId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(id);
            out.writeString(roomId);
            out.writeString(inviteeId);
        }

        public static final Parcelable.Creator<InvitationImpl> CREATOR = new Parcelable.Creator<InvitationImpl>() {
            @Override
            public InvitationImpl createFromParcel(Parcel in) {
                return new InvitationImpl(in.readString(), in.readString(), in.readString());
            }

            @Override
            public InvitationImpl[] newArray(int size) {
                return new InvitationImpl[size];
            }
        };
    }
}
