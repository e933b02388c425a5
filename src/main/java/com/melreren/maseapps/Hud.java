package com.melreren.maseapps;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Menu and game-over overlay. Its flags chain across frames: the backdrop fades in, holds, and
 * fades out, then the buttons fade in one after another, and only then is input accepted.
 */
public class Hud {
    float dropAlpha;
    float facebookAlpha;
    float storeAlpha;
    float playAlpha;
    float menuAlpha;
    float musicVolume;
    float shakeAmount;
    float touchHold;

    GameScreen game;
    boolean popupVisible = false;
    s0.h_2 touchPoint;

    // UI areas used for hit detection and positioning
    s0.f_2 facebookRect;
    s0.f_2 storeRect;
    s0.f_2 soundRect;
    s0.f_2 menuRect;
    s0.f_2 pauseRect;
    s0.f_2 leaderboardRect;
    s0.f_2 cornerRect;
    s0.f_2 videoRect;
    s0.f_2 touchRect; // touch position
    s0.f_2 playRect;
    s0.f_2 tapRect;
    s0.f_2 scoreRect;
    s0.f_2 messageRect;

    // Stages of the backdrop fade before the menu shows
    boolean fadingOut, menuShown, holding;
    boolean popupUsed = false; // Popup has already been shown once
    public boolean finished; // Game-over work has already run
    float fadeAlpha = 0; // Popup fade-in

    int holdFrames; // Frames the backdrop stays before fading out

    // Booleans controlling pulsating button logic
    boolean pulseDown = false;
    boolean musicFadeDone = false;

    // Values for pulse and flash animations
    float pulseAmount = 0;
    float flashAmount = 0;

    // Constructor initializes all UI components and touch input
    Hud(GameScreen ref) {
        touchPoint = new s0.h_2();
        finished = false;
        game = ref;

        // Initialize alpha and visibility states
        facebookAlpha = dropAlpha = playAlpha = storeAlpha = menuAlpha = musicVolume = 0;
        menuShown = holding = fadingOut = false;
        holdFrames = 0;
        shakeAmount = 900;
        touchHold = 0;

        // Define bounding boxes for various UI buttons
        facebookRect = new s0.f_2(30, game.screenHeight - 90, 70, 70);
        storeRect = new s0.f_2(120, game.screenHeight - 90, 70, 70);
        soundRect = new s0.f_2(210, game.screenHeight - 90, 70, 70);
        menuRect = new s0.f_2(300, game.screenHeight - 90, 70, 70);
        pauseRect = new s0.f_2(300, game.screenHeight - 90, 70, 70);
        leaderboardRect = new s0.f_2(game.screenWidth - 465, game.screenHeight - 90, 380, 60);
        cornerRect = new s0.f_2(game.screenWidth - 193, game.screenHeight - 225, 100, 100);
        videoRect = new s0.f_2(120, game.screenHeight - 90 - 70 - 20, 70, 70);
        playRect = new s0.f_2(game.screenWidth / 2 - 110, game.screenHeight / 2 - 100, 220, 220);
        tapRect = new s0.f_2(game.screenWidth / 2 - 175, game.screenHeight / 2 - 90 - 30 - 25, 350, 60);
        scoreRect = new s0.f_2(game.screenWidth / 2 - 95, game.screenHeight / 2 - 90 - 30 - 60 - 20 - 28, 190, 60);
        messageRect = new s0.f_2(game.screenWidth / 2 - 170, 10, 340, 100);

        // A 2 by 2 box at the touch point lets taps use the same overlap test as the buttons.
        touchRect = new s0.f_2(0, 0, 2, 2); // Used for touch position tracking
    }

    // Draws the top list panel and its entries
    public void drawTopList() {
        game.sprites.topListPanel.u(game.screenWidth - 259, 225);
        game.sprites.topListPanel.w(0.8f);
        game.sprites.topListPanel.i(game.gameBatch, 1.0f);
        // Any exception ends the loop quietly and leaves the remaining rows undrawn.
        try {
            // Rows step down 30 units from y 447. x carries slideOffset, so the list stays 500
            // units aside until the slide finishes.
            for (int offset = 0; offset < game.statKeys.f; offset++) {
                game.fonts.opponentScoreFont.n(game.gameBatch, game.statKeys.get(offset) + ": " + game.statValues.get(offset),
                        game.screenWidth - 210 + game.slideOffset, 447 - offset * 30);
            }
        } catch (Exception e) { }
    }

