/*
 * Loads the game's images from internal files into GPU textures and wraps each one in a Sprite,
 * all when an instance is constructed. The background texture is created by a field initializer;
 * the constructor creates the rest. For each asset it builds a Texture from a path, sets linear
 * filtering for both shrinking and enlarging, and wraps it in a Sprite sized to the whole texture.
 * A numbered loop fills an ordered array of background-effect frames, and one sprite is copied
 * from another instead of loading a file. libGDX textures are uploaded to OpenGL, so an instance
 * must be built on the thread that holds the GL context.
 */
package com.solvator.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * Most assets are a pair of fields: the Texture owns the GPU image, and the Sprite holds drawing
 * state such as position, size, rotation and tint over the full texture region.
 */
public class All_sprites {
    /**
     * Created by the field initializer, which runs before the constructor body, so the
     * constructor's first statement can already set its filter.
     */
    Texture bg_1_texture = new Texture("sprites/bg/BG.png");
    Sprite bg_1_sprite;

    /**
     * Ordered animation frames for the background effect: index i-1 holds the sprite for file
     * i.png, so index 0 is 1.png and index 35 is 36.png.
     */
    Array<Sprite> pe_bg_sprite_array;

    /**
     * Scratch fields that the loop reassigns on each pass; after construction they point at the
     * frame from 36.png, the same objects as the array's last element.
     */
    Texture bg_pe_temp_texture;
    Sprite bg_pe_temp_sprite;


    Texture game_over_bg_texture;
    Sprite game_over_bg_sprite;

    Texture player_texture;
    Sprite player_sprite;

    Texture block_120_20_texture;
    Sprite block_120_20_sprite;

    Texture ground_texture;
    Sprite ground_sprite;

    Texture floor_texture;
    Sprite floor_sprite;

    /**
     * Has no texture of its own; the constructor copies it from ground_sprite, so it draws
     * ground_texture.
     */
    Sprite block_80_sprite;

    Texture spike_texture;
    Sprite spike_sprite;

    Texture spike_top_texture;
    Sprite spike_top_sprite;

    Texture spike_bottom_texture;
    Sprite spike_bottom_sprite;

    Texture light_1_texture;
    Sprite light_1_sprite;


    Texture checkpoint_texture;
    Sprite checkpoint_sprite;


    /**
     * Six progress images, 0.png through 5.png, each kept in its own field instead of an array;
     * callers choose one by name.
     */
    Texture bar_0_texture;
    Sprite bar_0_sprite;

    Texture bar_1_texture;
    Sprite bar_1_sprite;

    Texture bar_2_texture;
    Sprite bar_2_sprite;

    Texture bar_3_texture;
    Sprite bar_3_sprite;

    Texture bar_4_texture;
    Sprite bar_4_sprite;

    Texture bar_5_texture;
    Sprite bar_5_sprite;


    Texture star_texture;
    Sprite star_sprite;


    Texture energy_texture;
    Sprite energy_sprite;

    Texture heart_texture;
    Sprite heart_sprite;

    Texture hitbox_texture;
    Sprite hitbox_sprite;

    Texture hitbox_big_texture;
    Sprite hitbox_big_sprite;

    Texture no_ads_texture;
    Sprite no_ads_sprite;

    Texture crown_texture;
    Sprite crown_sprite;

    Texture like_texture;
    Sprite like_sprite;

    Texture rate_texture;
    Sprite rate_sprite;

    Texture sound_off_texture;
    Sprite sound_off_sprite;

    Texture sound_on_texture;
    Sprite sound_on_sprite;


    Texture play_button_texture;
    Sprite play_button_sprite;

    Texture play_button_effect_texture;
    Sprite play_button_effect_sprite;

    Texture info_texture;
    Sprite info_sprite;

    Texture info_bg_texture;
    Sprite info_bg_sprite;


    Texture highscore_texture;
    Sprite highscore_sprite;


    Texture rate_bg;
    Sprite rate_bg_sprite;

    Texture rate_button;
    Sprite rate_button_sprite;



    Texture share_score_button_texture;
    Sprite share_score_button_sprite;

    Texture leaderboard_texture;
    Sprite leaderboard_sprite;

    Texture path_texture;
    Sprite path_sprite;

    Texture achievement_texture;
    Sprite achievement_sprite;


