/*
 * Plays single-player games on the device with taps and frames and checks the ball's motion, level
 * objects, items, collisions and score against the numbers in level/level.txt. play() and runTo()
 * bring the ball to where a test needs it, and listen() swaps a game sound for a proxy that
 * records each play, so tests can check which sounds played and in what order. The server-level
 * test routes every https URL to a handler that answers with levelServerBody, and the level is
 * read again after each change to that body.
 */
package com.solvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.solvator.device.Phone;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game started from the menu, played with taps on the level of level/level.txt. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    static final int PLAY_X = 640, PLAY_Y = 300; // centre of the menu's and game-over screen's play button

    /** The program started, its splash over, and a game started with a tap on the menu's play button. */
    static Phone play() {
        Phone phone = Phone.start();
        phone.frames(5);
        phone.tap(PLAY_X, PLAY_Y);
        return phone;
    }

    /** Frames until the ball has reached x (the game ends first if it dies). */
    static void runTo(Phone phone, float x) {
        MelreRenMain game = phone.game();
        // The game-over check is needed because a dead ball stops moving, and without it this loop
        // would never end.
        while (game.BALL_BEHAVIOR.ball_x < x && !game.MAINGAME.GAME_OVER) {
            phone.frame();
        }
    }

    /** A sound that writes its name into heard when the game plays it. */
    static Sound listen(List<String> heard, String name) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    // Only play calls are recorded; methods returning long, such as play and loop,
                    // get 0, and every other method returns null, which suits Sound's void
                    // methods.
                    if (method.getName().equals("play")) heard.add(name);
                    return method.getReturnType() == long.class ? 0L : null;
                });
    }

    @Test
    public void aTapOnThePlayButtonStartsACountedGame() {
        Phone phone = Phone.start();
        phone.frames(5);
        MelreRenMain game = phone.game();
        phone.tap(100, 400); // beside every menu button
        assertFalse(game.GAME_ON);

        phone.tap(PLAY_X, PLAY_Y);
        assertTrue(game.GAME_ON);
        assertFalse(game.MAINGAME.GAME_OVER);
        // The one counting tap records one game, both in SAVE_LOAD and in the "played" preference.
        assertEquals(1, game.SAVE_LOAD.games_played);
        assertEquals(1, Gdx.app.getPreferences("played").getInteger("played"));
        assertTrue(game.SOUNDS.music_game.isPlaying());
        assertFalse(game.SOUNDS.music_menu.isPlaying());
        // reset to 1280 / 2 - 25, then one frame of play
        assertEquals(615 + 6, game.BALL_BEHAVIOR.ball_x, 0.001);
    }

    @Test
    public void tapsBounceOffTheFloorAndA160BlockAndDiveInTheAir() {
        Phone phone = play();
        MelreRenMain game = phone.game();
        ball_behavior ball = game.BALL_BEHAVIOR;
        List<String> heard = new ArrayList<>();
        // Only the bounce sound is replaced, so heard counts bounce plays: two after these three
        // taps and four after the two bounces that follow.
        game.SOUNDS.ball_bounce = listen(heard, "bounce");
        phone.frames(3);
        float x = ball.ball_x, y = ball.ball_y;
        phone.frame();
        assertEquals(x + 6, ball.ball_x, 0.001); // forward every frame

        phone.tap(900, 500); // on the floor: bounce
        // Gravity is held off through the rise; six frames later the ball is more than 60 above
        // the floor and gravity is still off.
        assertTrue(ball.STOP_GRAVITY);
        phone.frames(6);
        assertTrue(ball.ball_y > y + 60);
        assertTrue(ball.STOP_GRAVITY);

        float before = ball.ball_y;
        phone.tap(300, 200); // in the air: dive
        assertTrue(game.MAINGAME.DIVE);
        assertFalse(ball.STOP_GRAVITY);
        // The dive has already taken the ball more than 10 lower right after the tap.
        assertTrue(ball.ball_y < before - 10);
        int amount = ball.jump_amount;
        phone.tap(300, 200); // a second air tap does nothing
        assertEquals(amount, ball.jump_amount);
        assertEquals(2, heard.size());

        // a bounce at x 1400 lands the ball on level.txt's third object, the 160-wide block at y 200
        runTo(phone, 1400);
        phone.tap(900, 500);
        runTo(phone, 1730);
        // 240 is the block's y of 200 plus its height of 40, within 8 pixels.
        assertEquals(240, ball.ball_y, 8); // resting on the block's top
        phone.tap(900, 500);
        assertTrue(ball.STOP_GRAVITY);
        phone.frames(5);
        assertTrue(ball.ball_y > 300);
        assertEquals(4, heard.size());
        assertFalse(game.MAINGAME.GAME_OVER);
    }

    @Test
    public void theLevelFilePlacesItsObjectsAheadAndRepeatsFasterAtItsEnd() {
        Phone phone = Phone.start();
        phone.frames(5);
        MelreRenMain game = phone.game();
        phone.tap(640, 450); // the menu's multiplayer button signs a signed-out player in
        phone.frames(2);
        assertTrue(phone.activity().isSignedIn());
        phone.tap(PLAY_X, PLAY_Y);
        // level.txt: a2,a3,c200,a2,i80,a3,f180,... (letter: object, number: its y or width)
        String[] items = Gdx.files.internal("level/level.txt").readString().trim().split(",");
        List<Rectangle> placed = new ArrayList<>();
        // Runs frames until seven objects are placed, checking that each rectangle new to
        // blocks_array appears 500 pixels ahead of the ball and collecting them in order.
        while (game.LEVEL_ENGINE.add_next_level_object < 7) {
            int size = game.ALLFIGURES.blocks_array.size;
            phone.frame();
            for (int i = size; i < game.ALLFIGURES.blocks_array.size; i++) {
                Rectangle r = game.ALLFIGURES.blocks_array.get(i);
                assertEquals(game.BALL_BEHAVIOR.ball_x + 500, r.x, 0.001);
                placed.add(r);
            }
        }
        assertEquals("c200", items[2]);
        // c200 becomes a 160x40 block at y 200, and i80 becomes an 80x80 block at y 80.
        assertEquals(new Rectangle(placed.get(2).x, 200, 160, 40), placed.get(2));
        assertEquals("i80", items[4]);
        assertEquals(new Rectangle(placed.get(4).x, 80, 80, 80), placed.get(4));
        assertEquals("f180", items[6]);
        Rectangle star = game.SPAWN_ITEMS.star_array.first();
        // The f180 star sits 46 right of its object and at y 180 + 40 + 70 = 290.
        assertEquals(placed.get(6).x + 46, star.x, 0.001);
        assertEquals(180 + 40 + 70, star.y, 0.001);

        // Setting the index to the last object makes the next frame complete the level: the index
        // wraps to 0 and ball_loop_speed becomes 0.5, so each frame's step grows from 6 to 6.5.
        game.LEVEL_ENGINE.add_next_level_object = items.length - 1; // the last object is reached
        phone.frame();
        assertEquals(0.5f, game.BALL_BEHAVIOR.ball_loop_speed, 0.001);
        assertEquals(0, game.LEVEL_ENGINE.add_next_level_object);
        float x = game.BALL_BEHAVIOR.ball_x;
        phone.frame();
        assertEquals(x + 6.5f, game.BALL_BEHAVIOR.ball_x, 0.001);
        List<java.util.Map<String, String>> hits =
                ((AnalyticsApplication) phone.activity().getApplication()).getDefaultTracker().getSentHits();
        assertEquals("A player just completed the level", hits.get(hits.size() - 1).get("&cd"));
        phone.activity().getAchievementsGPGS();
        Intent achievements = shadowOf(phone.activity()).getNextStartedActivityForResult().intent;
        assertTrue(achievements.getStringArrayListExtra("unlocked").contains("CgkI_vWHhuwYEAIQDQ"));
    }

    static String levelServerBody; // what https URLs answer in this test, null: no network
    static boolean levelServerSet;

    @Test
    public void aLevelFromTheServerReplacesTheFileOnlyWhenOneIsRead() {
        // URL.setURLStreamHandlerFactory throws an Error if called twice in one JVM, so the
        // factory is installed only on the first run.
        if (!levelServerSet) {
            levelServerSet = true;
            // Returning null for any protocol other than https leaves that protocol on its default
            // handler.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new URLConnection(url) {
                        @Override
                        public void connect() {}

                        @Override
                        public InputStream getInputStream() throws IOException {
                            // A null body fails the way an unreachable host does.
                            if (levelServerBody == null) throw new UnknownHostException(url.getHost());
                            return new ByteArrayInputStream(levelServerBody.getBytes());
                        }
                    };
                }
            });
        }
        Phone phone = Phone.start();
        phone.frames(6);
        Level_generator level = phone.game().LEVEL_ENGINE;
        char[] fromFile = level.chars_items;
        levelServerBody = null;
        level.read_items_to_add_from_server_temp();
        // Neither a failed read nor an empty body touches chars_items; assertSame checks that it
        // is still the very same array.
        assertSame(fromFile, level.chars_items);
        levelServerBody = "";
        level.read_items_to_add_from_server_temp();
        assertSame(fromFile, level.chars_items);
        levelServerBody = "c200,i80,";
        level.read_items_to_add_from_server_temp();
        // The body "c200,i80," splits into the letters "ci" and their numbers [200, 80].
        assertEquals("ci", new String(level.chars_items));
        assertEquals("[200, 80]", level.Y_VAL_ARRAY.toString());
    }

    @Test
    public void aStarRelightsEnergyThrowsUpAndAHeartBreaksTheNextSpikes() {
        Phone phone = play();
        MelreRenMain game = phone.game();
        ball_behavior ball = game.BALL_BEHAVIOR;
        List<String> heard = new ArrayList<>();
        game.SOUNDS.collect_star = listen(heard, "star");
        game.SOUNDS.collect_energy = listen(heard, "energy");
        game.SOUNDS.collect_heart = listen(heard, "heart");
        game.SOUNDS.flame_sound = listen(heard, "flame");
        game.SOUNDS.spike_explode = listen(heard, "spikes");
        game.LIGHTS.lights_timer = 500; // one light goes out on the next frame
        phone.frames(3);
        // The star that follows brings the count back to 5 and sets scale_light to 1.6.
        assertEquals(4, game.LIGHTS.lights_active);

        // each item is spawned where the ball is, as the level puts it on a brick
        game.SPAWN_ITEMS.spawn_new_star(ball.ball_x - 46, ball.ball_y - 70, 0);
        phone.frame();
        assertEquals(0, game.SPAWN_ITEMS.star_array.size);
        assertEquals(5, game.LIGHTS.lights_active);
        assertEquals(1.6f, game.LIGHTS.scale_light, 0.001);
        assertTrue(game.MAINGAME.EXPLODE_ANIMATION_ACTIVE_STAR);

        float y = ball.ball_y;
        // Energy is spawned 120 below the ball instead of 70; within ten frames it throws the ball
        // more than 100 up.
        game.SPAWN_ITEMS.spawn_new_energy(ball.ball_x - 46, ball.ball_y - 120);
        phone.frame();
        assertEquals(0, game.SPAWN_ITEMS.energy_array.size);
        assertTrue(game.MAINGAME.EXPLODE_ANIMATION_ACTIVE_ENERGY);
        phone.frames(9);
        assertTrue(ball.ball_y > y + 100);

        game.SPAWN_ITEMS.spawn_new_heart(ball.ball_x - 46, ball.ball_y - 70, 0);
        phone.frame();
        assertEquals(0, game.SPAWN_ITEMS.heart_array.size);
        assertTrue(game.SPAWN_ITEMS.HEART_ACTIVE);
        assertTrue(game.MAINGAME.EXPLODE_ANIMATION_ACTIVE_HEART);
        // a spike strip on a brick top, as add_spikes_brick_top makes it, right under the ball
        Rectangle spikes = new Rectangle(ball.ball_x - 40, ball.ball_y - 10, 160, 20);
        game.ALLFIGURES.spikes_brick_top_array.add(spikes);
        phone.frame();
        assertFalse(game.MAINGAME.GAME_OVER);
        assertFalse(game.SPAWN_ITEMS.HEART_ACTIVE);
        // The heart is spent on the spikes in place of the ball: the game goes on, the strip is
        // counted and removed, and its explosion is drawn 17 left of the strip.
        assertEquals(1, game.MAINGAME.spikes_destroyed);
        assertEquals(0, game.ALLFIGURES.spikes_brick_top_array.size);
        assertTrue(game.MAINGAME.EXPLODE_SPIKES);
        assertEquals(spikes.x - 17, game.MAINGAME.explosion_spikes_x, 0.001);
        // Each sound played once, in pickup order, with the flame between the heart and the
        // spikes.
        assertEquals(List.of("star", "energy", "heart", "flame", "spikes"), heard);
    }

    @Test
    public void aBlockSideOrSpikesExplodeTheBallAndEndTheGame() {
        Phone phone = play();
        MelreRenMain game = phone.game();
        // untouched, the ball runs into the side of level.txt's 80x80 block (x about 2003)
        runTo(phone, 3000);
        assertTrue(game.MAINGAME.GAME_OVER);
        assertTrue(game.MAINGAME.PLAYER_EXPLODE_ANIMATION);
        assertEquals(2003, game.BALL_BEHAVIOR.ball_x, 10);
        float x = game.BALL_BEHAVIOR.ball_x;
        phone.frames(3);
        // The exploded ball stays put: three more frames leave ball_x unchanged.
        assertEquals(x, game.BALL_BEHAVIOR.ball_x, 0);

        game.reset_all_from_game(); // a new game as the game-over screen's play button starts it
        runTo(phone, 1860);
        phone.tap(900, 500); // over the 80x80 block, down onto the 161-wide floor spikes
        runTo(phone, 4000);
        assertTrue(game.MAINGAME.GAME_OVER);
        assertTrue(game.MAINGAME.PLAYER_EXPLODE_ANIMATION);
        boolean onSpikes = false;
        // A 161-wide rectangle overlapping the player shows the ball died on the floor spikes, not
        // against a block side.
        for (Rectangle r : game.ALLFIGURES.blocks_array) {
            onSpikes |= r.width == 161 && r.overlaps(game.ALLFIGURES.player_rectangle);
        }
        assertTrue(onSpikes);
    }

    @Test
    public void scoreGrowsWithDistanceLightsDimAndATopScoreIsAnnounced() {
        Phone phone = play();
        MelreRenMain game = phone.game();
        List<String> heard = new ArrayList<>();
        game.SOUNDS.new_highscore = listen(heard, "highscore");
        game.ALLFIGURES.blocks_array.clear(); // nothing more in the way
        // With the top score at 2, the third point is a new top score.
        game.SAVE_LOAD.top_score = 2;
        for (int frame = 1; frame <= 501; frame++) {
            phone.frame();
            // Points are 1 plus one per 252 pixels past the start x of 621; for example, ball_x
            // 873 gives 1 + 252 / 252 = 2.
            assertEquals(1 + (int) ((game.BALL_BEHAVIOR.ball_x - 621) / 252), game.DISTANCE_SCORE.points);
            // The top-score sound must stay silent until the points pass the old top of 2.
            if (game.DISTANCE_SCORE.points <= 2) assertTrue(heard.isEmpty());
            // Five lights still burn at frame 490; by frame 501 one has gone out, leaving 4 at
            // scale 1.4.
            if (frame == 490) assertEquals(5, game.LIGHTS.lights_active);
        }
        assertEquals(List.of("highscore"), heard);
        assertTrue(game.MAINGAME.TOPSCORE_SHOWN_COMPLETE);
        assertEquals(4, game.LIGHTS.lights_active);
        assertEquals(1.4f, game.LIGHTS.scale_light, 0.001);
    }
}