    // Updates and draws the flag animation
    public void drawFlag() {
        game.particles.flagAnimation.O(k0.i_2.b.a());
        if (!game.pauseMenu.open) {
            game.particles.flagAnimation.N();
            game.particles.flagAnimation.M(game.screenWidth - 210, 290); // flag
            game.particles.flagAnimation.n(game.gameBatch);
        }
    }

    // Draws the menu buttons and the username
    public void drawButtons() {
        game.gameBatch.u();
        game.gameBatch.C(game.hudCamera.f);

        // If pause menu is not active and the menu is shown
        if (!game.pauseMenu.open && menuShown) {

            if (!popupVisible) {
                // Facebook button
                game.sprites.facebookButton.u(facebookRect.e, facebookRect.f);
                game.sprites.facebookButton.w(facebookAlpha);
                game.sprites.facebookButton.h(game.gameBatch);

                // Store button
                game.sprites.storeButton.u(storeRect.e, storeRect.f);
                game.sprites.storeButton.w(storeAlpha);
                game.sprites.storeButton.h(game.gameBatch);

                // Leaderboard button
                game.sprites.leaderboardButton.u(leaderboardRect.e, leaderboardRect.f);
                game.sprites.leaderboardButton.w(storeAlpha * 0.5f);
                game.sprites.leaderboardButton.v(game.menuScreen.sway * 0.2f);
                game.sprites.leaderboardButton.i(game.gameBatch, 1.0f);

                // Sound button shows the muted or the sound icon
                if (game.audio.muted) {
                    game.sprites.mutedButton.u(soundRect.e, soundRect.f);
                    game.sprites.mutedButton.w(playAlpha);
                    game.sprites.mutedButton.h(game.gameBatch);
                } else {
                    game.sprites.soundButton.u(soundRect.e, soundRect.f);
                    game.sprites.soundButton.w(playAlpha);
                    game.sprites.soundButton.h(game.gameBatch);
                }

                // Corner button
                game.sprites.cornerButton.u(cornerRect.e, cornerRect.f);
                game.sprites.cornerButton.w(menuAlpha * 0.5f);
                game.sprites.cornerButton.v(game.menuScreen.sway);
                game.sprites.cornerButton.h(game.gameBatch);

                // Watch video button, once the last fade has finished
                if (!game.videoButtonHidden && menuAlpha == 1) {
                    game.particles.videoAnimation.O(k0.i_2.b.a());
                    if (game.particles.videoAnimation.D()) {
                        game.particles.videoAnimation.N();
                    }

                    game.particles.videoAnimation.M(videoRect.e + 35, videoRect.f + 28); // Offset to center label
                    game.particles.videoAnimation.n(game.gameBatch);

                    game.sprites.videoButton.u(videoRect.e, videoRect.f);
                    game.sprites.videoButton.v(game.menuScreen.sway);
                    game.sprites.videoButton.w(menuAlpha);
                    game.sprites.videoButton.i(game.gameBatch, 1.0f);
                }
            }
        }

        // The menu button is drawn even while the pause menu is open, so the pause menu can be
        // closed again.
        if (!popupVisible) {
            // Menu button
            game.sprites.menuButton.u(menuRect.e, menuRect.f);
            game.sprites.menuButton.w(menuAlpha);
            game.sprites.menuButton.h(game.gameBatch);
        }

        // Render username text at the bottom left
        game.fonts.opponentScoreFont.n(game.gameBatch, "username: " + game.username, 30, 35);

        game.gameBatch.y();
    }

