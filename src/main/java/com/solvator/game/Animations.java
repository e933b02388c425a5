/*
 * Loads eleven TextureAtlas files from internal assets and wraps each atlas's regions in an
 * Animation, exposing both as public fields for drawing hit, explosion, spike, platform, status,
 * bar and loading effects. Constructing it creates GPU textures, so it has to run on the libGDX
 * rendering thread once the graphics context exists.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animations {
    /*animations list*/
    public TextureAtlas heart_explode_atlas;
    public Animation<TextureRegion> heart_explode_animation;
    public TextureAtlas energy_explode_atlas;
    public Animation<TextureRegion> energy_explode_animation;
    public TextureAtlas star_explode_atlas;
    public Animation<TextureRegion> star_explode_animation;
    public TextureAtlas spikes_atlas;
    public Animation<TextureRegion> spikes_animation;
    public TextureAtlas spikes_atlas_down;
    public Animation<TextureRegion> spike_animation_down;
    public TextureAtlas player_explode_atlas;
    public Animation<TextureRegion> player_explode_animation;
    public TextureAtlas player_explode_atlas_mp;
    public Animation<TextureRegion> player_explode_animation_mp;
    public TextureAtlas platform_move_atlas;
    public Animation<TextureRegion> platform_move_animation;
    public TextureAtlas animation_active_symbol_atlas;
    public Animation<TextureRegion> animation_active_symbol_animation;
    public TextureAtlas bar_atlas;
    public Animation<TextureRegion> bar_animation;
    public TextureAtlas loading_atlas;
    public Animation<TextureRegion> loading_animation;
    /**
     * Every animation plays at 1/30 s per frame except loading, which uses 1/3 s per frame. A
     * 6-frame atlas therefore lasts 0.2 s at the faster rate and 2 s at the loading rate.
     */
    Animations()
    {
        heart_explode_atlas = new TextureAtlas(Gdx.files.internal("animations/heart_hit.txt"));
        // The Animation takes the atlas's whole region array, so frame order is the order the
        // regions appear in the atlas file.
        heart_explode_animation = new Animation(1f/30f,heart_explode_atlas.getRegions());
        energy_explode_atlas = new TextureAtlas(Gdx.files.internal("animations/energy_hit.txt"));
        energy_explode_animation = new Animation(1f/30f,energy_explode_atlas.getRegions());
        star_explode_atlas = new TextureAtlas(Gdx.files.internal("animations/star_hit.txt"));
        star_explode_animation = new Animation(1f/30f,star_explode_atlas.getRegions());
        spikes_atlas = new TextureAtlas(Gdx.files.internal("animations/spikes_explosion.txt"));
        spikes_animation = new Animation(1f/30f,spikes_atlas.getRegions());
        spikes_atlas_down = new TextureAtlas(Gdx.files.internal("animations/spikes_down_explosion.txt"));
        spike_animation_down = new Animation(1f/30f,spikes_atlas_down.getRegions());
        player_explode_atlas = new TextureAtlas(Gdx.files.internal("animations/ball_explosion.txt"));
        player_explode_animation = new Animation(1f/30f,player_explode_atlas.getRegions());
        // Loads ball_explosion.txt a second time, so the multiplayer explosion has its own atlas
        // and textures, separate from player_explode_atlas.
        player_explode_atlas_mp = new TextureAtlas(Gdx.files.internal("animations/ball_explosion.txt"));
        player_explode_animation_mp = new Animation(1f/30f,player_explode_atlas_mp.getRegions());
        platform_move_atlas = new TextureAtlas(Gdx.files.internal("animations/platform_move.txt"));
        platform_move_animation = new Animation(1f/30f,platform_move_atlas.getRegions());
        animation_active_symbol_atlas = new TextureAtlas(Gdx.files.internal("animations/heart_active.txt"));
        animation_active_symbol_animation = new Animation(1f/30f,animation_active_symbol_atlas.getRegions());
        bar_atlas = new TextureAtlas(Gdx.files.internal("animations/bar.txt"));
        bar_animation = new Animation(1f/30f,bar_atlas.getRegions());
        loading_atlas = new TextureAtlas(Gdx.files.internal("animations/loading_multiplayer/loading.txt"));
        loading_animation = new Animation(1f/3f,loading_atlas.getRegions());
    }
}
