package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * Loads every particle effect once at construction, and each field is a separate instance.
 */
public class Particle_effects {
    MelreRenMain game;
    ParticleEffect ball_particle, player_2_particle;//ball emitter effect
    ParticleEffect ball_particle_menu;//ball emitter for coin menu
    ParticleEffect death_particle;//death particle emitter effect
    ParticleEffect heart_particle;
    ParticleEffect heart_active_effect;
    ParticleEffect no_ads_particle;
    ParticleEffect no_ads_particle_game_over_screen;

    // load particle effect data and set as default parameters
    public Particle_effects(MelreRenMain GAME) {
        game = GAME;
        // particle ball effect
        ball_particle = new ParticleEffect();
        // The second argument is the directory where the effect's images are looked up.
        ball_particle.load(Gdx.files.internal("particle_effects/ball_particle"), Gdx.files.internal(""));
        ball_particle.getEmitters().first().setPosition(0, 0);
        // player 2 particle effect
        player_2_particle = new ParticleEffect();
        player_2_particle.load(Gdx.files.internal("particle_effects/player_2_particle"), Gdx.files.internal(""));
        player_2_particle.getEmitters().first().setPosition(0, 0);
        // The effect is parked far off-screen so nothing shows before it is first positioned.
        ball_particle.setPosition(-1000, -1000);
        // ball effect particle for menu
        ball_particle_menu = new ParticleEffect();
        // This uses the same file as ball_particle, but as its own instance so the menu and game
        // effects animate independently.
        ball_particle_menu.load(Gdx.files.internal("particle_effects/ball_particle"), Gdx.files.internal(""));
        ball_particle_menu.getEmitters().first().setPosition(0, 0);

        // player death particles
        death_particle = new ParticleEffect();
        death_particle.load(Gdx.files.internal("particle_effects/death_particle"), Gdx.files.internal(""));
        death_particle.getEmitters().first().setPosition(0, 0);
        // heart particle effect
        heart_particle = new ParticleEffect();
        heart_particle.load(Gdx.files.internal("particle_effects/heart_particle"), Gdx.files.internal(""));
        heart_particle.getEmitters().first().setPosition(0, 0);
        // heart active when used on menu effect
        heart_active_effect = new ParticleEffect();
        heart_active_effect.load(Gdx.files.internal("particle_effects/heart_effect_active"), Gdx.files.internal(""));
        heart_active_effect.getEmitters().first().setPosition(0, 0);
        // no ads particle effect activated when used
        no_ads_particle = new ParticleEffect();
        no_ads_particle.load(Gdx.files.internal("particle_effects/no_ads_particle"), Gdx.files.internal(""));
        no_ads_particle.getEmitters().first().setPosition(0, 0);
        // no ads particle that appears on game over splash screen
        no_ads_particle_game_over_screen = new ParticleEffect();
        // This is a second instance of no_ads_particle, so the game over screen and the in-use
        // effect do not share state.
        no_ads_particle_game_over_screen.load(Gdx.files.internal("particle_effects/no_ads_particle"), Gdx.files.internal(""));
        no_ads_particle_game_over_screen.getEmitters().first().setPosition(0, 0);
    }
}
