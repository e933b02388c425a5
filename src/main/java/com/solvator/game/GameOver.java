/*
 * Runs the screen shown after a round of a libGDX game and is driven by one render call per frame.
 * The first call runs a one-time block that stops the game music, updates the saved top score and
 * multiplayer win streak, may request an ad or a rating prompt, and unlocks achievements. Every
 * later frame draws the result background, buttons, leaderboard panels and loading screen, and
 * handles touches. Animations count frames: effects fades the background in, holds it, fades it
 * out, then zooms four icon scales one after another, and input is read only once the fourth scale
 * reaches 1. Sounds, save data, multiplayer flags, cameras and batches all live on the shared
 * MelreRenMain object, and no flag of this screen is reset inside the class.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/**
 * Holds one round's post-game state: animation progress, one-time flags and the hit rectangles
 * that touches are tested against.
 */
public class GameOver {

    /**
     * Shared owner whose fields this screen reads and writes every frame.
     */
    MelreRenMain game;

    /**
     * Reused for each touch so handle_input creates no new vector per tap.
     */
    Vector3 cords;

    /**
     * Alpha of the result background: it rises by 0.1 a frame to 0.8, is held there, then falls by
     * 0.05 a frame to 0.
     */
    float fade_in;
    /**
     * Staged zoom scales from 0 to 1. Each one starts growing only after the one before it has
     * been clamped to exactly 1.
     */
    float zoom_icon_1, zoom_icon_2, zoom_icon_3, zoom_icon_4;
    /**
     * Current menu-music volume during the ramp-up, capped near 0.5.
     */
    float increase_volume;

    /**
     * FADE_IN_COMPLETE is set when the hold timer ends, not when the alpha reaches 0.8.
     * FADE_OUT_COMPLETE is set when the alpha reaches 0, and it switches the view from the
     * background to the play button and icons.
     */
    boolean FADE_IN_COMPLETE, FADE_OUT_COMPLETE;
    /**
     * Starts once the alpha reaches 0.8 and counts frames until the background should begin fading
     * out.
     */
    boolean TIMER_GAME_OVER_NOTIFY;
    int timer_gameover_notify;

    /**
     * Hit areas in MenuCamera units, 70 by 70 for icons. The top row sits at y = scrh - 90 and
     * steps 90 units in x, so with scrh 720 the icons start at y 630 with x at 30, 120, 210, 300
     * and 390.
     */
    Rectangle like_rect, rate_rect, sound_off_rect, info_rect, achievment_rect, leaderboard_rect, player_input_rect, touch2play_rect, no_ads_button_rectangle;
    Rectangle multiplayer_button_rect, invite_friend_button_rect, new_invataion_rect;

    /**
     * Drops by 60 a frame after fade-out, so it goes from 900 to 0 in 15 frames.
     */
    float move_in_buttons;

    /**
     * The rating prompt is shown at most once per instance, because ALLREADY_SHOWN is set together
     * with DISPLAY and is never cleared here.
     */
    boolean DISPLAY_RATE_GAME = false;
    boolean RATE_GAME_ALLREADY_SHOWN = false;
    /**
     * Scale of the rating button, grown by scale_rate_game from 0 to 1.
     */
    float zoom_in_rate_game = 0;

    /**
     * fade_play_button cycles up and down between 0 and 0.5. It is the glow alpha of the play
     * button and also drives the pulse of the multiplayer button.
     */
    boolean FADE_PLAYBUTTON = false;
    float fade_play_button = 0;

    /**
     * Stays false while the volume is 0, so the ramp keeps being retried each frame until sound is
     * on.
     */
    boolean FADE_IN_MUSIC_COMPLETE = false;

    /**
     * Guards the one-time block at the start of render so scores, sounds and achievements are
     * handled once per instance.
     */
    boolean STATISTICS_UPDATED = false;

    float delay_animation = 0;
    /**
     * Seconds accumulated for the looping loading animation.
     */
    float update_animation_loading = 0;


    /**
     * Builds every hit rectangle from game.scrw and game.scrh, so they must already hold the
     * screen size when this runs.
     */
    GameOver(MelreRenMain GAME){

        game = GAME;
        cords = new Vector3();

        fade_in = 0;
        zoom_icon_1 = 0;
        zoom_icon_2 = 0;
        zoom_icon_3 = 0;
        zoom_icon_4 = 0;
        increase_volume = 0;

        FADE_IN_COMPLETE = false;
        FADE_OUT_COMPLETE = false;

        TIMER_GAME_OVER_NOTIFY = false;
        timer_gameover_notify = 0;

        move_in_buttons = 900;

        update_animation_loading = 0;

        //RECTANGLES
        like_rect = new Rectangle(30, game.scrh - 90, 70,70);
        rate_rect = new Rectangle(120, game.scrh - 90, 70,70);
        sound_off_rect = new Rectangle(210, game.scrh - 90, 70,70);
        // The second row sits 90 units below the first: y = scrh - 180, which is 540 when scrh is
        // 720.
        info_rect = new Rectangle(30, game.scrh - 90 - 70 - 20, 70,70);
        achievment_rect = new Rectangle(300, game.scrh - 90, 70,70);
        leaderboard_rect = new Rectangle(390, game.scrh - 90, 70,70);
        no_ads_button_rectangle = new Rectangle(120, game.scrh - 90  - 70 - 20, 70,70);

        // A 2 by 2 probe placed at the touch point, so overlaps() with it acts as a
        // point-in-rectangle test.
        player_input_rect = new Rectangle(0,0, 2, 2);

        // 220 units wide and centred horizontally: with scrw 1280, x = 530.
        touch2play_rect = new Rectangle(game.scrw/2 - 110, game.scrh/2 - 50, 220,220);

        // The multiplayer button is 350 wide, centred, with its bottom at scrh/2 - 145. The invite
        // button is 190 wide with its bottom at scrh/2 - 228, so the two do not overlap.
        multiplayer_button_rect = new Rectangle(game.scrw/2 - 175, game.scrh/2 - 90 - 30 - 25, 350,60);
        invite_friend_button_rect = new Rectangle(game.scrw/2 - 190/2, game.scrh/2 - 90 -30 -60 -20 -28, 190, 60);

        // scrh - scrh + 10 is just 10, so the invitation box is 340 by 100, bottom-centred.
        // draw_new_invataion uses the same position.
        new_invataion_rect = new Rectangle(game.scrw/2 - 340/2, game.scrh - game.scrh + 10, 340, 100);

    }

