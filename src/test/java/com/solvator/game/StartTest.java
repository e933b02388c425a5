/*
 * Checks the startup sequence on the simulated phone: the splash stays up through five rendered
 * frames, the sixth ends it and builds every listed game part, and the menu music then loops.
 */
package com.solvator.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvator.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsSixFramesThenEveryPartIsBuiltAndTheMenuMusicLoops() {
        Phone phone = Phone.start();
        MelreRenMain game = phone.game();
        // Phone.start already rendered one frame, so these four make five, and the menu must not
        // exist yet.
        phone.frames(4);
        assertTrue(game.SPLASH_ACTIVE);
        assertNull(game.MENU);

        phone.frame();
        assertFalse(game.SPLASH_ACTIVE);
        for (Object part : new Object[] {game.MAINGAME, game.ALLFIGURES, game.BALL_BEHAVIOR, game.INPUT,
                game.ALL_SPRITES, game.ALL_PARTICLES, game.DISTANCE_SCORE, game.SPAWN_ITEMS, game.ALL_FONTS,
                game.LIGHTS, game.SOUNDS, game.ALL_ANIMATIONS, game.ENERGY_BAR, game.GAMEOVER, game.LEVEL_ENGINE,
                game.MENU, game.INSTRUCTIONS, game.BG_EFFECT, game.SAVE_LOAD, game.MULTIPLAYER,
                game.PENDING_INVITES, game.SLIDE_IN_TOPSCORE}) {
            assertNotNull(part);
        }
        // Ten more frames, 160 ms of main-looper time, before the music and game state are
        // checked.
        phone.frames(10);
        assertTrue(game.SOUNDS.music_menu.isPlaying());
        assertTrue(game.SOUNDS.music_menu.isLooping());
        assertFalse(game.GAME_ON);
    }
}
