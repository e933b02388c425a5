/*
 * Drives a running game through the Phone harness and checks how the ball reacts to what it
 * touches. Each test starts from PlayTest.play(), places rectangles at offsets from the ball's
 * current position in the game's shared arrays, steps frames, and asserts on flags and values in
 * BALL_BEHAVIOR, MAINGAME, SPAWN_ITEMS, MULTIPLAYER and LIGHTS. The cases cover head contacts,
 * landings, block and spike kills, hearts breaking spikes, death during a match, and star, heart
 * and energy pickups. An obstacle is removed by identity before the next case, so each later step
 * sees only its own.
 */
package com.solvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.solvator.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ball's rule branches in a running game. Objects are put next to the ball's hit boxes, which
 * the next frame's collisions read before they move (player_top at +31, player_ne at +2/+27,
 * player_sw and player_se at +9, player_buttom at +5 above ball_y).
 */
@RunWith(RobolectricTestRunner.class)
public class BallRulesTest {

    /**
     * Builds a rectangle offset by dx and dy from the ball's position and inserts it at the front
     * of blocks_array. It is returned so the test can later remove that exact instance with
     * removeValue(..., true).
     */
    static Rectangle block(MelreRenMain game, float dx, float dy, float width, float height) {
        Rectangle r = new Rectangle(game.BALL_BEHAVIOR.ball_x + dx, game.BALL_BEHAVIOR.ball_y + dy, width, height);
        game.ALLFIGURES.blocks_array.insert(0, r);
        return r;
    }

    @Test
    public void aHeadContactEndsTheJumpTheLowBoxesLandAndAnEightyBlockKillsWhereA160DoesNot() {
        Phone phone = PlayTest.play();
        MelreRenMain game = phone.game();
        ball_behavior ball = game.BALL_BEHAVIOR;
        // This tap starts a jump. The three frames after it put the ball partway up its rise.
        phone.tap(900, 500);
        phone.frames(3);
        // Records the rise force and height before the roof is added. After a head contact the
        // expected height is y - (pull + 1); for example, pull 10 at y 100 gives 89.
        float pull = ball.pull_up_force, y = ball.ball_y;
        // The roof spans ball_y+34 to ball_y+74 and is 160 wide around the ball.
        Rectangle roof = block(game, -80, 34, 160, 40); // touched by player_top only
        phone.frame();
        assertFalse(ball.STOP_GRAVITY);
        assertEquals(y - (pull + 1), ball.ball_y, 0.001); // the rest of the rise turned into falling speed
        game.ALLFIGURES.blocks_array.removeValue(roof, true);

        phone.frames(2);
        Rectangle brick = block(game, -80, 12 - 40, 160, 40); // its top between the low boxes
        phone.frame();
        // The ball is set onto the brick top, 12 above its old height, and its downward force
        // becomes -2.
        assertEquals(brick.y + 40, ball.ball_y, 0.001);
        assertEquals(-2, ball.drag_down_force, 0.001);
        game.ALLFIGURES.blocks_array.removeValue(brick, true);

        phone.frames(40); // back on the floor
        // The block starts 5 right of the ball and 28 above it.
        Rectangle side = block(game, 5, 28, 160, 40); // touched by player_ne only: a head contact
        phone.frame();
        assertFalse(game.MAINGAME.GAME_OVER);
        game.ALLFIGURES.blocks_array.removeValue(side, true);
        phone.frame();
        // Same offset and contact box, but this 80x80 block kills the ball where the 160-wide one
        // did not.
        block(game, 5, 28, 80, 80); // the same touch on an 80x80 block is its side
        phone.frame();
        assertTrue(game.MAINGAME.GAME_OVER);
        assertTrue(ball.STOP_SPEED);
        assertTrue(game.MAINGAME.PLAYER_EXPLODE_ANIMATION);
    }