    /**
     * Called each frame. The one-time block always runs, but drawing and input happen only while
     * game.LIGHTS.scale_light is at most 0.6.
     */
    public void render(){

        // Ramps the menu music that the one-time block starts at volume 0.
        if(!FADE_IN_MUSIC_COMPLETE)
            increase_volume();


        if(!STATISTICS_UPDATED){

            // Vibrates for 500 ms once at game over.
            Gdx.input.vibrate(500);
            STATISTICS_UPDATED = true;

            // Stops the game music before the menu music starts further down.
            game.SOUNDS.music_game.stop();


            // In multiplayer, a win that is not a draw adds one to the saved streak, and a loss
            // resets it to 0. A draw with the won flag set leaves the streak unchanged.
            if(!game.MULTIPLAYER.MULTIPLAYER_GAME_ON){
                game.SOUNDS.game_over.play(game.SOUNDS.VOLUME);
            }else{
                if(game.MULTIPLAYER.MULTIPLAYER_GAME_WON){
                    if(!game.MULTIPLAYER.DRAW){
                        game.SAVE_LOAD.wins_in_a_row_mp++;
                        game.SAVE_LOAD.save_wins_in_a_row_mp();
                        game.GS.analytics_report_multiplayer_won();
                        game.SOUNDS.multiplayer_win.play(game.SOUNDS.VOLUME);
                    }
                }else{
                    game.SAVE_LOAD.wins_in_a_row_mp = 0;
                    game.SAVE_LOAD.save_wins_in_a_row_mp();
                }
            }



            // Starts at volume 0 so increase_volume can fade it in over the next frames.
            game.SOUNDS.music_menu.setVolume(0);
            game.SOUNDS.music_menu.play();

            // Replaced only on a strictly higher score, so a tie is not saved again.
            if(game.DISTANCE_SCORE.points > game.SAVE_LOAD.top_score) {
                game.SAVE_LOAD.top_score = game.DISTANCE_SCORE.points;
                game.SAVE_LOAD.save_topscore();
                game.GS.analytics_report_new_highscore(game.DISTANCE_SCORE.points);
            }

            game.GS.submitScoreGPGS(game.DISTANCE_SCORE.points);

            // Gives 1 or 2 with about equal odds. A 1 requests an ad unless premium is active, and
            // a 2 tries the rating prompt, so both never happen in the same round.
            int _showAd = new Random().nextInt(2) + 1;
            if(_showAd == 1 && !game.PREMIUM_ACTIVE)
                trigger_ads();

            game.GS.analytics_report_score(game.DISTANCE_SCORE.points);

            if(_showAd != 1)
                trigger_rate_game();


            // Achievements and rank are requested only while signed in, and the multiplayer streak
            // has already been updated above.
            if(game.GS.isSignedIn()){
                unlock_achievements();
                game.GS.get_rank();
            }

            // Moves the leaderboard panels 300 units to the right so
            // slide_in_topscore_overall_method can slide them back into place.
            game.SLIDE_IN_TOPSCORE.slide_in = 300;
            game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE = false;

        }


        //RENDER

        if(game.LIGHTS.scale_light <= 0.6f) {


            //SPRITES
            if(!game.INSTRUCTIONS.INSTRUCTION_ACTIVE && !game.MULTIPLAYER.LOADING_ROOM && game.MENU.loading_screen_delay == 0) {
                // When the rating prompt is up it replaces the result sprites. Instructions take
                // over when active, and nothing is drawn while a room is loading or the loading
                // delay is not 0.
                if(!DISPLAY_RATE_GAME){
                    draw_sprites();
                }else{
                    draw_rate_game();
                }
            }else{
                // Instructions are drawn only when no room is loading and the delay is exactly 0.
                if(!game.MULTIPLAYER.LOADING_ROOM && game.MENU.loading_screen_delay == 0)
                    game.INSTRUCTIONS.render();
            }



            // This check uses <= 0, while the sprite and input checks use == 0, so a negative
            // delay draws buttons but no sprites and takes no input.
            if(!game.MULTIPLAYER.LOADING_ROOM && game.MENU.loading_screen_delay <= 0) {
                draw_buttons();
                effects();
                fade_button_play();
            }else{
                draw_loading_screen_multiplayer();
            }



            //INPUT
            if(zoom_icon_4 >= 1  && !game.MULTIPLAYER.LOADING_ROOM && game.MENU.loading_screen_delay == 0) {
                // Touches are ignored until the last icon has fully zoomed in, about 40 frames
                // after fade-out.
                handle_input();
            }

            //CANCEL LOADING ROOM
            if(Gdx.input.justTouched()) {
                // Runs whether or not the other input is active, and uses its own vector so cords
                // is left alone. The hit box is 200 by 80, spanning scrh/2 + 100 to scrh/2 + 180,
                // around the "click here" text.
                if (game.MULTIPLAYER.LOADING_ROOM) {
                    Vector3 temp_cords = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
                    game.MenuCamera.unproject(temp_cords);
                    if(temp_cords.x > game.scrw/2 - 100 && temp_cords.x < game.scrw/2 + 100 && temp_cords.y > game.scrh/2 + 100 && temp_cords.y < game.scrh/2 + 180) {
                        // Clears the loading flag first, then resets the game and calls
                        // leave_the_game.
                        game.MULTIPLAYER.LOADING_ROOM = false;
                        game.reset_all_from_game();
                        game.GS.leave_the_game();
                    }
                }
            }


            //SCALE RATE GAME
            if (DISPLAY_RATE_GAME) {
                // Grows the rating button a step each frame while the prompt is displayed.
                scale_rate_game();
            }


            //NEW INVITE NOTIFICATION
            if(game.GS.isSignedIn()){
                // Polled every frame while signed in, and the invite badge scale is updated when
                // one is pending.
                game.PENDING_INVITES.checkInvites();
                if(game.MULTIPLAYER.NEW_INVITE)
                    game.MULTIPLAYER.scale_invites();

                //TOP PLAYER
                if(game.TOP_PLAYER_RANK_AND_SCORE != "" && game.TOP_PLAYER_SCORE_WEEKLY != "") {
                    // Panels start sliding only once both top-player texts have been filled in.
                    slide_in_topscore_overall_method();
                }
            }
        }

    }