    Texture multiplayer_button_texture;
    Sprite multiplayer_button_sprite;

    /**
     * One image per countdown digit, loaded from the multiplayer timer folder.
     */
    Texture count_down_1_texture;
    Sprite count_down_1_sprite;

    Texture count_down_2_texture;
    Sprite count_down_2_sprite;

    Texture count_down_3_texture;
    Sprite count_down_3_sprite;


    Texture player_won_bg_texture;
    Sprite player_won_bg_sprite;

    Texture player_lost_bg_texture;
    Sprite player_lost_bg_sprite;

    Texture draw_texture;
    Sprite draw_sprite;

    Texture waiting_for_player_texture;
    Sprite waiting_for_player_sprite;

    Texture new_invite_texture;
    Sprite new_invite_sprite;

    Texture invite_button_texture;
    Sprite invite_button_sprite;

    Texture player_2_text_texture;
    Sprite player_2_text_sprite;


    Texture top_player_texture;
    Sprite top_player_sprite;

    Texture top_frame_weekly_texture;
    Sprite top_frame_weekly_sprite;

    Texture top_text_texture;
    Sprite top_text_sprite;


    Texture top_weekly_text_texture;
    Sprite top_weekly_text_sprite;

    Texture top_frame_daily_texture;
    Sprite top_frame_daily_sprite;

    Texture top_daily_text_texture;
    Sprite top_daily_text_sprite;