    @Test
    public void aHeartBreaksHangingSpikesOrAFloorStripOnceThenHangingSpikesKill() {
        Phone phone = PlayTest.play();
        MelreRenMain game = phone.game();
        ball_behavior ball = game.BALL_BEHAVIOR;
        phone.frames(2);
        // The heart flag is set directly, as if a heart had been picked up.
        game.SPAWN_ITEMS.HEART_ACTIVE = true;
        // The bottom edge at +33 is reached by player_top at +31 and by none of the lower boxes.
        Rectangle hanging = new Rectangle(ball.ball_x - 80, ball.ball_y + 33, 160, 20);
        game.ALLFIGURES.spikes_brick_bottom_array.add(hanging);
        phone.frame();
        assertEquals(0, game.ALLFIGURES.spikes_brick_bottom_array.size);
        assertEquals(1, game.MAINGAME.spikes_destroyed);
        assertTrue(game.MAINGAME.SPIKES_DOWN_ANIMATION);
        // The spike explosion is drawn 30 below the broken spikes.
        assertEquals(hanging.y - 30, game.MAINGAME.explosion_spikes_y, 0.001);
        assertFalse(game.SPAWN_ITEMS.HEART_ACTIVE);

        game.SPAWN_ITEMS.HEART_ACTIVE = true;
        // A 161x26 block, the same shape that kills the ball in the match test below.
        Rectangle strip = block(game, -20, -10, 161, 26);
        phone.frame();
        assertFalse(game.MAINGAME.GAME_OVER);
        assertFalse(game.ALLFIGURES.blocks_array.contains(strip, true));
        assertFalse(game.SPAWN_ITEMS.HEART_ACTIVE);
        assertEquals(1, game.MAINGAME.spikes_destroyed); // a floor strip is not counted
        // The explosion is placed 17 left of the strip and level with it.
        assertEquals(strip.x - 17, game.MAINGAME.explosion_spikes_x, 0.001);
        assertEquals(strip.y, game.MAINGAME.explosion_spikes_y, 0.001);

        // The heart is spent, so the same hanging spikes now end the game.
        game.ALLFIGURES.spikes_brick_bottom_array.add(new Rectangle(ball.ball_x - 80, ball.ball_y + 33, 160, 20));
        phone.frame();
        assertTrue(game.MAINGAME.GAME_OVER);
        assertTrue(game.MAINGAME.PLAYER_EXPLODE_ANIMATION);
    }

    @Test
    public void inAMatchTheBallOnlyMarksThePlayerDeadAndMultiplayerEndsTheMatch() {
        Phone phone = PlayTest.play();
        MelreRenMain game = phone.game();
        game.MULTIPLAYER.multiplayerGameReady(); // as the waiting room's answer starts a match
        phone.frames(3);
        block(game, -20, -10, 161, 26);
        phone.frame();
        // In a match, dying sets PLAYER_DEAD instead of GAME_OVER.
        assertEquals(1, game.MULTIPLAYER.PLAYER_DEAD, 0);
        assertFalse(game.MAINGAME.GAME_OVER);
        float x = game.BALL_BEHAVIOR.ball_x;
        phone.frames(3);
        // The dead ball's x stays frozen while frames run.
        assertEquals(x, game.BALL_BEHAVIOR.ball_x, 0);
        assertFalse(game.MAINGAME.GAME_OVER); // the opponent still plays

        game.MULTIPLAYER.update_cordinates_opponent(700, 80, 1, 1, 1, 0); // the opponent dies with 0 points
        phone.frame();
        assertTrue(game.MAINGAME.GAME_OVER);
        assertTrue(game.MULTIPLAYER.MULTIPLAYER_GAME_WON);
    }

    @Test
    public void aHeartAddsHalfASpeedEnergyAddsAFadingPushAndAllowsAnotherDiveAndAStarAtFullLightOnlyResetsTheTimer() {
        Phone phone = PlayTest.play();
        MelreRenMain game = phone.game();
        ball_behavior ball = game.BALL_BEHAVIOR;
        phone.frames(20);
        // The star is spawned close enough to the ball to be collected on the next frame.
        game.SPAWN_ITEMS.spawn_new_star(ball.ball_x - 46, ball.ball_y - 70, 0);
        phone.frame();
        assertEquals(0, game.SPAWN_ITEMS.star_array.size);
        assertEquals(5, game.LIGHTS.lights_active);
        assertEquals(0, game.LIGHTS.lights_timer);
        // Full light means 5 lights and scale 1.6, and the pickup resets lights_timer to 0.
        assertEquals(1.6f, game.LIGHTS.scale_light, 0.001);

        game.SPAWN_ITEMS.spawn_new_heart(ball.ball_x - 46, ball.ball_y - 70, 0);
        phone.frame();
        float x = ball.ball_x;
        phone.frame();
        // After the heart the ball moves 6.5 per frame: the base 6 plus the heart's 0.5.
        assertEquals(x + 6.5f, ball.ball_x, 0.001);

        phone.tap(900, 500);
        phone.frames(5);
        phone.tap(900, 500); // a dive
        assertTrue(game.MAINGAME.DIVE);
        game.SPAWN_ITEMS.spawn_new_energy(ball.ball_x - 46, ball.ball_y - 120);
        phone.frame();
        assertFalse(game.MAINGAME.DIVE);
        x = ball.ball_x;
        float rotation = game.MAINGAME.rotate_ball;
        phone.frame();
        // The step is the base 6, plus the heart's 0.5, plus the energy push of 3 already faded by
        // 0.05.
        assertEquals(x + 6 + 0.5f + (3 - 0.05f), ball.ball_x, 0.001);
        // Rotation turns by the base 10 plus the same faded push.
        assertEquals(rotation - 10 - (3 - 0.05f), game.MAINGAME.rotate_ball, 0.001);
        phone.frames(8);
        phone.tap(900, 500); // in the air after the energy: a dive again
        assertTrue(game.MAINGAME.DIVE);
        // The new dive's downward force is 5 plus 0.45 twice, which is 5.9.
        assertEquals(5 + 0.45f + 0.45f, ball.drag_down_force, 0.001);
    }
}