    /**
     * Draws the background or play button, the crown, the top-player panels and the top score in
     * one GameBatch pass.
     */
    public void draw_sprites(){


        game.GameBatch.begin();
        game.GameBatch.setProjectionMatrix(game.GameCameraMoving.combined);



            // After fade-out, the glow is drawn 5.5 units down-left of the play button, at the
            // pulsing alpha. Both sprites share zoom_icon_3.
            if(FADE_OUT_COMPLETE && !game.MULTIPLAYER.LOADING_ROOM){
                game.ALL_SPRITES.play_button_effect_sprite.setPosition(touch2play_rect.x - 5.5f, touch2play_rect.y - 5.5f);
                game.ALL_SPRITES.play_button_effect_sprite.setScale(zoom_icon_3);
                game.ALL_SPRITES.play_button_effect_sprite.draw(game.GameBatch, fade_play_button);
                game.ALL_SPRITES.play_button_sprite.setPosition(touch2play_rect.x, touch2play_rect.y);
                game.ALL_SPRITES.play_button_sprite.setScale(zoom_icon_3);
                game.ALL_SPRITES.play_button_sprite.draw(game.GameBatch);
            }else{

                // Picks the background: game over in single player, won or lost in multiplayer, or
                // the draw image when DRAW is set. It is faded by fade_in.
                if(!game.MULTIPLAYER.MULTIPLAYER_GAME_ON){
                    game.ALL_SPRITES.game_over_bg_sprite.setPosition(0, 0);
                    game.ALL_SPRITES.game_over_bg_sprite.draw(game.GameBatch, fade_in);
                }else{
                    if(!game.MULTIPLAYER.DRAW) {
                        if (game.MULTIPLAYER.MULTIPLAYER_GAME_WON) {
                            game.ALL_SPRITES.player_won_bg_sprite.setPosition(0, 0);
                            game.ALL_SPRITES.player_won_bg_sprite.draw(game.GameBatch, fade_in);
                        } else {
                            game.ALL_SPRITES.player_lost_bg_sprite.setPosition(0, 0);
                            game.ALL_SPRITES.player_lost_bg_sprite.draw(game.GameBatch, fade_in);
                        }
                    }else{
                        game.ALL_SPRITES.draw_sprite.setPosition(0, 0);
                        game.ALL_SPRITES.draw_sprite.draw(game.GameBatch, fade_in);
                    }
                }

            }

            // The crown sits at the top right, next to where the top score is printed.
            game.ALL_SPRITES.crown_sprite.setPosition(game.scrw - 150, game.scrh - 70);
            game.ALL_SPRITES.crown_sprite.draw(game.GameBatch, 1);



            // Panels need zoom_icon_4 exactly 1, which holds once effects clamps it.
            if(game.GS.isSignedIn() && !game.MULTIPLAYER.LOADING_ROOM && !game.INSTRUCTIONS.INSTRUCTION_ACTIVE && zoom_icon_4 == 1) {
                // x = scrw - 270 + slide_in, so a panel starts at scrw + 30 when slide_in is 300
                // and ends at scrw - 270. The three frames are spaced 100 units apart vertically.
                game.ALL_SPRITES.top_player_sprite.setPosition(game.scrw - 270 + game.SLIDE_IN_TOPSCORE.slide_in, game.scrh / 2 + 30);
                game.ALL_SPRITES.top_player_sprite.draw(game.GameBatch);

                game.ALL_SPRITES.top_text_sprite.setPosition(game.scrw - 215 + game.SLIDE_IN_TOPSCORE.slide_in, game.scrh / 2 + 67 + 30);
                // A quarter of the no-ads wobble, so the title tilts between -2.5 and 2.5 degrees.
                game.ALL_SPRITES.top_text_sprite.setRotation(game.MENU.rotate_no_ads * 0.25f);
                game.ALL_SPRITES.top_text_sprite.draw(game.GameBatch);


                game.ALL_SPRITES.top_frame_weekly_sprite.setPosition(game.scrw - 270 + game.SLIDE_IN_TOPSCORE.slide_in, game.scrh / 2 - 100 + 30);
                game.ALL_SPRITES.top_frame_weekly_sprite.draw(game.GameBatch);

                game.ALL_SPRITES.top_weekly_text_sprite.setPosition(game.scrw - 215 + game.SLIDE_IN_TOPSCORE.slide_in, game.scrh / 2 - 33 + 30);
                game.ALL_SPRITES.top_weekly_text_sprite.setRotation(game.MENU.rotate_no_ads * 0.25f);
                game.ALL_SPRITES.top_weekly_text_sprite.draw(game.GameBatch);


                game.ALL_SPRITES.top_frame_daily_sprite.setPosition(game.scrw - 270 + game.SLIDE_IN_TOPSCORE.slide_in, game.scrh / 2 - 200 + 30);
                game.ALL_SPRITES.top_frame_daily_sprite.draw(game.GameBatch);

                game.ALL_SPRITES.top_daily_text_sprite.setPosition(game.scrw - 215 + game.SLIDE_IN_TOPSCORE.slide_in, game.scrh / 2 - 33 - 100 + 30);
                game.ALL_SPRITES.top_daily_text_sprite.setRotation(game.MENU.rotate_no_ads * 0.25f);
                game.ALL_SPRITES.top_daily_text_sprite.draw(game.GameBatch);



                // Names and scores are printed only when the slide has finished, so the text never
                // has to move with the frames.
                if (game.SLIDE_IN_TOPSCORE.slide_in == 0) {
                    game.ALL_FONTS.top_player_font.draw(game.GameBatch, game.TOP_PLAYER_ID, game.scrw - 200, game.scrh / 2 + 75 + 30);
                    game.ALL_FONTS.top_player_font.draw(game.GameBatch, game.TOP_PLAYER_RANK_AND_SCORE, game.scrw - 200, game.scrh / 2 + 57 + 30);

                    game.ALL_FONTS.top_player_font.draw(game.GameBatch, game.TOP_PLAYER_ID_WEEKLY, game.scrw - 200, (game.scrh / 2 + 48 - 70) + 30);
                    game.ALL_FONTS.top_player_font.draw(game.GameBatch, game.TOP_PLAYER_SCORE_WEEKLY, game.scrw - 200, (game.scrh / 2 + 28 - 70) + 30);

                    game.ALL_FONTS.top_player_font.draw(game.GameBatch, game.TOP_PLAYER_ID_DAILY, game.scrw - 200, (game.scrh / 2 + 48 - 70 - 100) + 30);
                    game.ALL_FONTS.top_player_font.draw(game.GameBatch, game.TOP_PLAYER_SCORE_DAILY, game.scrw - 200, (game.scrh / 2 + 48 - 70 - 122) + 30);
                }

            }

            //TOP SCORE
            game.ALL_FONTS.top_font.draw(game.GameBatch, "" + game.SAVE_LOAD.top_score, game.scrw - 100, game.scrh - 37);


        game.GameBatch.end();
    }