    /**
     * Any missing or unreadable file makes the Texture constructor throw, which aborts
     * construction at that point; textures created before the failing one have already been
     * uploaded.
     */
    All_sprites() {
        // Linear filtering for both minification and magnification gives bilinear sampling, so the
        // sprite stays smooth when drawn smaller or larger than its source size.
        bg_1_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bg_1_sprite = new Sprite(bg_1_texture);


        // libGDX's Array is ordered by default, so frames keep the order in which the loop adds
        // them.
        pe_bg_sprite_array = new Array<Sprite>();
        // The bounds 1 and 37 give 36 passes, with i running from 1 to 36 inclusive; i=1 loads
        // 1.png and i=36 loads 36.png.
        for (int i = 1; i < 37; i++) {
            // The path is built by concatenating the loop counter, so the frame files must be
            // named by plain integers with no zero padding.
            bg_pe_temp_texture = new Texture("sprites/bg_effect/" + i + ".png");

            bg_pe_temp_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            bg_pe_temp_sprite = new Sprite(bg_pe_temp_texture);
            // add appends, which keeps each frame's array index one below its file number.
            pe_bg_sprite_array.add(bg_pe_temp_sprite);
        }


        game_over_bg_texture = new Texture("sprites/gameover/GameOver.png");
        game_over_bg_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        game_over_bg_sprite = new Sprite(game_over_bg_texture);

        // The player image comes from sprites/player/dot.png, a different file from
        // sprites/dot.png loaded later for path_sprite.
        player_texture = new Texture("sprites/player/dot.png");
        player_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player_sprite = new Sprite(player_texture);



        // Every remaining asset repeats the same three steps: load the file, set linear filtering,
        // wrap it in a Sprite.
        block_120_20_texture = new Texture("sprites/platforms/jump-160.png");
        block_120_20_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        block_120_20_sprite = new Sprite(block_120_20_texture);



        ground_texture = new Texture("sprites/platforms/floor.png");
        ground_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ground_sprite = new Sprite(ground_texture);


        // A second floor image from its own file, separate from ground_texture.
        floor_texture = new Texture("sprites/platforms/floor_2.png");
        floor_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        floor_sprite = new Sprite(floor_texture);


        // Sprite's copy constructor copies the texture reference, region, size, position and color
        // from ground_sprite, so no new texture is created, and both sprites draw ground_texture
        // while keeping independent drawing state.
        block_80_sprite = new Sprite(ground_sprite);




        // Three spike variants come from three separate files: the plain spikes image, jump-spikes
        // and jump-spikes-down.
        spike_texture = new Texture("sprites/platforms/spikes-160.png");
        spike_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        spike_sprite = new Sprite(spike_texture);

        spike_top_texture = new Texture("sprites/platforms/jump-spikes.png");
        spike_top_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        spike_top_sprite = new Sprite(spike_top_texture);

        spike_bottom_texture = new Texture("sprites/platforms/jump-spikes-down.png");
        spike_bottom_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        spike_bottom_sprite = new Sprite(spike_bottom_texture);


        // Glow image from the Glow folder.
        light_1_texture = new Texture("sprites/Glow/glow-1.png");
        light_1_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        light_1_sprite = new Sprite(light_1_texture);


        checkpoint_texture = new Texture("sprites/checkpoint/checkpoint.png");
        checkpoint_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        checkpoint_sprite = new Sprite(checkpoint_texture);


        // Progress images 0 through 5 follow; they share one folder and differ only in the file
        // number.
        bar_0_texture = new Texture("sprites/Bar/0.png");
        bar_0_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bar_0_sprite = new Sprite(bar_0_texture);

        bar_1_texture = new Texture("sprites/Bar/1.png");
        bar_1_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bar_1_sprite = new Sprite(bar_1_texture);

        bar_2_texture = new Texture("sprites/Bar/2.png");
        bar_2_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bar_2_sprite = new Sprite(bar_2_texture);

        bar_3_texture = new Texture("sprites/Bar/3.png");
        bar_3_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bar_3_sprite = new Sprite(bar_3_texture);

        bar_4_texture = new Texture("sprites/Bar/4.png");
        bar_4_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bar_4_sprite = new Sprite(bar_4_texture);


        bar_5_texture = new Texture("sprites/Bar/5.png");
        bar_5_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bar_5_sprite = new Sprite(bar_5_texture);


        // Collectible icons (star, energy, heart) loaded from the Icons folder.
        star_texture = new Texture("sprites/Icons/star.png");
        star_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        star_sprite = new Sprite(star_texture);


        energy_texture = new Texture("sprites/Icons/energy.png");
        energy_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        energy_sprite = new Sprite(energy_texture);


        heart_texture = new Texture("sprites/Icons/heart.png");
        heart_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        heart_sprite = new Sprite(heart_texture);

        // Two hitbox images in different sizes, each loaded from its own file.
        hitbox_texture = new Texture("sprites/hitbox.png");
        hitbox_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hitbox_sprite = new Sprite(hitbox_texture);

        hitbox_big_texture = new Texture("sprites/hitbox_big.png");
        hitbox_big_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hitbox_big_sprite = new Sprite(hitbox_big_texture);


        // Menu images are loaded from the Meny folder.
        no_ads_texture = new Texture("sprites/Meny/Ads.png");
        no_ads_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        no_ads_sprite = new Sprite(no_ads_texture);

        crown_texture = new Texture("sprites/Meny/Crown.png");
        crown_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        crown_sprite = new Sprite(crown_texture);


        like_texture = new Texture("sprites/Meny/Like.png");
        like_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        like_sprite = new Sprite(like_texture);


        rate_texture = new Texture("sprites/Meny/Rate.png");
        rate_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rate_sprite = new Sprite(rate_texture);

        sound_off_texture = new Texture("sprites/Meny/sound-off.png");
        sound_off_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sound_off_sprite = new Sprite(sound_off_texture);

        sound_on_texture = new Texture("sprites/Meny/sound-on.png");
        sound_on_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sound_on_sprite = new Sprite(sound_on_texture);

        play_button_texture = new Texture("sprites/Meny/Play.png");
        play_button_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        play_button_sprite = new Sprite(play_button_texture);


        // The play button's effect is a separate texture, so it can be drawn as a layer apart from
        // the button itself.
        play_button_effect_texture = new Texture("sprites/Meny/play_effect.png");
        play_button_effect_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        play_button_effect_sprite = new Sprite(play_button_effect_texture);

        info_texture = new Texture("sprites/Meny/Info.png");
        info_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        info_sprite = new Sprite(info_texture);

        // Full instructions background from the info folder, separate from the Info button icon
        // loaded just before it.
        info_bg_texture = new Texture("sprites/info/Instructions.png");
        info_bg_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        info_bg_sprite = new Sprite(info_bg_texture);



        highscore_texture = new Texture("sprites/NewHighscore.png");
        highscore_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        highscore_sprite = new Sprite(highscore_texture);

        // In this pair and the next, the texture fields carry no _texture suffix, but they follow
        // the same load, filter and wrap pattern.
        rate_bg = new Texture("sprites/rate_game/Rate-BG.png");
        rate_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rate_bg_sprite = new Sprite(rate_bg);

        rate_button = new Texture("sprites/rate_game/Rate.png");
        rate_button.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rate_button_sprite = new Sprite(rate_button);



        share_score_button_texture = new Texture("sprites/Share.png");
        share_score_button_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        share_score_button_sprite = new Sprite(share_score_button_texture);


        // The leaderboard image comes from multiplayer/score.png.
        leaderboard_texture = new Texture("sprites/multiplayer/score.png");
        leaderboard_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        leaderboard_sprite = new Sprite(leaderboard_texture);

        // Loads sprites/dot.png, a different file from the player's dot image.
        path_texture = new Texture("sprites/dot.png");
        path_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        path_sprite = new Sprite(path_texture);


        achievement_texture = new Texture("sprites/multiplayer/achivements.png");
        achievement_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        achievement_sprite = new Sprite(achievement_texture);


        // Multiplayer images are loaded from the multiplayer folder and its timer subfolder.
        multiplayer_button_texture = new Texture("sprites/multiplayer/Multiplayer.png");
        multiplayer_button_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        multiplayer_button_sprite = new Sprite(multiplayer_button_texture);


        // Countdown digits load in ascending order, 1 then 2 then 3, one file each.
        count_down_1_texture = new Texture("sprites/multiplayer/timer/1.png");
        count_down_1_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        count_down_1_sprite = new Sprite(count_down_1_texture);


        count_down_2_texture = new Texture("sprites/multiplayer/timer/2.png");
        count_down_2_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        count_down_2_sprite = new Sprite(count_down_2_texture);


        count_down_3_texture = new Texture("sprites/multiplayer/timer/3.png");
        count_down_3_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        count_down_3_sprite = new Sprite(count_down_3_texture);

        // The won, lost and draw result backgrounds are three separate images.
        player_won_bg_texture = new Texture("sprites/multiplayer/You-won.png");
        player_won_bg_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player_won_bg_sprite = new Sprite(player_won_bg_texture);

        player_lost_bg_texture = new Texture("sprites/multiplayer/You-lost.png");
        player_lost_bg_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player_lost_bg_sprite = new Sprite(player_lost_bg_texture);



        draw_texture = new Texture("sprites/multiplayer/Draw.png");
        draw_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        draw_sprite = new Sprite(draw_texture);


        waiting_for_player_texture = new Texture("sprites/multiplayer/waiting.png");
        waiting_for_player_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        waiting_for_player_sprite = new Sprite(waiting_for_player_texture);


        // The invite banner and the invite button use two different files.
        new_invite_texture = new Texture("sprites/multiplayer/Invite-banner.png");
        new_invite_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        new_invite_sprite = new Sprite(new_invite_texture);


        invite_button_texture = new Texture("sprites/multiplayer/Invite.png");
        invite_button_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        invite_button_sprite = new Sprite(invite_button_texture);

        player_2_text_texture = new Texture("sprites/multiplayer/player2-text.png");
        player_2_text_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player_2_text_sprite = new Sprite(player_2_text_texture);


        // Top-list images come in weekly and daily variants, each with its own frame and text
        // image, plus a general top text and a top player image.
        top_player_texture = new Texture("sprites/multiplayer/top.png");
        top_player_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        top_player_sprite = new Sprite(top_player_texture);

        top_frame_weekly_texture = new Texture("sprites/multiplayer/top_frame_weekly.png");
        top_frame_weekly_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        top_frame_weekly_sprite = new Sprite(top_frame_weekly_texture);

        top_text_texture = new Texture("sprites/multiplayer/top_text.png");
        top_text_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        top_text_sprite = new Sprite(top_text_texture);


        top_weekly_text_texture = new Texture("sprites/multiplayer/top_text_weekly.png");
        top_weekly_text_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        top_weekly_text_sprite = new Sprite(top_weekly_text_texture);

        top_frame_daily_texture = new Texture("sprites/multiplayer/top_frame_daily.png");
        top_frame_daily_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        top_frame_daily_sprite = new Sprite(top_frame_daily_texture);


        // The last asset loaded; construction is complete once this sprite exists.
        top_daily_text_texture = new Texture("sprites/multiplayer/top_text_daily.png");
        top_daily_text_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        top_daily_text_sprite = new Sprite(top_daily_text_texture);

    }
}