    // Draws the popup backdrop and image
    public void drawPopup() {
        game.gameBatch.u();
        game.gameBatch.C(game.hudCamera.f);
        game.sprites.popupBackdrop.u(0, 0);
        game.sprites.popupBackdrop.h(game.gameBatch);
        game.sprites.popupImage.u(game.screenWidth / 2 - 360, game.screenHeight / 2 - 360);
        game.sprites.popupImage.w(fadeAlpha);
        game.sprites.popupImage.h(game.gameBatch);
        game.gameBatch.y();
    }

    // Draws the play button, the top list or the backdrop, and the top score
    public void drawMenu() {

        game.gameBatch.u();
        game.gameBatch.C(game.hudCamera.f);

        if (menuShown) {
            drawFlag();

            game.sprites.playGlow.u(playRect.e - 5.5f, playRect.f - 5.5f);
            game.sprites.playGlow.w(playAlpha);
            game.sprites.playGlow.i(game.gameBatch, pulseAmount);

            game.sprites.playButton.u(playRect.e, playRect.f);
            game.sprites.playButton.w(playAlpha);
            game.sprites.playButton.h(game.gameBatch);

            drawTopList();

        } else {
            game.sprites.backdrop.u(0, 0);
            game.sprites.backdrop.i(game.gameBatch, dropAlpha);
        }

        game.sprites.topScoreIcon.u(game.screenWidth - 150, game.screenHeight - 70);
        game.sprites.topScoreIcon.i(game.gameBatch, 1.0f);

        game.fonts.topFont.n(game.gameBatch, game.stats.topScore + "",
                game.screenWidth - 100, game.screenHeight - 37);

        game.gameBatch.y();
    }

    // Advances the backdrop and button fades, the slide-in offset and the
    // sway of the menu screen.
    public void animate() {

        // dropAlpha rises 0.1 per frame and clamps at 0.8 after about 8 frames. Every clamped
        // frame sets holding again until fadingOut takes over.
        if (dropAlpha < 1 && !fadingOut) {
            dropAlpha += 0.1f;
            if (dropAlpha >= 0.8f) {
                dropAlpha = 0.8f;
                holding = true;
            }
        }

        if (fadingOut) {
            // At 0.05 per frame the fade from 0.8 takes about 16 frames before menuShown is set.
            dropAlpha -= 0.05f;
            if (dropAlpha <= 0) {
                dropAlpha = 0;
                menuShown = true;
            }
        }

        if (holding) {
            holdFrames++;
            // Integer division: holdFrames / 60 reaches 1 at frame 60, about one second at the
            // capped frame rate.
            float elapsed = holdFrames / 60;
            if (elapsed >= 1) {
                fadingOut = true;
                holding = false;
            }
        }

        if (menuShown) {
            // Each button starts only when the previous one reaches 1. Steps of 0.1 make each
            // stage about 10 frames, so menuAlpha reaches 1 about 40 frames after menuShown.
            if (facebookAlpha < 1) {
                facebookAlpha += 0.1f;
                if (facebookAlpha >= 1) {
                    facebookAlpha = 1;
                }
            }
            // The equality tests work only because the clamps assign exactly 1.
            if (facebookAlpha == 1) {
                storeAlpha += 0.1f;
                if (storeAlpha >= 1) {
                    storeAlpha = 1;
                }
            }
            if (storeAlpha == 1) {
                playAlpha += 0.1f;
                if (playAlpha >= 1) {
                    playAlpha = 1;
                }
            }

            if (playAlpha == 1) {
                menuAlpha += 0.1f;
                if (menuAlpha >= 1) {
                    menuAlpha = 1;
                }
            }

            if (shakeAmount > 0) {
                // 900 lowered by 60 per frame reaches 0 in 15 frames.
                shakeAmount -= 60;
                if (shakeAmount <= 0) {
                    shakeAmount = 0;
                }
            }

        }

        MenuScreen m = game.menuScreen;
        // The sway swings between -10 and 10 at 0.2 per frame, which is 100 frames each way.
        if (!m.swayBack) {
            m.sway += 0.2f;
            if (m.sway >= 10) {
                m.swayBack = true;
                m.sway = 10; // clamp
            }
        } else {
            m.sway -= 0.2f;
            if (m.sway <= -10) {
                m.swayBack = false;
                m.sway = -10; // clamp
            }
        }
    }