    /**
     * Draws the full-screen rating background and the rating button, positioned from a 720 by 720
     * box centred on screen.
     */
    public void draw_rate_game(){

        game.GameBatch.begin();
        game.GameBatch.setProjectionMatrix(game.GameCameraMoving.combined);

        game.ALL_SPRITES.rate_bg_sprite.setPosition(0, 0);
        game.ALL_SPRITES.rate_bg_sprite.draw(game.GameBatch);

        game.ALL_SPRITES.rate_button_sprite.setPosition(game.scrw/2 - 720/2, game.scrh/2 - 720/2);
        // The scale grows from 0 to 1 over about ten frames.
        game.ALL_SPRITES.rate_button_sprite.setScale(zoom_in_rate_game);
        game.ALL_SPRITES.rate_button_sprite.draw(game.GameBatch);

        game.GameBatch.end();

    }

    /**
     * Draws the icon buttons after the background has faded out, when no instructions, rating
     * prompt or room loading are showing. The info icon is drawn on its own further down.
     */
    public void draw_buttons(){


        game.GameBatch.begin();
        game.GameBatch.setProjectionMatrix(game.GameCameraMoving.combined);



            if (!game.INSTRUCTIONS.INSTRUCTION_ACTIVE && FADE_OUT_COMPLETE && !DISPLAY_RATE_GAME && !game.MULTIPLAYER.LOADING_ROOM) {

                // Each icon has its own zoom stage: like uses 1, rate uses 2, sound uses 3, and
                // no-ads, leaderboard, achievements and info use 4.
                game.ALL_SPRITES.like_sprite.setPosition(like_rect.x, like_rect.y);
                game.ALL_SPRITES.like_sprite.setScale(zoom_icon_1);
                game.ALL_SPRITES.like_sprite.draw(game.GameBatch);

                game.ALL_SPRITES.rate_sprite.setPosition(rate_rect.x, rate_rect.y);
                game.ALL_SPRITES.rate_sprite.setScale(zoom_icon_2);
                game.ALL_SPRITES.rate_sprite.draw(game.GameBatch);

                //SOUND ICON
                if(game.SOUNDS.IS_MUTED) {
                    // Shows whichever icon matches the current mute state, in the same rectangle.
                    game.ALL_SPRITES.sound_off_sprite.setPosition(sound_off_rect.x, sound_off_rect.y);
                    game.ALL_SPRITES.sound_off_sprite.setScale(zoom_icon_3);
                    game.ALL_SPRITES.sound_off_sprite.draw(game.GameBatch);
                }else{
                    game.ALL_SPRITES.sound_on_sprite.setPosition(sound_off_rect.x, sound_off_rect.y);
                    game.ALL_SPRITES.sound_on_sprite.setScale(zoom_icon_3);
                    game.ALL_SPRITES.sound_on_sprite.draw(game.GameBatch);
                }


                //NO ADS
                if(!game.PREMIUM_ACTIVE && zoom_icon_4 == 1){

                    // The particle effect is restarted whenever it completes, so it loops. It is
                    // placed at +35, +28 inside the 70 by 70 no-ads button.
                    game.ALL_PARTICLES.no_ads_particle_game_over_screen.update(Gdx.graphics.getDeltaTime());
                    if(game.ALL_PARTICLES.no_ads_particle_game_over_screen.isComplete())
                        game.ALL_PARTICLES.no_ads_particle_game_over_screen.start();

                    game.ALL_PARTICLES.no_ads_particle_game_over_screen.setPosition(no_ads_button_rectangle.x + 35, no_ads_button_rectangle.y + 28);
                    game.ALL_PARTICLES.no_ads_particle_game_over_screen.draw(game.GameBatch);

                    game.ALL_SPRITES.no_ads_sprite.setPosition(no_ads_button_rectangle.x, no_ads_button_rectangle.y);
                    game.ALL_SPRITES.no_ads_sprite.setRotation(game.MENU.rotate_no_ads);
                    game.ALL_SPRITES.no_ads_sprite.setScale(zoom_icon_4);
                    game.ALL_SPRITES.no_ads_sprite.draw(game.GameBatch, 1);

                }



                if(game.GS.isSignedIn()){

                    //LEADERBOARD
                    game.ALL_SPRITES.leaderboard_sprite.setPosition(leaderboard_rect.x, leaderboard_rect.y);
                    // Signed-in players see these buttons at full alpha. Otherwise the else branch
                    // draws them at 0.3 alpha.
                    game.ALL_SPRITES.leaderboard_sprite.setScale(zoom_icon_4);
                    game.ALL_SPRITES.leaderboard_sprite.draw(game.GameBatch, 1);


                    //ACHIEVEMENTS
                    game.ALL_SPRITES.achievement_sprite.setPosition(achievment_rect.x, achievment_rect.y);
                    game.ALL_SPRITES.achievement_sprite.setScale(zoom_icon_4);
                    game.ALL_SPRITES.achievement_sprite.draw(game.GameBatch, 1);


                    //MULTIPLAYER
                    game.ALL_SPRITES.multiplayer_button_sprite.setPosition(multiplayer_button_rect.x, multiplayer_button_rect.y);
                    // The pulse goes up to 1 + 0.5 × 0.1 = 1.05, in step with the play-button
                    // glow.
                    game.ALL_SPRITES.multiplayer_button_sprite.setScale(1 + fade_play_button * 0.1f);
                    game.ALL_SPRITES.multiplayer_button_sprite.draw(game.GameBatch, 1);


                    //INVITE FRIENDS
                    game.ALL_SPRITES.invite_button_sprite.setPosition(invite_friend_button_rect.x, invite_friend_button_rect.y);
                    game.ALL_SPRITES.invite_button_sprite.setScale(1);
                    game.ALL_SPRITES.invite_button_sprite.draw(game.GameBatch, 1);


                    //SHOW NEW INVATAION
                    draw_new_invataion();
                }else{

                    //LEADERBOARD
                    game.ALL_SPRITES.leaderboard_sprite.setPosition(leaderboard_rect.x, leaderboard_rect.y);
                    // Dimmed copies. A tap on the multiplayer button still starts sign-in in
                    // handle_input.
                    game.ALL_SPRITES.leaderboard_sprite.setScale(zoom_icon_4);
                    game.ALL_SPRITES.leaderboard_sprite.draw(game.GameBatch, 0.3f);


                    //ACHIEVEMENTS
                    game.ALL_SPRITES.achievement_sprite.setPosition(achievment_rect.x, achievment_rect.y);
                    game.ALL_SPRITES.achievement_sprite.setScale(zoom_icon_4);
                    game.ALL_SPRITES.achievement_sprite.draw(game.GameBatch, 0.3f);


                    //MULTIPLAYER
                    game.ALL_SPRITES.multiplayer_button_sprite.setPosition(multiplayer_button_rect.x, multiplayer_button_rect.y);
                    game.ALL_SPRITES.multiplayer_button_sprite.setScale(1 + fade_play_button * 0.1f);
                    game.ALL_SPRITES.multiplayer_button_sprite.draw(game.GameBatch, 0.3f);



                    //INVITE FRIENDS
                    game.ALL_SPRITES.invite_button_sprite.setPosition(invite_friend_button_rect.x, invite_friend_button_rect.y);
                    game.ALL_SPRITES.invite_button_sprite.setScale(1);
                    game.ALL_SPRITES.invite_button_sprite.draw(game.GameBatch, 0.3f);
                }




            }


            if(!DISPLAY_RATE_GAME && !game.MULTIPLAYER.LOADING_ROOM) {
                //INFO
                game.ALL_SPRITES.info_sprite.setPosition(info_rect.x, info_rect.y);
                // Drawn even while instructions are showing so it can close them. Before fade-out
                // its scale is 0, so it is invisible.
                game.ALL_SPRITES.info_sprite.setScale(zoom_icon_4);
                game.ALL_SPRITES.info_sprite.draw(game.GameBatch);
            }


        game.GameBatch.end();


    }


