/*
 * Checks the menu's top-row buttons by tapping their screen positions. Sound toggles mute, volume
 * and menu music; info opens instructions that zoom in and block the play button until they are
 * closed; like and rate each start an ACTION_VIEW intent for their page. Every test starts from a
 * phone at its menu.
 */
package com.solvator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvator.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    // Menu buttons in screen pixels, y from the top: the 70x70 icons along the top edge.
    private static final float TOP_ROW = 55, LIKE = 65, RATE = 155, SOUND = 245, INFO = 515;

    @Test
    public void soundButtonMutesAndUnmutes() {
        Phone phone = GsOpponent.menu();
        All_Sounds sounds = phone.game().SOUNDS;

        phone.tap(SOUND, TOP_ROW);
        assertTrue(sounds.IS_MUTED);
        assertEquals(0, sounds.VOLUME, 0);
        assertFalse(sounds.music_menu.isPlaying());

        phone.tap(SOUND, TOP_ROW);
        assertFalse(sounds.IS_MUTED);
        assertEquals(1, sounds.VOLUME, 0);
        assertTrue(sounds.music_menu.isPlaying());
        // Unmuted, the menu music plays at 0.5, not at VOLUME's 1.
        assertEquals(0.5f, sounds.music_menu.getVolume(), 0);
    }

    @Test
    public void infoButtonOpensFadingInstructionsThatHoldOffPlayUntilClosed() {
        Phone phone = GsOpponent.menu();
        MelreRenMain game = phone.game();

        phone.tap(INFO, TOP_ROW);
        assertTrue(game.INSTRUCTIONS.INSTRUCTION_ACTIVE);
        // zoom_in is read on the opening frame, while still below 1, and has reached exactly 1
        // thirty frames later.
        float opening = game.INSTRUCTIONS.zoom_in;
        phone.frames(30);
        assertTrue(opening < 1);
        assertEquals(1, game.INSTRUCTIONS.zoom_in, 0);

        // (640, 300) is the play button, which starts nothing while the instructions are shown.
        phone.tap(640, 300);
        assertFalse(game.GAME_ON);

        phone.tap(INFO, TOP_ROW);
        assertFalse(game.INSTRUCTIONS.INSTRUCTION_ACTIVE);
        phone.tap(640, 300);
        assertTrue(game.GAME_ON);
    }

    @Test
    public void likeAndRateButtonsOpenTheirPages() {
        Phone phone = GsOpponent.menu();

        phone.tap(LIKE, TOP_ROW);
        Intent like = shadowOf(phone.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("https://studio.example/", like.getDataString());

        phone.tap(RATE, TOP_ROW);
        Intent rate = shadowOf(phone.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game.android", rate.getDataString());
    }
}
