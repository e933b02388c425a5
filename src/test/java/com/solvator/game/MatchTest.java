/*
 * Plays multiplayer matches between the device and a GsOpponent and checks what each side sees.
 * The tests cover quick matches through the multiplayer button, invitations sent from the device's
 * picker or received in its inbox, the countdown, messages in both directions, wins and losses,
 * peers leaving, the 1200-frame timeout, and cancelled rooms. The helpers read the Play Games
 * screens the device starts for result, check their request codes and answer them as a player
 * would, running a frame after each answer. The opponent always starts or joins its side before
 * the device acts, because the device pairs with whoever is already waiting.
 */
package com.solvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.solvator.device.Phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /** The screen the device opened last, checked to be the one of the request code. */
    private static IntentForResult screen(Phone phone, int requestCode) {
        // getNextStartedActivityForResult takes the oldest screen not yet read, so tests must read
        // screens in the order the device opened them.
        IntentForResult screen = shadowOf(phone.activity()).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        return screen;
    }

    private static void answer(Phone phone, IntentForResult screen, int resultCode, Intent data) {
        // The result is delivered to the device's activity for the screen's own intent, so the
        // device can tell which request it answers.
        shadowOf(phone.activity()).receiveResult(screen.intent, resultCode, data);
        phone.frame();
    }

    /** A signed-in device and an opponent auto-matched through the multiplayer button. */
    private static GsOpponent quickMatch(Phone phone) {
        GsOpponent opponent = new GsOpponent(phone);
        opponent.quickMatch();
        // Alone in auto-matching, the opponent stays unconnected until the device's tap pairs the
        // two.
        assertFalse(opponent.connected);
        phone.tap(640, 450);
        assertTrue(opponent.connected);
        // The device's match begins only after its waiting room returns OK.
        answer(phone, screen(phone, GSGameHelper.RC_WAITING_ROOM), Activity.RESULT_OK, new Intent());
        return opponent;
    }

    private static List<String> screenNames(Phone phone) {
        List<String> names = new ArrayList<>();
        // In analytics hits, "&cd" holds the screen name; the list follows the tracker's hits in
        // the order they were sent.
        for (Map<String, String> hit : ((AnalyticsApplication) phone.activity().getApplication()).getDefaultTracker().getSentHits()) {
            names.add(hit.get("&cd"));
        }
        return names;
    }

    private static void playUntilGameOver(Phone phone) {
        // The loop is capped at 5000 frames, so a game that never ends fails the assertion instead
        // of hanging; the extra frame afterwards lets the end-of-match result be set before
        // callers check it.
        for (int i = 0; i < 5000 && !phone.game().MAINGAME.GAME_OVER; i++) {
            phone.frame();
        }
        assertTrue(phone.game().MAINGAME.GAME_OVER);
        phone.frame();
    }

    @Test
    public void quickMatchSendsBothBallsEveryFrameAndTheDeviceWinsByOutlivingAPointlessOpponent() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = quickMatch(phone);
        assertTrue(game.GAME_ON && game.MULTIPLAYER.MULTIPLAYER_GAME_ON);
        assertTrue(screenNames(phone).contains("A player just started a multiplayer game or clicked the multiplayer button"));

        // After the opponent's first message the device already reports back its own ball position
        // and connected 1 in received.
        opponent.send(700, 150, 1, 0, 0, 0);
        assertEquals(700, game.MULTIPLAYER.opponent_x, 0);
        assertEquals(150, game.MULTIPLAYER.opponent_y, 0);
        assertEquals(1, game.MULTIPLAYER.CONNECTED_STATE_OPPONENT, 0);
        assertEquals(game.BALL_BEHAVIOR.ball_x, opponent.received[0], 0);
        assertEquals(game.BALL_BEHAVIOR.ball_y, opponent.received[1], 0);
        assertEquals(1, opponent.received[2], 0);
        // After 181 more frames the countdown is over: MAIN_TIMER is off and the device's timer
        // float reads 1.
        phone.frames(181);
        assertFalse(game.MULTIPLAYER.MAIN_TIMER);
        assertEquals(1, opponent.received[3], 0);

        // The opponent now reports itself dead with 0 points, so once the device dies too it wins
        // rather than draws, and the "row" preference becomes 1.
        opponent.send(900, 100, 1, 1, 1, 0);
        assertEquals(1, game.MULTIPLAYER.OPPONENT_DEAD, 0);
        playUntilGameOver(phone);
        assertEquals(1, opponent.received[4], 0);
        assertTrue(game.MULTIPLAYER.MULTIPLAYER_GAME_WON);
        assertFalse(game.MULTIPLAYER.DRAW);
        assertEquals(1, Gdx.app.getPreferences("row").getInteger("row"));
        assertTrue(screenNames(phone).contains("A player just won a multiplayer game"));
        // The achievements screen's "unlocked" extra lists the achievements unlocked so far.
        phone.activity().getAchievementsGPGS();
        assertTrue(shadowOf(phone.activity()).getNextStartedActivityForResult().intent
                .getStringArrayListExtra("unlocked").contains("CgkI_vWHhuwYEAIQFA")); // match won
    }

    // The ball waits at its start for the opponent and the countdown, as the lights do
    @Test
    public void theBallStaysAtItsStartUntilTheCountdownHasEnded() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = quickMatch(phone);
        // The start is read before any message arrives; 60 frames without the opponent leave the
        // ball where it is.
        float start = game.BALL_BEHAVIOR.ball_x;
        phone.frames(60);
        assertEquals(start, game.BALL_BEHAVIOR.ball_x, 0);
        opponent.send(700, 150, 1, 0, 0, 0);
        // Even 170 frames after the message the countdown still runs and the ball has not moved;
        // 20 more frames bring the countdown to 0, and only then does the ball move forward.
        phone.frames(170);
        assertTrue(game.MULTIPLAYER.timer_count_down > 0);
        assertEquals(start, game.BALL_BEHAVIOR.ball_x, 0);
        phone.frames(20);
        assertEquals(0, game.MULTIPLAYER.timer_count_down);
        assertTrue(game.BALL_BEHAVIOR.ball_x > start);
    }

    // A dead player with more points spectates the opponent, who then outscores it
    @Test
    public void aDeadPlayerSpectatesTheOpponentAndLosesWhenOutscored() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = quickMatch(phone);
        opponent.send(700, 150, 1, 0, 0, 0);
        // With no taps the device's ball dies; the loop stops on the frame it starts spectating,
        // within 5000 frames.
        for (int i = 0; i < 5000 && !game.MULTIPLAYER.SPECTATE_OPPONENT; i++) {
            phone.frame();
        }
        assertEquals(1, game.MULTIPLAYER.PLAYER_DEAD, 0);
        assertTrue(game.MULTIPLAYER.SPECTATE_OPPONENT);
        assertFalse(game.MAINGAME.GAME_OVER);

        // The opponent, still alive with its timer on, claims one point more than the device. Its
        // x of 5000 shows up at once, and the next frame ends the game as a loss, so "row" stays
        // 0.
        opponent.send(5000, 150, 1, 1, 0, game.MULTIPLAYER.PLAYER_POINTS + 1);
        assertEquals(5000, game.MULTIPLAYER.opponent_x, 0);
        phone.frame();
        assertTrue(game.MAINGAME.GAME_OVER);
        phone.frame();
        assertFalse(game.MULTIPLAYER.MULTIPLAYER_GAME_WON);
        assertEquals(0, Gdx.app.getPreferences("row").getInteger("row"));
    }

    @Test
    public void inviteButtonOpensThePickerWhoseChoiceIsInvitedToTheDevicesRoom() {
        Phone phone = GsOpponent.signedIn();
        GsOpponent opponent = new GsOpponent(phone);
        // (640, 530) is the invite button; the picker's "candidates" extra lists only the
        // opponent.
        phone.tap(640, 530);
        IntentForResult picker = screen(phone, GSGameHelper.RC_SELECT_PLAYERS);
        ArrayList<String> chosen = picker.intent.getStringArrayListExtra("candidates");
        assertEquals(Collections.singletonList(opponent.id()), chosen);
        // The picker is answered with that same list under "players", after which the device opens
        // its waiting room.
        answer(phone, picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", chosen));
        IntentForResult waitingRoom = screen(phone, GSGameHelper.RC_WAITING_ROOM);

        // The invitation has reached the opponent's inbox, and accepting it connects the opponent
        // before the device's waiting room is answered.
        assertEquals(1, opponent.inbox().size());
        opponent.accept(opponent.inbox().get(0));
        assertTrue(opponent.connected);
        answer(phone, waitingRoom, Activity.RESULT_OK, new Intent());
        assertTrue(phone.game().MULTIPLAYER.MULTIPLAYER_GAME_ON);
        opponent.send(700, 150, 1, 0, 0, 0);
        assertEquals(700, phone.game().MULTIPLAYER.opponent_x, 0);
    }

    /** The opponent invites the device, whose banner shows at its next check. */
    private static GsOpponent invited(Phone phone) {
        GsOpponent opponent = new GsOpponent(phone);
        // Selecting exactly one opponent; the first candidate is taken as the device's player id.
        String device = Games.RealTimeMultiplayer.getSelectOpponentsIntent(opponent.getApiClient(), 1, 1)
                .getStringArrayListExtra("candidates").get(0);
        opponent.invite(device);
        // The banner flag is still off right after the invite and on 200 frames later, so the
        // device picks invitations up at a later check, not at once.
        assertFalse(phone.game().MULTIPLAYER.NEW_INVITE);
        phone.frames(200);
        assertTrue(phone.game().MULTIPLAYER.NEW_INVITE);
        return opponent;
    }

    private static Intent chosen(IntentForResult inbox) {
        ArrayList<Invitation> invitations = inbox.intent.getParcelableArrayListExtra("invitations");
        // Answers with the inbox's first invitation under "invitation"; an empty inbox makes
        // get(0) throw IndexOutOfBoundsException.
        return new Intent().putExtra("invitation", invitations.get(0));
    }

    @Test
    public void aNewInvitationShowsItsBannerAndTheInboxChoiceJoinsTheRoomAndStartsTheMatch() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = invited(phone);
        // The invite sound has played by the time the banner is flagged, and 20 frames later the
        // banner has grown to scale 1.
        assertTrue(game.MULTIPLAYER.INVITE_SOUND_PLAYED);
        phone.frames(20);
        assertEquals(1, game.MULTIPLAYER.scale_invite, 0);

        // (640, 660) is the banner; tapping it logs the acceptance and opens the inbox.
        phone.tap(640, 660);
        assertTrue(screenNames(phone).contains("A player just accepted an invitation"));
        IntentForResult inbox = screen(phone, GSGameHelper.RC_INVITATION_INBOX);
        answer(phone, inbox, Activity.RESULT_OK, chosen(inbox));
        assertTrue(game.MULTIPLAYER.MULTIPLAYER_GAME_ON);
        assertFalse(game.MULTIPLAYER.NEW_INVITE);
        assertTrue(opponent.connected);
        opponent.send(700, 150, 1, 0, 0, 0);
        assertEquals(game.BALL_BEHAVIOR.ball_x, opponent.received[0], 0);
    }

    // An invitation withdrawn before it is accepted joins nothing
    @Test
    public void anInvitationWithdrawnBeforeTheInboxAnswersJoinsNothing() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = invited(phone);
        phone.tap(640, 660);
        IntentForResult inbox = screen(phone, GSGameHelper.RC_INVITATION_INBOX);
        // The opponent leaves its room while the device's inbox is still open, so the invitation
        // accepted afterwards leads to no room: the device neither stays loading nor starts a
        // match.
        opponent.leave();
        answer(phone, inbox, Activity.RESULT_OK, chosen(inbox));
        assertFalse(game.MULTIPLAYER.LOADING_ROOM);
        assertFalse(game.MULTIPLAYER.MULTIPLAYER_GAME_ON);
    }

    // A cancelled inbox takes the loading screen down
    @Test
    public void aCancelledInboxLetsTheNextTapOnPlayStartAGame() {
        Phone phone = GsOpponent.signedIn();
        invited(phone);
        phone.tap(640, 660);
        // Tapping the banner raises the loading screen, which the cancelled inbox with no data
        // must take down again.
        assertTrue(phone.game().MULTIPLAYER.LOADING_ROOM);
        answer(phone, screen(phone, GSGameHelper.RC_INVITATION_INBOX), Activity.RESULT_CANCELED, null);
        phone.frames(160); // the menu's loading delay
        phone.tap(PlayTest.PLAY_X, PlayTest.PLAY_Y);
        assertTrue(phone.game().GAME_ON);
    }

    @Test
    public void aPeerWhoLeavesEndsTheMatchForTheOther() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = quickMatch(phone);
        opponent.send(700, 150, 1, 0, 0, 0);
        // The leave arrives after one message, so the device marks the opponent disconnected,
        // plays on until its own game ends, and counts it as a win.
        opponent.leave();
        assertTrue(game.MULTIPLAYER.OPPONENT_DISCONNECTED);
        playUntilGameOver(phone);
        assertTrue(game.MULTIPLAYER.MULTIPLAYER_GAME_WON);
    }

    @Test
    public void aMatchWhoseOpponentNeverConnectsTimesOutAfter1200Frames() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        GsOpponent opponent = quickMatch(phone);
        // No message is ever sent, so the match is still on after these 1198 frames and ends on
        // the next one; the device then leaves the room, which the opponent sees as a peer
        // leaving.
        phone.frames(1198);
        assertTrue(game.MULTIPLAYER.MULTIPLAYER_GAME_ON);
        assertFalse(opponent.peerLeft);
        phone.frame();
        assertFalse(game.MULTIPLAYER.MULTIPLAYER_GAME_ON);
        assertTrue(opponent.peerLeft);
    }

    @Test
    public void theStuckTapCancelsALoadingRoomAndLeavesIt() {
        Phone phone = GsOpponent.signedIn();
        MelreRenMain game = phone.game();
        phone.tap(640, 450);
        assertTrue(game.MULTIPLAYER.LOADING_ROOM);
        // (640, 220) is the stuck button shown while loading; it clears LOADING_ROOM and takes the
        // device out of auto-matching, so a newcomer's quick match finds nobody to connect to.
        phone.tap(640, 220);
        assertFalse(game.MULTIPLAYER.LOADING_ROOM);
        GsOpponent newcomer = new GsOpponent(phone);
        newcomer.quickMatch();
        assertFalse(newcomer.connected);
    }

    // The waiting room's cancel leaves the room and tells the player
    @Test
    public void cancellingTheWaitingRoomLeavesTheRoomAndSaysTheGameWasAborted() {
        Phone phone = GsOpponent.signedIn();
        GsOpponent opponent = new GsOpponent(phone);
        opponent.quickMatch();
        phone.tap(640, 450);
        // A cancelled waiting room makes the device show an alert, leave the room (which the
        // opponent sees as peerLeft) and drop both the loading and the match flags.
        answer(phone, screen(phone, GSGameHelper.RC_WAITING_ROOM), Activity.RESULT_CANCELED, null);
        assertEquals("Game was aborted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(opponent.peerLeft);
        assertFalse(phone.game().MULTIPLAYER.LOADING_ROOM);
        assertFalse(phone.game().MULTIPLAYER.MULTIPLAYER_GAME_ON);
    }
}