    /**
     * Uses MenuBatch and MenuCamera instead of the game batch. The frame is chosen by the
     * accumulated seconds, with looping on.
     */
    public void draw_loading_screen_multiplayer(){

        game.MenuBatch.begin();
        game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);

        update_animation_loading += Gdx.graphics.getDeltaTime();
        game.MenuBatch.draw(game.ALL_ANIMATIONS.loading_animation.getKeyFrame(update_animation_loading, true), game.scrw/2 - 80,  game.scrh/2 - 15);

        // Label above the cancel hit box that render checks while a room is loading.
        game.ALL_FONTS.points_opponent_font.draw(game.MenuBatch, "| click here if stuck |", game.scrw/2 - 100, game.scrh/2 + 120);

        game.MenuBatch.end();

    }

    /**
     * Must be called between GameBatch.begin and end, as draw_buttons does. Its alpha is the
     * multiplayer invite scale.
     */
    public void draw_new_invataion(){

        if(game.MULTIPLAYER.NEW_INVITE) {
            game.ALL_SPRITES.new_invite_sprite.setPosition(game.scrw / 2 - 340 / 2, game.scrh - game.scrh + 10);
            game.ALL_SPRITES.new_invite_sprite.draw(game.GameBatch, game.MULTIPLAYER.scale_invite);
        }

    }


    /**
     * Adds 0.05 per call, so it reaches about 0.5 after roughly ten frames. While the volume is 0
     * nothing changes, and the ramp resumes after unmuting.
     */
    public void increase_volume(){
        if(game.SOUNDS.VOLUME > 0 && increase_volume <= 0.5f){
            increase_volume += 0.05f;
            game.SOUNDS.music_menu.setVolume(increase_volume);

            if(increase_volume >= 0.5f)
                FADE_IN_MUSIC_COMPLETE = true;
        }

    }


    public void effects(){


        //EFFECTS
        if(fade_in < 1 && !FADE_IN_COMPLETE){
            // About eight steps of 0.1 reach 0.8, then the value is clamped. On later frames it
            // rises and is clamped back again, which holds it at 0.8 and keeps the timer flag set.
            fade_in += 0.1f;
            if(fade_in >= 0.8f){
                fade_in = 0.8f;
                TIMER_GAME_OVER_NOTIFY = true;
            }
        }


        //FADE OUT GAMEOVER BACKGROUND
        if(FADE_IN_COMPLETE){
            // The fade-out from 0.8 takes 16 frames at 0.05 a frame.
            fade_in -= 0.05f;

            if(fade_in <= 0) {
                fade_in = 0;
                FADE_OUT_COMPLETE = true;
            }
        }


        if(TIMER_GAME_OVER_NOTIFY){
            // Integer division reaches 1 at the 60th call, so the hold lasts 60 frames whatever
            // the frame rate.
            timer_gameover_notify++;

            if(timer_gameover_notify/60 >= 1){
                FADE_IN_COMPLETE = true;
                TIMER_GAME_OVER_NOTIFY = false;
            }
        }



        //ZOOM ICONS ON GAME_OVER
        if(FADE_OUT_COMPLETE){
            // Each icon takes about ten frames, and the next starts only once the previous one
            // equals 1, so icon 4 finishes about 40 frames after fade-out.
            if(zoom_icon_1 < 1){
                zoom_icon_1 += 0.1f;
                if(zoom_icon_1 >= 1){
                    zoom_icon_1 = 1;
                }
            }

            if(zoom_icon_1 == 1){
                zoom_icon_2 += 0.1f;
                if(zoom_icon_2 >= 1){
                    zoom_icon_2 = 1;
                }
            }

            if(zoom_icon_2 == 1){
                zoom_icon_3 += 0.1f;
                if(zoom_icon_3 >= 1){
                    zoom_icon_3 = 1;
                }
            }

            if(zoom_icon_3 == 1){
                zoom_icon_4 += 0.1f;
                if(zoom_icon_4 >= 1){
                    zoom_icon_4 = 1;
                }
            }


            if(move_in_buttons > 0){
                move_in_buttons -= 60;
                if(move_in_buttons <= 0){
                    move_in_buttons = 0;
                }
            }

        }


        //ROTATE NO ADS
        if(!game.MENU.ROTATE_ADS_REVERSE){
            // The no-ads wobble on MENU swings between -10 and 10 degrees at 0.2 a frame, which is
            // 100 frames per sweep. It is shared with the menu screen.
            game.MENU.rotate_no_ads += 0.2f;
            if(game.MENU.rotate_no_ads >= 10){
                game.MENU.ROTATE_ADS_REVERSE = true;
                game.MENU.rotate_no_ads = 10;
            }
        }else{
            game.MENU.rotate_no_ads -= 0.2f;
            if(game.MENU.rotate_no_ads <= -10){
                game.MENU.ROTATE_ADS_REVERSE = false;
                game.MENU.rotate_no_ads = -10;
            }
        }


    }


    /**
     * Runs every frame once the icons are in, but acts only on a new touch. Every button below is
     * tested against the same probe, so one tap can trigger more than one branch.
     */
    public void handle_input(){

        if( Gdx.input.justTouched()) {

            game.SOUNDS.touch_menu.play(game.SOUNDS.VOLUME);

            // Screen coordinates, with y pointing down, are unprojected through MenuCamera into
            // the same units as the rectangles.
            cords.x = Gdx.input.getX();
            cords.y = Gdx.input.getY();
            game.MenuCamera.unproject(cords);

            player_input_rect.x = cords.x;
            player_input_rect.y = cords.y;


            if(!DISPLAY_RATE_GAME) {

                //PLAY
                if (player_input_rect.overlaps(touch2play_rect)  &&  !game.INSTRUCTIONS.INSTRUCTION_ACTIVE && !game.MULTIPLAYER.LOADING_ROOM){

                    // Leaves the match first when CONNECTED_STATE_OPPONENT is 1. It then resets,
                    // saves the games-played count and starts a new round.
                    if(game.MULTIPLAYER.CONNECTED_STATE_OPPONENT == 1)
                        game.GS.leave_the_game();

                    game.reset_all_from_game();

                    game.SAVE_LOAD.save_games_played();

                    game.GAME_ON = true;
                }


                //INFO
                if(player_input_rect.overlaps(info_rect) && !game.MULTIPLAYER.LOADING_ROOM) {
                    // Toggles instructions. zoom_in is reset to 0 so they zoom in again each time
                    // they open.
                    if (game.INSTRUCTIONS.INSTRUCTION_ACTIVE) {
                        game.INSTRUCTIONS.INSTRUCTION_ACTIVE = false;
                    } else {
                        game.INSTRUCTIONS.INSTRUCTION_ACTIVE = true;
                        game.INSTRUCTIONS.zoom_in = 0;
                    }
                }


                //ACHIEVEMENTS & LEADERBOARDS
                if (!game.INSTRUCTIONS.INSTRUCTION_ACTIVE && !game.MULTIPLAYER.LOADING_ROOM) {

                    // Skipped while instructions are active, so opening them through info on the
                    // same tap blocks these buttons.
                    if (player_input_rect.overlaps(leaderboard_rect)) {
                        game.GS.getLeaderboardGPGS();
                    }
                    if (player_input_rect.overlaps(achievment_rect)) {
                        game.GS.getAchievementsGPGS();
                    }

                    //RATE
                    if (player_input_rect.overlaps(rate_rect)) {
                        // Opens the store page through the platform's URI handler.
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.app");
                    }


                    //LIKE
                    if (player_input_rect.overlaps(like_rect)) {
                        game.GS.share_facebook();
                    }

                    //MUTE
                    if (player_input_rect.overlaps(sound_off_rect)) {
                        // Mute sets the volume to 0 and pauses the menu music. Unmute sets it to 1
                        // and calls play, which resumes the paused music.
                        if (game.SOUNDS.IS_MUTED) {
                            game.SOUNDS.IS_MUTED = false;
                            game.SOUNDS.VOLUME = 1;
                            game.SOUNDS.music_menu.play();
                        } else {
                            game.SOUNDS.IS_MUTED = true;
                            game.SOUNDS.VOLUME = 0;
                            game.SOUNDS.music_menu.pause();
                        }
                    }



                    //INVITE FRIENDS
                    if (player_input_rect.overlaps(invite_friend_button_rect)) {
                        // Setting LOADING_ROOM here makes the later multiplayer and sign-in
                        // checks, which need it false, skip on this same tap.
                        if (game.GS.isSignedIn()) {
                            game.GS.analytics_report_multiplayer_game_button_clicked();
                            game.MULTIPLAYER.LOADING_ROOM = true;
                            game.MENU.loading_screen_delay = 1;
                            game.GS.leave_the_game();
                            game.GS.initMatch();
                        }
                    }


                    //PART ONE OF MULTIPLAYER triggered - Accept Invite
                    if (player_input_rect.overlaps(new_invataion_rect) && game.MULTIPLAYER.NEW_INVITE) {
                        // Acts only when an invite is pending. The box is the same one
                        // draw_new_invataion shows.
                        if (game.GS.isSignedIn()) {
                            game.GS.analytics_report_multiplayer_just_accepted_an_invite();
                            game.MULTIPLAYER.LOADING_ROOM = true;
                            game.MENU.loading_screen_delay = 1;
                            game.GS.leave_the_game();
                            game.GS.join_game();
                        }
                    }


                    //PART ONE OF MULTIPLAYER triggered - Invite New Random Player
                    if (player_input_rect.overlaps(multiplayer_button_rect) && !game.MULTIPLAYER.LOADING_ROOM) {
                        // Shares its rectangle with the sign-in check below. When signed in, this
                        // branch sets LOADING_ROOM, so the sign-in branch is skipped.
                        if (game.GS.isSignedIn()) {
                            game.GS.analytics_report_multiplayer_game_button_clicked();
                            game.MULTIPLAYER.LOADING_ROOM = true;
                            game.MENU.loading_screen_delay = 1;
                            game.GS.leave_the_game();
                            game.GS.QuickGame(0);
                        }
                    }

                    //SIGN IN
                    if (player_input_rect.overlaps(multiplayer_button_rect) && !game.MULTIPLAYER.LOADING_ROOM) {
                        // Reached only when signed out, so the dimmed multiplayer button starts
                        // sign-in.
                        if (!game.GS.isSignedIn()) {
                            game.GS.SignIn();
                        }
                    }


                    //NO ADS
                    if (player_input_rect.overlaps(no_ads_button_rectangle) && !game.PREMIUM_ACTIVE && !game.MULTIPLAYER.LOADING_ROOM) {
                        // Offered only while premium is not active, matching when the icon is
                        // drawn.
                        game.GS.buy_premium();
                    }
                }

            }else{
                // Prompt bands are 600 wide and centred. With scrh 720, y from 210 to 320 opens
                // the store and closes the prompt, and y from 60 to 205 only closes it. Taps
                // elsewhere leave the prompt up.
                if(!game.MULTIPLAYER.LOADING_ROOM) {
                    if (player_input_rect.x > game.scrw / 2 - 300 && player_input_rect.x < game.scrw / 2 + 300 && player_input_rect.y > game.scrh / 2 - 150 && player_input_rect.y < game.scrh / 2 - 40) {
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.app");
                        DISPLAY_RATE_GAME = false;
                    }

                    if (player_input_rect.x > game.scrw / 2 - 300 && player_input_rect.x < game.scrw / 2 + 300 && player_input_rect.y > game.scrh / 2 - 300 && player_input_rect.y < game.scrh / 2 - 155) {
                        DISPLAY_RATE_GAME = false;
                    }
                }

            }

        }

    }

    public void trigger_ads(){
        game.GS.show_ad();
    }


    /**
     * nextInt(3) + 1 is 1 about a third of the time. Combined with the half chance in render, the
     * prompt shows in about one round in six, only in single player and only once.
     */
    public void trigger_rate_game(){

        int _show = new Random().nextInt(3) + 1;

        if(!RATE_GAME_ALLREADY_SHOWN && _show == 1 && !game.MULTIPLAYER.MULTIPLAYER_GAME_ON){
            DISPLAY_RATE_GAME = true;
            RATE_GAME_ALLREADY_SHOWN = true;
        }

    }


    /**
     * Adds 0.1 per frame and clamps at 1, which takes about ten frames.
     */
    public void scale_rate_game(){
        if(zoom_in_rate_game < 1){
            zoom_in_rate_game += 0.1f;
            if(zoom_in_rate_game >= 1) {
                zoom_in_rate_game = 1;
            }
        }
    }


    //UTIL
    public void fade_button_play(){

        // Rises by 0.005 to 0.5 over 100 frames, then falls by 0.01 to 0 over 50 frames, and
        // repeats. The 0.7 bound is never the one that stops the rise.
        if(!FADE_PLAYBUTTON && fade_play_button <= 0.7f) {
            fade_play_button += 0.005f;
            if (fade_play_button >= 0.5f) {
                fade_play_button = 0.5f;
                FADE_PLAYBUTTON = true;
            }
        }

        if(FADE_PLAYBUTTON && fade_play_button >= 0){
            fade_play_button -= 0.01f;
            if(fade_play_button <= 0) {
                fade_play_button = 0;
                FADE_PLAYBUTTON = false;
            }
        }

    }


    /**
     * The progress percent is add_next_level_object / chars_items.length × 100, done in float. For
     * example, 250 of 1000 gives 25, which passes the 5, 10 and 20 thresholds. Every threshold met
     * is requested again on each game over.
     */
    public void unlock_achievements(){

        float size_of_array = game.LEVEL_ENGINE.chars_items.length;
        float temp_percentage_of_map = (game.LEVEL_ENGINE.add_next_level_object/size_of_array)*100;


        // An empty array makes the divisor 0: a positive count gives Infinity and meets every
        // threshold, while a count of 0 gives NaN and meets none.
        if(temp_percentage_of_map >= 5) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQAg");
        }

        if(temp_percentage_of_map >= 10) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQAw");
        }

        if(temp_percentage_of_map >= 20) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQBA");
        }

        if(temp_percentage_of_map >= 30) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQBQ");
        }

        if(temp_percentage_of_map >= 40) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQBg");
        }

        if(temp_percentage_of_map >= 50) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQBw");
        }

        if(temp_percentage_of_map >= 60) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQCA");
        }

        if(temp_percentage_of_map >= 70) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQCQ");
        }

        if(temp_percentage_of_map >= 80) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQCg");
        }

        if(temp_percentage_of_map >= 90) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQCw");
        }

        if(temp_percentage_of_map >= 100) {
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQDA");
        }


        //GAMES PLAYED
        if(game.SAVE_LOAD.games_played >= 10){
            // Uses the saved games-played count, which is incremented when play is tapped.
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQDw");
        }

        if(game.SAVE_LOAD.games_played >= 50){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQEA");
        }

        if(game.SAVE_LOAD.games_played >= 150){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQEQ");
        }

        if(game.SAVE_LOAD.games_played >= 500){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQEg");
        }


        //SPIKES DESTROYED
        if(game.MAINGAME.spikes_destroyed >= 4){
            // Needs at least four spikes destroyed in the round just played.
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQDg");
        }


        //MULTIPLAYER ACHIEVEMENTS
        if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON && game.MULTIPLAYER.MULTIPLAYER_GAME_WON && !game.MULTIPLAYER.DRAW){
            // Needs a multiplayer win that is not a draw, the same case that raised the streak
            // earlier in this frame.
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQFA");
        }


        // Exact matches only: a streak of 6, 7 or 9 unlocks none of these. The streak is already
        // updated for this round when this runs.
        if(game.SAVE_LOAD.wins_in_a_row_mp == 2){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQFQ");
        }

        if(game.SAVE_LOAD.wins_in_a_row_mp == 3){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQFg");
        }

        if(game.SAVE_LOAD.wins_in_a_row_mp == 4){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQFw");
        }

        if(game.SAVE_LOAD.wins_in_a_row_mp == 5){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQGA");
        }

        if(game.SAVE_LOAD.wins_in_a_row_mp == 8){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQGQ");
        }

        if(game.SAVE_LOAD.wins_in_a_row_mp == 10){
            game.GS.unlockAchievementGPGS("CgkI_vWHhuwYEAIQGg");
        }

    }



    public void slide_in_topscore_overall_method(){

        // Slides 15 units a frame from 300, which takes 20 frames. It waits until the last icon is
        // fully in, then marks the slide complete so it stops.
        if(!game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE && zoom_icon_4 == 1 && game.SLIDE_IN_TOPSCORE.slide_in > 0) {
            game.SLIDE_IN_TOPSCORE.slide_in -= 15;
            if (game.SLIDE_IN_TOPSCORE.slide_in <= 0) {
                game.SLIDE_IN_TOPSCORE.slide_in = 0;
                game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE = true;
            }
        }

    }
    
}