    // Pulses the glow alpha of the play button.
    public void pulse() {
        // The glow climbs 0.005 per frame to 0.5 over 100 frames, then falls 0.01 per frame to 0
        // over 50 frames.
        if (!pulseDown && pulseAmount <= 0.7f) {
            pulseAmount += 0.005f;
            if (pulseAmount >= 0.5f) {
                pulseAmount = 0.5f;
                pulseDown = true;
            }
        }

        if (pulseDown && pulseAmount >= 0) {
            pulseAmount -= 0.01f;
            if (pulseAmount <= 0) {
                pulseAmount = 0;
                pulseDown = false;
            }
        }
    }


    // Handles taps on the menu and on the popup
    public void handleInput() {
        if (k0.i_2.d.b()) {
            // Play touch sound with current volume level
            game.audio.touchSoundCopy.m(game.audio.volume);

            // Store current touch position
            touchPoint.e = k0.i_2.d.c();
            touchPoint.f = k0.i_2.d.g();

            // Convert screen touch to camera coordinate
            game.menuCamera.a(touchPoint);

            // Update touch rect position for collision checks
            touchRect.e = touchPoint.e;
            touchRect.f = touchPoint.f;

            if (!popupVisible) {
                // Play button tapped while not in pause menu
                if (touchRect.a(playRect) && !game.pauseMenu.open) {
                    // Starting a round resets all state, then counts the play, then sets active so
                    // h() switches to the game view.
                    game.resetGame(); // Restart the game
                    game.stats.recordPlay();
                    game.active = true; // Resume gameplay
                }

                // Toggle pause menu if the menu button is tapped
                if (touchRect.a(menuRect)) {
                    // Opening restarts the overlay fade from 0. Once the menu is open, the button
                    // checks below are skipped in the same frame.
                    if (game.pauseMenu.open) {
                        game.pauseMenu.open = false;
                    } else {
                        game.pauseMenu.open = true;
                        game.pauseMenu.animation = 0; // Reset transition
                    }
                }

                // Only allow input if pause menu is not active
                if (!game.pauseMenu.open) {
                    // Open top players URL if leaderboard tapped
                    if (touchRect.a(leaderboardRect)) {
                        k0.i_2.f.a("https://studio.example/sql/game/toplist.php");
                    }

                    if (touchRect.a(cornerRect)) {
                        game.platform.onCornerButton();
                    }

                    // Open Play Store link if store btn tapped
                    if (touchRect.a(storeRect)) {
                        k0.i_2.f.a("https://play.google.com/store/apps/details?id=com.example.blackball.game.android");
                    }

                    // Open Facebook page if Facebook btn tapped
                    if (touchRect.a(facebookRect)) {
                        k0.i_2.f.a("https://www.facebook.com/examplestudio/");
                    }

                    // Toggle sound on/off if sound btn tapped
                    if (touchRect.a(soundRect)) {
                        // volume follows mute and is passed to the touch and effect sounds, so
                        // muting silences them too. A volume of 0 also stops fadeInMusic().
                        if (game.audio.muted) {
                            game.audio.muted = false; // Unmute
                            game.audio.volume = 1.0f;
                            game.audio.menuMusic.r();
                        } else {
                            game.audio.muted = true; // Mute
                            game.audio.volume = 0.0f;
                            game.audio.menuMusic.d();
                        }
                    }
                }
            } else {
                // While the popup is visible

                // Upper part of the popup opens the store page
                if (touchPoint.e > game.screenWidth / 2 - 300
                        && touchPoint.e < game.screenWidth / 2 + 300
                        && touchPoint.f > game.screenHeight / 2 - 150
                        && touchPoint.f < game.screenHeight / 2 - 40) {
                    // On 1280 by 720 this band covers x 340 to 940 and y 210 to 320. Taps between
                    // y 205 and 210 do nothing.
                    k0.i_2.f.a("https://play.google.com/store/apps/details?id=com.example.blackball.game.android");
                    popupVisible = false; // Close the popup
                }

                // Lower part of the popup only closes it
                if (touchRect.e > game.screenWidth / 2 - 300
                        && touchRect.e < game.screenWidth / 2 + 300
                        && touchRect.f > game.screenHeight / 2 - 300
                        && touchRect.f < game.screenHeight / 2 - 155) {
                    // This band covers y 60 to 205 on a 720-high screen, with the same x range of
                    // 340 to 940.
                    popupVisible = false; // Close the popup
                }
            }
        }
    }

