package com.solvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.solvator.device.Phone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game-over screen, its buttons and the saved values. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    // centres of the game-over screen's buttons, in pixels from the top left of the 1280x720 screen
    static final int[] PLAY = {640, 300}, LIKE = {65, 55}, RATE = {155, 55}, SOUND = {245, 55},
            ACHIEVEMENTS = {335, 55}, LEADERBOARD = {425, 55}, INFO = {65, 145}, NO_ADS = {155, 145},
            MULTIPLAYER = {640, 475}, INVITE = {640, 558}, NEW_INVITATION = {640, 660},
            STUCK = {640, 220}, RATE_NOW = {640, 455}, RATE_LATER = {640, 590};
    static final String STORE = "android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.example.app";

    static void tap(Phone phone, int[] at) {
        phone.tap(at[0], at[1]);
    }

    /** Ends the running game on a floor spike strip at the ball, then waits for the buttons. */
    static void dieAndWaitForButtons(Phone phone) {
        MelreRenMain game = phone.game();
        phone.frame();
        game.ALLFIGURES.blocks_array.insert(0, new Rectangle(game.BALL_BEHAVIOR.ball_x - 20, 80, 161, 26));
        waitForButtons(phone);
    }

    /** Frames until the game-over buttons take taps; a rate prompt (shown at random) is answered "later". */
    static void waitForButtons(Phone phone) {
        for (int i = 0; i < 400 && phone.game().GAMEOVER.zoom_icon_4 < 1; i++) {
            phone.frame();
        }
        assertTrue(phone.game().MAINGAME.GAME_OVER);
        if (phone.game().GAMEOVER.DISPLAY_RATE_GAME) tap(phone, RATE_LATER);
    }

    /** The activities the program started since the last call: action and address, or class. */
    static List<String> started(Phone phone) {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(phone.activity()).getNextStartedActivity()) != null; ) { // newest first
            started.add(0, i.getAction() == null ? i.getComponent().getClassName()
                    : i.getData() == null ? i.getAction() : i.getAction() + " " + i.getDataString());
        }
        return started;
    }

    /** The screen names of every analytics hit sent so far. */
    static List<String> screens(Phone phone) {
        List<String> screens = new ArrayList<>();
        for (Map<String, String> hit : ((AnalyticsApplication) phone.activity().getApplication()).getDefaultTracker().getSentHits()) {
            screens.add(hit.get("&cd"));
        }
        return screens;
    }

    @Test
    public void aGameOverSavesAndReportsOnce() {
        Phone phone = Phone.start();
        phone.frames(5);
        phone.tap(640, 450); // the menu's multiplayer button signs a signed-out player in
        phone.frames(2);
        tap(phone, PLAY);
        MelreRenMain game = phone.game();
        PlayTest.runTo(phone, 3000); // into level.txt's 80x80 block
        started(phone);
        phone.frame();
        int points = game.DISTANCE_SCORE.points;
        assertTrue(points > 0);
        assertEquals(points, game.SAVE_LOAD.top_score);
        assertEquals(points, Gdx.app.getPreferences("topscore").getInteger("topscore"));
        assertEquals(1, Gdx.app.getPreferences("played").getInteger("played"));
        List<String> screens = screens(phone);
        assertTrue(screens.contains("A player just achieved a new highscore of: " + points + " points"));
        assertTrue(screens.contains("A player just achieved: " + points + " points"));
        assertEquals("score: " + points, game.TOP_PLAYER_RANK_AND_SCORE); // on the leaderboard, rank asked
        boolean ad = started(phone).contains("com.google.android.gms.ads.AdActivity");
        assertFalse(ad && game.GAMEOVER.DISPLAY_RATE_GAME);
        phone.activity().getAchievementsGPGS();
        List<String> unlocked = shadowOf(phone.activity()).getNextStartedActivityForResult().intent
                .getStringArrayListExtra("unlocked");
        // 7 of level.txt's objects placed when the ball hit the block: over 10 % of the level
        assertEquals(7, game.LEVEL_ENGINE.add_next_level_object);
        assertTrue(unlocked.containsAll(List.of("CgkI_vWHhuwYEAIQAg", "CgkI_vWHhuwYEAIQAw")));
        assertFalse(unlocked.contains("CgkI_vWHhuwYEAIQBA"));
        assertFalse(unlocked.contains("CgkI_vWHhuwYEAIQFA")); // match won: not in a single game
        phone.frames(60);
        assertEquals(screens, screens(phone));

        // a premium player's next game over: no ad, and an unbeaten top score stays
        game.PREMIUM_ACTIVE = true;
        waitForButtons(phone);
        tap(phone, PLAY);
        assertEquals(2, Gdx.app.getPreferences("played").getInteger("played"));
        started(phone);
        dieAndWaitForButtons(phone);
        assertFalse(started(phone).contains("com.google.android.gms.ads.AdActivity"));
        assertEquals(points, game.SAVE_LOAD.top_score);
        assertEquals(screens.size() + 1, screens(phone).size()); // only the score
    }

    @Test
    public void afterTheFadeEveryButtonAndBothRatePromptAnswersWork() {
        Phone phone = PlayTest.play();
        MelreRenMain game = phone.game();
        dieAndWaitForButtons(phone);
        started(phone);

        game.GAMEOVER.DISPLAY_RATE_GAME = true; // as trigger_rate_game shows it
        tap(phone, RATE_LATER);
        assertFalse(game.GAMEOVER.DISPLAY_RATE_GAME);
        game.GAMEOVER.DISPLAY_RATE_GAME = true;
        tap(phone, RATE_NOW);
        assertFalse(game.GAMEOVER.DISPLAY_RATE_GAME);
        assertEquals(List.of(STORE), started(phone));

        tap(phone, INFO);
        assertTrue(game.INSTRUCTIONS.INSTRUCTION_ACTIVE);
        tap(phone, INFO);
        assertFalse(game.INSTRUCTIONS.INSTRUCTION_ACTIVE);
        tap(phone, SOUND);
        assertTrue(game.SOUNDS.IS_MUTED);
        assertEquals(0, game.SOUNDS.VOLUME, 0);
        assertFalse(game.SOUNDS.music_menu.isPlaying());
        tap(phone, SOUND);
        assertFalse(game.SOUNDS.IS_MUTED);
        assertTrue(game.SOUNDS.music_menu.isPlaying());
        tap(phone, LIKE);
        tap(phone, RATE);
        assertEquals(List.of("android.intent.action.VIEW https://studio.example/", STORE), started(phone));

        tap(phone, LEADERBOARD); // signed out: signs in
        assertTrue(phone.activity().isSignedIn());
        tap(phone, LEADERBOARD);
        tap(phone, ACHIEVEMENTS);
        tap(phone, NO_ADS);
        assertEquals(List.of("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES",
                "com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                "com.android.billingclient.api.ProxyBillingActivity"), started(phone));
        assertFalse(game.PREMIUM_ACTIVE); // the store answers unpaid

        tap(phone, PLAY);
        assertFalse(game.MAINGAME.GAME_OVER);
        assertEquals(2, game.SAVE_LOAD.games_played);

        // each multiplayer button shows the loading screen, whose "click here if stuck" cancels it
        for (int[] button : new int[][] {MULTIPLAYER, INVITE, NEW_INVITATION}) {
            dieAndWaitForButtons(phone);
            game.MULTIPLAYER.NEW_INVITE = true; // an invitation has come in
            tap(phone, button);
            assertTrue(game.MULTIPLAYER.LOADING_ROOM);
            tap(phone, STUCK);
            assertFalse(game.MULTIPLAYER.LOADING_ROOM);
        }
        List<String> opened = started(phone);
        assertTrue(opened.contains("com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME"));
        assertTrue(opened.contains("com.google.android.gms.games.SHOW_INVITATIONS"));
        assertTrue(screens(phone).contains("A player just accepted an invitation"));
    }

    @Test
    public void savedValuesSurviveARestart() throws Exception {
        Phone phone = PlayTest.play();
        MelreRenMain game = phone.game();
        PlayTest.runTo(phone, 3000);
        phone.frame();
        int top = game.SAVE_LOAD.top_score;
        assertTrue(top > 0);
        game.SAVE_LOAD.wins_in_a_row_mp = 3; // as a third won match in a row leaves it
        game.SAVE_LOAD.save_wins_in_a_row_mp();
        BillingClient.PAID.add(new Purchase("{\"productId\":\"flame_glow_premium\"}", ""));
        try {
            phone.activity().check_premium(); // the store's history has the purchase
            phone.frame();
            assertTrue(game.PREMIUM_ACTIVE);
        } finally {
            BillingClient.PAID.clear();
        }

        Phone again = Phone.start();
        again.frames(5);
        MelreRenMain restarted = again.game();
        assertNotSame(game, restarted);
        assertEquals(top, restarted.SAVE_LOAD.top_score);
        assertEquals(1, restarted.SAVE_LOAD.games_played);
        assertEquals(3, restarted.SAVE_LOAD.wins_in_a_row_mp);
        assertTrue(restarted.PREMIUM_ACTIVE);
    }
}
