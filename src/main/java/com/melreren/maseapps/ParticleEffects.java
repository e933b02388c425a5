/*
 * Loads ten particle effects when constructed, each in the same three steps: a new q0.f_2, E with
 * a file under particle_effects, then B().first().B(0, 0). Other classes reach the effects through
 * game.particles. MenuScreen advances, places and draws ballEffectTwo, recentEffect and
 * noAdsEffect itself.
 */
package com.melreren.maseapps;

public class ParticleEffects {
	
	GameScreen game;

	q0.f_2  ballEffect;
	q0.f_2  ballEffectTwo;
	q0.f_2  deathEffect;
	q0.f_2  heartEffect;
	q0.f_2  heartActiveEffect;
	q0.f_2  playerEffect;
	q0.f_2 noAdsEffect;
	q0.f_2 noAdsEffectTwo;
	q0.f_2 multiflareEffect;
	q0.f_2 recentEffect;
	
	public ParticleEffects(GameScreen game){
		
		this.game = game;
		
		// P A R T I C L E S
		
		// Ball
		
		ballEffect = new q0.f_2();
		ballEffect.E(k0.i_2.e.a("particle_effects/ball_particle"), k0.i_2.e.a(""));
		ballEffect.B().first().B(0, 0);
		
		// Player
		
		playerEffect = new q0.f_2();
		playerEffect.E(k0.i_2.e.a("particle_effects/player_2_particle"), k0.i_2.e.a(""));
		playerEffect.B().first().B(0, 0);
		// Only ballEffect gets an M call here, with -1000, -1000; MenuScreen calls M every frame
		// for the effects it draws.
		ballEffect.M(-1000, -1000);
		
		// Loads the same file as ballEffect into a separate object, so drawTitle can place and
		// advance this one without touching ballEffect.
		ballEffectTwo = new q0.f_2();
		ballEffectTwo.E(k0.i_2.e.a("particle_effects/ball_particle"), k0.i_2.e.a(""));
		ballEffectTwo.B().first().B(0, 0);
		
		// Death
			
		deathEffect = new q0.f_2();
		deathEffect.E(k0.i_2.e.a("particle_effects/death_particle"), k0.i_2.e.a(""));
		deathEffect.B().first().B(0, 0);
		
		// Heart
		
		heartEffect = new q0.f_2();
		heartEffect.E(k0.i_2.e.a("particle_effects/heart_particle"), k0.i_2.e.a(""));
		heartEffect.B().first().B(0, 0);
		
		// Heart Active
				
		heartActiveEffect = new q0.f_2();
		heartActiveEffect.E(k0.i_2.e.a("particle_effects/heart_effect_active"), k0.i_2.e.a(""));
		heartActiveEffect.B().first().B(0, 0);		
		
		// No Ads
		
		noAdsEffect = new q0.f_2();
		noAdsEffect.E(k0.i_2.e.a("particle_effects/no_ads_particle"), k0.i_2.e.a(""));
		noAdsEffect.B().first().B(0, 0);	
		
		// A second object loaded from the same file as noAdsEffect.
		noAdsEffectTwo = new q0.f_2();
		noAdsEffectTwo.E(k0.i_2.e.a("particle_effects/no_ads_particle"), k0.i_2.e.a(""));
		noAdsEffectTwo.B().first().B(0, 0);	
		
		// Multiflare
		
		multiflareEffect = new q0.f_2();
		multiflareEffect.E(k0.i_2.e.a("particle_effects/multiflare_particle"), k0.i_2.e.a(""));
		multiflareEffect.B().first().B(0, 0);	
		
		// Recent Effect
		
		recentEffect = new q0.f_2();
		recentEffect.E(k0.i_2.e.a("particle_effects/recent_particle"), k0.i_2.e.a(""));
		recentEffect.B().first().B(0, 0);	
		
	}

}
