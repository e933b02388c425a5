/*
 * Field initialisers load every listed sound and music file as soon as a SoundAssets is
 * constructed: l0.b_2 fields come from k0.i_2.c.B and l0.a_2 fields from k0.i_2.c.n. It also holds
 * a muted flag that starts false and a volume that starts at 1.
 */
package com.melreren.maseapps;

public class SoundAssets {
    //SOUND ASSETS
    boolean muted = false;
    float volume =1;

   
    
    l0.b_2 touchSound = k0.i_2.c.B(k0.i_2.e.a("sounds/Touch.ogg"));
    l0.b_2 ballSound = k0.i_2.c.B(k0.i_2.e.a("sounds/ball-sound.ogg"));
    l0.a_2 gameMusic = k0.i_2.c.n(k0.i_2.e.a("sounds/music.ogg"));
    l0.a_2 menuMusic = k0.i_2.c.n(k0.i_2.e.a("sounds/music_menu.ogg"));
    l0.b_2 collectSoundTwo = k0.i_2.c.B(k0.i_2.e.a("sounds/Collect-2.ogg"));
    l0.b_2 collectSoundOne = k0.i_2.c.B(k0.i_2.e.a("sounds/Collect-1.ogg"));
    l0.b_2 gameOverSound = k0.i_2.c.B(k0.i_2.e.a("sounds/GameOver.ogg"));
    l0.b_2 spikeExplodeSound = k0.i_2.c.B(k0.i_2.e.a("sounds/spike-explode.ogg"));
    l0.b_2 energySound = k0.i_2.c.B(k0.i_2.e.a("sounds/energy.ogg"));
    l0.b_2 highscoreSound = k0.i_2.c.B(k0.i_2.e.a("sounds/highscore.ogg"));
    /**
     * Loads the same Touch.ogg file as touchSound through a second B call.
     */
    l0.b_2 touchSoundCopy = k0.i_2.c.B(k0.i_2.e.a("sounds/Touch.ogg"));
    l0.b_2 flameSound = k0.i_2.c.B(k0.i_2.e.a("sounds/flame.ogg"));
    l0.b_2 countdownSound = k0.i_2.c.B(k0.i_2.e.a("sounds/Countdown.ogg"));
    l0.b_2 inviteSound = k0.i_2.c.B(k0.i_2.e.a("sounds/invite.wav"));
    l0.b_2 multiplayerWinSound = k0.i_2.c.B(k0.i_2.e.a("sounds/multiplayer_win.ogg"));

    /**
     * Package-private, so only classes in this package can create the assets.
     */
    SoundAssets() {}
}
