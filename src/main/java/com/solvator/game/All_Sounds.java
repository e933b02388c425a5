/*
 * Loads the game's sound effects and two music tracks from internal asset files into instance
 * fields the moment an instance is created. All loading happens in field initializers, which run
 * in declaration order before the empty constructor body, so libGDX audio must already be started.
 * IS_MUTED and VOLUME are plain settings with no logic here.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class All_Sounds {

    /**
     * Starts unmuted at full volume, the top of libGDX's 0 to 1 volume range.
     */
    boolean IS_MUTED = false;
    float VOLUME = 1.0f;

    Sound ball_touch = Gdx.audio.newSound(Gdx.files.internal("sounds/Touch.ogg"));

    Sound ball_bounce = Gdx.audio.newSound(Gdx.files.internal("sounds/ball-sound.ogg"));


    Music music_game = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.ogg"));
    Music music_menu = Gdx.audio.newMusic(Gdx.files.internal("sounds/music_menu.ogg"));
    Sound collect_star = Gdx.audio.newSound(Gdx.files.internal("sounds/Collect-2.ogg"));

    Sound collect_heart = Gdx.audio.newSound(Gdx.files.internal("sounds/Collect-1.ogg"));

    Sound game_over = Gdx.audio.newSound(Gdx.files.internal("sounds/GameOver.ogg"));

    Sound spike_explode = Gdx.audio.newSound(Gdx.files.internal("sounds/spike-explode.ogg"));

    Sound collect_energy = Gdx.audio.newSound(Gdx.files.internal("sounds/energy.ogg"));

    Sound new_highscore = Gdx.audio.newSound(Gdx.files.internal("sounds/highscore.ogg"));

    /**
     * Loads the same file as ball_touch, so this is a second, separate Sound object over identical
     * audio.
     */
    Sound touch_menu = Gdx.audio.newSound(Gdx.files.internal("sounds/Touch.ogg"));

    Sound flame_sound = Gdx.audio.newSound(Gdx.files.internal("sounds/flame.ogg"));

    //////////////////// MULTIPLAYER SOUNDS

    Sound count_down = Gdx.audio.newSound(Gdx.files.internal("sounds/Countdown.ogg"));

    Sound new_invite = Gdx.audio.newSound(Gdx.files.internal("sounds/invite.wav"));

    Sound multiplayer_win = Gdx.audio.newSound(Gdx.files.internal("sounds/multiplayer_win.ogg"));

    All_Sounds() {}

}