    // Fades the menu music in up to half volume
    public void fadeInMusic() {
        // Runs only while sound is on. At 0.05 per frame it reaches 0.5 in about 10 frames, and
        // resetGame() clears musicFadeDone.
        if (game.audio.volume > 0 && musicVolume <= 0.5f) {
            musicVolume += 0.05f;
            game.audio.menuMusic.z(musicVolume);

            if (musicVolume >= 0.5f) {
                musicFadeDone = true;
            }
        }
    }

    // Triggers a platform refresh every 500 frames
    public void tickRefresh() {
        game.menuScreen.refreshCounter++;
        // 500 frames is about 8 seconds at the 62 fps cap.
        if (game.menuScreen.refreshCounter >= 500) {
            game.platform.refresh();
            game.menuScreen.refreshCounter = 0;         // Reset the counter
        }
    }

    // Handles end-game state: music, score submission, and the menu
    public void render() {


        if (!musicFadeDone) fadeInMusic();
        // Game-over work runs once per round: finished is set at the end of this block and cleared
        // in resetGame().
        if (!finished) {
            k0.i_2.d.a(500);
            game.audio.gameMusic.a();                  // Stop game music
            game.audio.spikeExplodeSound.m(game.audio.volume);

            // Restart menu music at zero volume; fadeInMusic() raises it
            game.audio.menuMusic.z(0.0f);
            game.audio.menuMusic.r();

            // Check and store top score
            int s = game.distanceTracker.distance;
            if (s > game.stats.topScore) {
                game.stats.topScore = s;
                game.stats.saveTopScore();
            }

            // Timestamp and send score to the platform
            String time = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());

            game.platform.submitScore(
                    game.username,
                    Integer.toString(game.distanceTracker.distance),
                    game.physics.displayName,
                    time,
                    Integer.toString(game.stats.played)
            );

            Random r = new Random();
            // nextInt(3) + 1 gives 1 to 3. A 1 calls onGameOverRoll(). Any other value lets
            // maybeShowPopup() roll again, so the popup shows on 2 in 9 rounds until it has been
            // used.
            int rand = r.nextInt((3 - 1) + 1) + 1; // Random 1 to 3

            if (rand == 1) {
                game.platform.onGameOverRoll();
            }

            if (rand != 1) {

                maybeShowPopup();
            }

            game.settings.maxValue = 300;
            game.settings.paused = false;

            finished = true;
        }

        // Wait until the difficulty offset has dropped to 0.6
        if (game.difficulty.offset > 0.6f) return;

        // Pause menu overlay
        if (game.pauseMenu.open) {
            game.pauseMenu.render();
        } else {
            if (!popupVisible) {
                drawMenu();
            } else {
                drawPopup();
            }
        }

        drawButtons();

        animate();
        pulse();

        tickRefresh();

        // Input is accepted only after the whole fade chain has finished.
        if (menuAlpha >= 1) {
            handleInput();
        }

        if (popupVisible) {
            fadeInPopup();
        }
    }

    // Gradually fades in the popup
    public void fadeInPopup() {
        // At 0.1 per frame the popup reaches full alpha in about 10 frames.
        if (fadeAlpha < 1) {
            fadeAlpha += 0.1f;
            if (fadeAlpha >= 1) {
                fadeAlpha = 1;
            }
        }
    }

    // Shows the popup on a 1 in 3 roll, at most once
    public void maybeShowPopup() {
        Random ran = new Random();
        int rand = ran.nextInt((3 - 1) + 1) + 1;
        // resetGame() does not clear popupUsed, so the popup shows at most once per Hud.
        if (!popupUsed && rand == 1) {
            popupVisible = true;
            popupUsed = true;
        }

    }
}
