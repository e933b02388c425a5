/*
 * Runs one frame of the play screen. render clears the screen and reads a tap. It then draws the
 * background particles, the box2dLight lights, the world sprites and the HUD, using two batches
 * under two cameras. Only after that does it advance the ball, score, spawner and scrolling, so
 * each frame shows the state left by the previous one. Almost all state lives on the shared game
 * object (ball, figure and item arrays, multiplayer flags, sprites, animations); this class keeps
 * only its own flags, delta-time counters for one-shot animations and the new-top-score zoom.
 * Rectangle arrays are walked with a hand-kept index next to a for-each, so each rectangle array
 * and its scale or fade array must stay the same length, and once GAME_OVER is set updates stop
 * and the game-over screen's render takes over.
 */
package com.solvator.game;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class MainGame {
	/**
	 * Shared game object; nearly every read and write in this class goes through it.
	 */
	MelreRenMain game;
	/**
	 * Box2D world with a downward gravity of 10 on y; in this class it only hosts the RayHandler
	 * lights.
	 */
	public World world;
	/**
	 * When true, render stops every per-frame update and calls game.GAMEOVER.render instead, and
	 * display_bar draws nothing.
	 */
	boolean GAME_OVER;
	/**
	 * Set by a mid-air tap that pushes the ball down; while true, further mid-air taps do nothing,
	 * and only a tap that bounces off the floor or a block clears it.
	 */
	boolean DIVE;
	
	
	ShapeRenderer shapeRenderer;
	/**
	 * Reused every frame to measure the score text, so display_score can centre it without
	 * building a new layout.
	 */
	GlyphLayout layout_score = new GlyphLayout();
	
	
	//--------------- explosions animations ----------------------------------
	boolean EXPLODE_ANIMATION_ACTIVE_HEART = false;
	/**
	 * World point for the heart pickup explosion; draw_animations_collect draws it 65 units left
	 * and 40 below this point.
	 */
	float explosion_heart_X;
	float explosion_heart_y;
	
	/**
	 * Each explosion kind pairs an active flag with its own position and a timer below;
	 * draw_animations_collect clears the flag once that animation has run out.
	 */
	boolean EXPLODE_ANIMATION_ACTIVE_ENERGY = false;
	float explosion_energy_X;
	float explosion_energy_Y;
	
	boolean EXPLODE_ANIMATION_ACTIVE_STAR = false;
	float explosion_star_X;
	float explosion_star_Y;
	
	/**
	 * Spike explosion flag and position; render_sprites draws either the bursting or the sinking
	 * spike animation here, depending on SPIKES_DOWN_ANIMATION.
	 */
	boolean EXPLODE_SPIKES = false;
	float explosion_spikes_x;
	float explosion_spikes_y;
	
	//----------------- death bool -----------------------------------------------------
	boolean PLAYER_EXPLODE_ANIMATION = false;
	/**
	 * Becomes true when the player explosion animation finishes; after that neither the ball nor
	 * the explosion is drawn for this player.
	 */
	boolean PLAYER_EXPLODE_ANIMATION_COMPLETE = false;
	/**
	 * Picks the sinking spike animation instead of the bursting one while EXPLODE_SPIKES runs; it
	 * is cleared together with EXPLODE_SPIKES.
	 */
	boolean SPIKES_DOWN_ANIMATION = false;
	
	
	//--------------- new top score animation --------------------------------------------
	
	boolean NEW_TOPSCORE = false;
	/**
	 * Set once the banner has held at full size; from then the zoom shrinks instead of growing.
	 */
	boolean NEW_TOPSCORE_REVERSE = false;
	/**
	 * Latches after the banner has finished, so the new-top-score banner and its sound play at
	 * most once per MainGame instance.
	 */
	boolean TOPSCORE_SHOWN_COMPLETE = false;
	/**
	 * Starts the hold counter once zoom_topscore reaches 1.
	 */
	boolean ACTIVATE_TIMER_NEW_TOPSCORE = false;
	/**
	 * Banner zoom from 0 to 1, used as the sprite scale while growing and as its alpha throughout.
	 */
	float zoom_topscore = 0;
	/**
	 * Counts calls of new_topscore spent holding, not seconds.
	 */
	int timer_new_topscore = 0;
	
	
	int spikes_destroyed = 0;
	
	//------------------- animation update timers  ------------------------------------
	
	float update_animation_explode_heart = 0;
	/**
	 * Seconds summed from frame delta times and passed to getKeyFrame. The explode and spike
	 * timers return to zero when their animation ends so the next one starts at its first frame,
	 * while the platform and heart bar timers are never reset and play looped.
	 */
	float update_animation_explode_energy = 0;
	float update_animation_explode_star = 0;
	float update_animation_spikes = 0;
	float update_animation_player_explosion = 0;
	float update_moving_platform_animation = 0;
	float update_heart_active_animation = 0;
	
	
	/**
	 * Rotation in degrees for the player sprite, lowered by 10 plus ball_extra_speed on every
	 * frame before game over. The opponent sprite reuses it, so both spin together.
	 */
	float rotate_ball = 0;
	
	/**
	 * Lights around the player and the opponent; LightP2 is parked far off screen when there is no
	 * opponent to follow.
	 */
	PointLight Light;
	PointLight LightP2;
	
	/**
	 * Holds both lights; handle_light updates and renders it once per frame.
	 */
	RayHandler rayHandler;
	
	
	/**
	 * Builds the physics world and the lighting with shadows, gamma correction and diffuse mode
	 * switched off and a single blur pass. Both lights start orange at screen centre before
	 * handle_light moves them.
	 */
	MainGame (MelreRenMain GAME){
		
		game = GAME;
		// The false argument turns off body sleeping in the world.
		world = new World(new Vector2(0, -10), false);
		GAME_OVER = false;
		DIVE = false;
		
		rayHandler = new RayHandler(world);
		rayHandler.setShadows(false);
		RayHandler.setGammaCorrection(false);
		RayHandler.useDiffuseLight(false);
		rayHandler.setBlurNum(1);
		
		// 140 rays and a reach of 280 for the player light, 70 rays and a reach of 70 for the
		// opponent; the 10f given to each constructor is replaced by setDistance straight away.
		Light = new PointLight(rayHandler, 140, Color.ORANGE, 10f, game.scrw/2f, game.scrh/2f);
		Light.setDistance(280f);
		LightP2 = new PointLight(rayHandler, 70, Color.ORANGE, 10f, game.scrw/2f, game.scrh/2f);
		LightP2.setDistance(70f);
		
	}
	
	/**
	 * The tap is read before anything is drawn, so a bounce or dive set in handle_input is already
	 * applied by this frame's BALL_BEHAVIOR.update further down. Drawing order is background,
	 * lights, world sprites, HUD; the top-score banner and all updates come last.
	 */
	public void render() {
		Gdx.gl.glClearColor(23f/255f, 36f/255f, 63f/255f, 1f); //23 36 63 
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		handle_input();
		
		
		game.GameBatch_static.begin();
		
		// Background particles and the HUD are drawn through GameBatch_static with
		// GameCameraMoving, while the world sprites use GameBatch with GameCamera.
		game.GameBatch_static.setProjectionMatrix(game.GameCameraMoving.combined);
		
		//-------------------- background particles ------------------------------------------
		render_bg_particles();
		
		game.GameBatch_static.end();
		
		
		
		// Lights render between the background and the world sprites, so everything drawn on
		// GameBatch afterwards sits on top of the light map.
		handle_light();
		
		game.GameBatch.begin();
		
		game.GameBatch.setProjectionMatrix(game.GameCamera.combined);
		
		render_sprites();
		
		
		game.GameBatch.end();
		
		
		//---------------------------------  HUD using the static scrolling camera -------------------------------------------------------------------------
		
		if(!game.GAMEOVER.DISPLAY_RATE_GAME) {
			
			// The whole HUD is skipped while the game-over screen shows its rate-game panel.
			game.GameBatch_static.begin();
			
			game.GameBatch_static.setProjectionMatrix(game.GameCameraMoving.combined);
			
			display_score(); // also display opponent score
			display_bar();
			
			
			
			// -------  multiplayer countdown
			if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON && 
			 game.MULTIPLAYER.CONNECTED_STATE_OPPONENT == 1 && game.MULTIPLAYER.timer_count_down > 1) {
				
				// The countdown shows only once the opponent is connected (state 1) and while
				// timer_count_down is above 1; draw_countdown_timer_multiplayer picks the digit.
				draw_countdown_timer_multiplayer();
				
				
				if(game.MULTIPLAYER.OPPONENT_DISCONNECTED) {
					game.MULTIPLAYER.OPPONENT_DISCONNECTED = true;
				}
				
			}
			
			//--------------- waiting for the opponent to connect
			if(game.MULTIPLAYER.CONNECTED_STATE_OPPONENT == 0 && game.MULTIPLAYER.MULTIPLAYER_GAME_ON && 
					 !game.MULTIPLAYER.OPPONENT_DISCONNECTED) {
				// The waiting panel shows while the opponent has not connected yet (state 0) and
				// has not been marked disconnected.
				draw_waiting_multiplayer();
			}
			
			
			
			
			
			game.GameBatch_static.end();
			
			
		}
		
		
		//--------------------- display topscore if new one -------------------------
		if(!TOPSCORE_SHOWN_COMPLETE && !NEW_TOPSCORE && game.DISTANCE_SCORE.points > game.SAVE_LOAD.top_score && game.SAVE_LOAD.top_score > 0) {
			
			// The banner starts only when the live score beats a stored top score above zero, so a
			// top score of 0 never triggers it. The two flags in the test stop it from restarting
			// or replaying the sound.
			NEW_TOPSCORE = true;
			game.SOUNDS.new_highscore.play(game.SOUNDS.VOLUME);
			
		}
		
		if(NEW_TOPSCORE) {
			
			// Advanced once per frame; render_bg_particles already ran this frame, so it draws the
			// zoom from the previous call.
			new_topscore();
			
		}
		//add opponent path
		if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON) {
			// The opponent path is extended on every multiplayer frame, even after this player has
			// died or the game is over.
			game.ALLFIGURES.add_player2_patch();
		}
		
		if(!GAME_OVER) {
			
			// The full simulation runs only for a living player who is not spectating; otherwise
			// only the opponent path, bodies and rectangles keep being pruned.
			if((!game.MULTIPLAYER.SPECTATE_OPPONENT && game.MULTIPLAYER.PLAYER_DEAD != 1)) {
				
				game.BALL_BEHAVIOR.update();
				
				game.DISTANCE_SCORE.update_score();
				
				game.ALLFIGURES.spawner();
				
				game.ALLFIGURES.add_player_path();
				game.ALLFIGURES.move_bodies_platform_animation();
				
				// calculations runs after the spawner and path extension, so blocks and path
				// pieces added this frame are moved and faded in the same frame.
				calculations();
				remove_player_2_path();
				game.ALLFIGURES.remove_bodies();
				game.ALLFIGURES.remove_rectangles();
				
			} else {
				
				remove_player_2_path();
				game.ALLFIGURES.remove_bodies();
				game.ALLFIGURES.remove_rectangles();
				
			}
			
			// The spin sits outside the spectate and death check, so the ball keeps turning then
			// too; with ball_extra_speed at 2 it turns 12 degrees per frame.
			rotate_ball -= 10f;
			rotate_ball -= game.BALL_BEHAVIOR.ball_extra_speed;
			
		} else {
			
			// After game over nothing in this class advances; the game-over screen renders on top
			// after this frame's drawing.
			game.GAMEOVER.render();
			
		}
		
	}
	
	/**
	 * Draws every active background particle with the sprite chosen by its mark, scaled and faded
	 * by the same value, then the new-top-score banner on the same static batch.
	 */
	public void render_bg_particles() {
		
		
		for(int i = 0; i < game.BG_EFFECT.IS_PARTICLE_ACTIVE_ARRAY.size; i++) { // which particles are true
			
			if(game.BG_EFFECT.IS_PARTICLE_ACTIVE_ARRAY.get(i)) {
				
				// Only sprite marks below 36 are drawn. The particle arrays are indexed in
				// parallel with IS_PARTICLE_ACTIVE_ARRAY and must match its size.
				if(game.BG_EFFECT.sprite_marked_array.get(i) < 36) {
					
					game.ALL_SPRITES.pe_bg_sprite_array.get(game.BG_EFFECT.sprite_marked_array.get(i)).setPosition(game.BG_EFFECT.particle_pos_x.get(i), game.BG_EFFECT.particle_pos_y.get(i));
					game.ALL_SPRITES.pe_bg_sprite_array.get(game.BG_EFFECT.sprite_marked_array.get(i)).setScale(game.BG_EFFECT.scale_particle_Array.get(i));
					// The particle scale doubles as the alpha argument, so a scale of 0.5 draws
					// the particle at half size and half opacity.
					game.ALL_SPRITES.pe_bg_sprite_array.get(game.BG_EFFECT.sprite_marked_array.get(i)).draw(game.GameBatch_static, game.BG_EFFECT.scale_particle_Array.get(i)); // render correct texture
						
				}
			
			}
			
		}
		
		
		//---------------- creats and add highscore on background ------------------------------------
		if(NEW_TOPSCORE) {
			game.ALL_SPRITES.highscore_sprite.setPosition(game.scrw/2f - 259.5f, game.scrh/2f + 100f);
			
			// While growing, the zoom sets both size and alpha. While reversing, the scale is left
			// at its last value of 1, so the banner fades out at full size rather than shrinking.
			if(!NEW_TOPSCORE_REVERSE) {
				game.ALL_SPRITES.highscore_sprite.setScale(zoom_topscore);
			}
			
			game.ALL_SPRITES.highscore_sprite.draw(game.GameBatch_static, zoom_topscore);
		}
		
		
	}
	
	/**
	 * Draws the world in layers: floor, blocks, spikes, both paths, spike explosion, pickups and
	 * the player, then the opponent, the collect explosions and the particles. The pickup loops
	 * also change scale and position here, so those effects only progress while the player is not
	 * spectating.
	 */
	public void render_sprites() {
		game.LIGHTS.render();
		
		// The floor rectangle is moved to 640 units behind the ball every frame, so a single floor
		// piece follows the player; the floor test in handle_input reads this position.
		game.ALLFIGURES.blocks_floor.x = game.BALL_BEHAVIOR.ball_x - 640f;
		game.ALL_SPRITES.floor_sprite.setPosition(game.ALLFIGURES.blocks_floor.x, game.ALLFIGURES.blocks_floor.y);
		game.ALL_SPRITES.floor_sprite.draw(game.GameBatch);
		
		// In spectate mode only the two paths are drawn; blocks, spikes, pickups and the player
		// are hidden.
		if(!game.MULTIPLAYER.SPECTATE_OPPONENT) {
			
			// i walks the same array as the for-each so the size tests can use get(i); both name
			// the same element only while the array keeps its order during the loop.
			int i = 0;
			// Blocks are told apart only by exact size (160 by 40, 80 by 80, width 161, height
			// 39), each with its own sprite. Any block 800 or more units behind the ball is not
			// drawn.
			for(Rectangle blocks : game.ALLFIGURES.blocks_array) {
				//------- 160 x 40 ------------------------------------------------------------
				if(game.ALLFIGURES.blocks_array.get(i).width == 160f 
						&& game.ALLFIGURES.blocks_array.get(i).height == 40f
						&& game.ALLFIGURES.blocks_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 800f) {
					
					game.ALL_SPRITES.block_120_20_sprite.setPosition(game.ALLFIGURES.blocks_array.get(i).x, game.ALLFIGURES.blocks_array.get(i).y);
					game.ALL_SPRITES.block_120_20_sprite.draw(game.GameBatch);
				}
				//---------- 80 x 80 -------------------------------------------
				if(game.ALLFIGURES.blocks_array.get(i).width == 80f 
						&& game.ALLFIGURES.blocks_array.get(i).height == 80f
						&& game.ALLFIGURES.blocks_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 800f) {
					game.ALL_SPRITES.block_80_sprite.setPosition(game.ALLFIGURES.blocks_array.get(i).x, game.ALLFIGURES.blocks_array.get(i).y);
					game.ALL_SPRITES.block_80_sprite.draw(game.GameBatch);
					
				}
				
				// Width 161 is matched on width alone, so any height draws spike_sprite.
				if(game.ALLFIGURES.blocks_array.get(i).width == 161f
						&& game.ALLFIGURES.blocks_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 800f) {
					game.ALL_SPRITES.spike_sprite.setPosition(game.ALLFIGURES.blocks_array.get(i).x, game.ALLFIGURES.blocks_array.get(i).y);
					game.ALL_SPRITES.spike_sprite.draw(game.GameBatch);
				
				}
				//------------- moving platform ---------------------------------------------------------
				if(game.ALLFIGURES.blocks_array.get(i).height == 39f 
						&& game.ALLFIGURES.blocks_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 800f) {
					// The timer advances once for every visible platform in a frame, and all
					// platforms share it, so they always show the same frame.
					update_moving_platform_animation += Gdx.graphics.getDeltaTime();
					game.GameBatch.draw(game.ALL_ANIMATIONS.platform_move_animation.getKeyFrame(update_moving_platform_animation, true), blocks.x, blocks.y);
				}
				
				i++;
			}
			
			
			// Spike bricks are drawn without the 800-unit cut-off used for blocks.
			for(Rectangle spikes_block_top : game.ALLFIGURES.spikes_brick_top_array) {
				
				game.ALL_SPRITES.spike_top_sprite.setPosition(spikes_block_top.x, spikes_block_top.y);
				game.ALL_SPRITES.spike_top_sprite.draw(game.GameBatch);
				
			}
			
			for(Rectangle spikes_block_bottom : game.ALLFIGURES.spikes_brick_bottom_array) {
				
				game.ALL_SPRITES.spike_bottom_sprite.setPosition(spikes_block_bottom.x, spikes_block_bottom.y);
				game.ALL_SPRITES.spike_bottom_sprite.draw(game.GameBatch);
				
			}
			
			i = 0;
			
			//---------- render player path ---------------------------------
			if(game.ALLFIGURES.path_array.size > 0) {
				// Only path pieces with a fade above zero are drawn, with that fade as alpha;
				// fade_out_path_array needs one entry per path rectangle.
				for(Rectangle path : game.ALLFIGURES.path_array) {
					
					if(game.ALLFIGURES.fade_out_path_array.get(i) >0) {
						game.ALL_SPRITES.path_sprite.setPosition(game.ALLFIGURES.path_array.get(i).x, game.ALLFIGURES.path_array.get(i).y);
						game.ALL_SPRITES.path_sprite.draw(game.GameBatch, game.ALLFIGURES.fade_out_path_array.get(i));
					}
					
					
					i++;
					
				}
			}
			
			
			i = 0;
			//---------- render player 2 path ---------------------------------
			if(game.ALLFIGURES.path_array_p2.size > 0 && game.MULTIPLAYER.MULTIPLAYER_GAME_ON) {
				// The opponent path is drawn only in a multiplayer game, with the same sprite and
				// fade rule as the local path.
				for(Rectangle path : game.ALLFIGURES.path_array_p2) {
					
					if(game.ALLFIGURES.fade_out_path_array_p2.get(i) >0) {
						game.ALL_SPRITES.path_sprite.setPosition(game.ALLFIGURES.path_array_p2.get(i).x, game.ALLFIGURES.path_array_p2.get(i).y);
						game.ALL_SPRITES.path_sprite.draw(game.GameBatch, game.ALLFIGURES.fade_out_path_array_p2.get(i));
					}
					
					
					i++;
					
				}
			}
			
			
			
			if(EXPLODE_SPIKES) {
				// Only spikes_animation is tested for its end, so its length also decides when the
				// sinking variant stops.
				update_animation_spikes += Gdx.graphics.getDeltaTime();
				
				if(game.ALL_ANIMATIONS.spikes_animation.isAnimationFinished(update_animation_spikes)) {
					update_animation_spikes = 0;
					EXPLODE_SPIKES = false;
					// Clearing both flags ends the effect, and the reset timer lets the next spike
					// explosion start at its first frame.
					game.MAINGAME.SPIKES_DOWN_ANIMATION = false;
				} else {
					if(!SPIKES_DOWN_ANIMATION) {
						game.GameBatch.draw(game.ALL_ANIMATIONS.spikes_animation.getKeyFrame(update_animation_spikes, true), 
								explosion_spikes_x, explosion_spikes_y);
					} else {
						game.GameBatch.draw(game.ALL_ANIMATIONS.spike_animation_down.getKeyFrame(update_animation_spikes, true), 
								explosion_spikes_x, explosion_spikes_y);
					}
					
				}
				
			}
			
			//-------------- stars energy and heart------------------------------------------------------------
			
			i = 0;
			
			// Stars, energy and hearts share one pattern. Each grows by 0.05 per frame up to 1
			// while it is ahead of the ball or less than 50 units behind it. Once over 300 units
			// behind, it shrinks by 0.1 per frame down to 0 and slides 12 units left each frame.
			// From 0, an item needs about 20 frames to reach full size and about 10 to vanish
			// again.
			for(Rectangle stars : game.SPAWN_ITEMS.star_array) {
				game.ALL_SPRITES.star_sprite.setPosition(game.SPAWN_ITEMS.star_array.get(i).x, game.SPAWN_ITEMS.star_array.get(i).y);
				
				float temp_scale;
				
				if(game.SPAWN_ITEMS.scale_star_array.get(i) < 1.0f && game.SPAWN_ITEMS.star_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 50f) {
					
					temp_scale = game.SPAWN_ITEMS.scale_star_array.get(i) + 0.05f;
					if(temp_scale >= 1.0f) {
						temp_scale = 1.0f;
					}
					
					game.SPAWN_ITEMS.scale_star_array.set(i, temp_scale);
					
				}
				
				if(game.SPAWN_ITEMS.scale_star_array.get(i) > 0.0f && game.SPAWN_ITEMS.star_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 300f) {
					
					temp_scale = game.SPAWN_ITEMS.scale_star_array.get(i) - 0.1f;
					if(temp_scale <= 0.0f) {
						temp_scale = 0.0f;
					}
					
					game.SPAWN_ITEMS.scale_star_array.set(i, temp_scale);
					
				}
				
				
				// This changes the shared rectangle itself, with the same 12-unit step that
				// calculations applies to blocks and spikes.
				if(stars.x < game.BALL_BEHAVIOR.ball_x - 300f) {
					stars.x -= 12;
				}
				
				
				game.ALL_SPRITES.star_sprite.setScale(game.SPAWN_ITEMS.scale_star_array.get(i));
				game.ALL_SPRITES.star_sprite.draw(game.GameBatch);
				
				i++;
			}
			
			i = 0;
			
			// Energy items follow the star rules; scale_energy_array must stay aligned with
			// energy_array.
			for(Rectangle energy : game.SPAWN_ITEMS.energy_array) {
				float temp_scale;
				
				game.ALL_SPRITES.energy_sprite.setPosition(game.SPAWN_ITEMS.energy_array.get(i).x, game.SPAWN_ITEMS.energy_array.get(i).y);
				
				if(game.SPAWN_ITEMS.scale_energy_array.get(i) < 1.0f && game.SPAWN_ITEMS.energy_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 50f) {
					temp_scale = game.SPAWN_ITEMS.scale_energy_array.get(i) + 0.05f;
					if(temp_scale >= 1.0f) {
						temp_scale = 1.0f;
					}
					
					game.SPAWN_ITEMS.scale_energy_array.set(i, temp_scale);

					
				}
				
				
				if(game.SPAWN_ITEMS.scale_energy_array.get(i) > 0.0f && game.SPAWN_ITEMS.energy_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 300f) {
					temp_scale = game.SPAWN_ITEMS.scale_energy_array.get(i) - 0.1f;
					if(temp_scale <= 0.0f) {
						temp_scale = 0.0f;
					}
					
					game.SPAWN_ITEMS.scale_energy_array.set(i, temp_scale);
					
				}
				
				if(energy.x < game.BALL_BEHAVIOR.ball_x - 300f) {
					energy.x -= 12;
				}
				
				
				game.ALL_SPRITES.energy_sprite.setScale(game.SPAWN_ITEMS.scale_energy_array.get(i));
				game.ALL_SPRITES.energy_sprite.draw(game.GameBatch);
				
				i++;
			}
			
			i = 0;
			
			// Hearts follow the star rules; scale_heart_array must stay aligned with heart_array.
			for(Rectangle heart : game.SPAWN_ITEMS.heart_array) {
				float temp_scale;
				
				game.ALL_SPRITES.heart_sprite.setPosition(game.SPAWN_ITEMS.heart_array.get(i).x, game.SPAWN_ITEMS.heart_array.get(i).y);
				
				if(game.SPAWN_ITEMS.scale_heart_array.get(i) < 1.0f && game.SPAWN_ITEMS.heart_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 50f) {
					temp_scale = game.SPAWN_ITEMS.scale_heart_array.get(i) + 0.05f;
					if(temp_scale >= 1.0f) {
						temp_scale = 1.0f;
					}
					
					game.SPAWN_ITEMS.scale_heart_array.set(i, temp_scale);
					
				}
				
				if(game.SPAWN_ITEMS.scale_heart_array.get(i) > 0.0f && game.SPAWN_ITEMS.heart_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 300f) {
					temp_scale = game.SPAWN_ITEMS.scale_heart_array.get(i) - 0.1f;
					if(temp_scale <= 0.0f) {
						temp_scale = 0.0f;
					}
					
					game.SPAWN_ITEMS.scale_heart_array.set(i, temp_scale);
					
				}
				
				if(heart.x < game.BALL_BEHAVIOR.ball_x - 300f) {
					heart.x -= 12;
				}
				
				game.ALL_SPRITES.heart_sprite.setScale(game.SPAWN_ITEMS.scale_heart_array.get(i));
				game.ALL_SPRITES.heart_sprite.draw(game.GameBatch);
				i++;
			}
			
			// The ball sprite appears only while no explosion runs and the multiplayer state marks
			// the player alive; it is drawn 23 units left of ball_x.
			if(!PLAYER_EXPLODE_ANIMATION && game.MULTIPLAYER.PLAYER_DEAD == 0) {
				game.ALL_SPRITES.player_sprite.setPosition(game.BALL_BEHAVIOR.ball_x - 23f, game.BALL_BEHAVIOR.ball_y);
				game.ALL_SPRITES.player_sprite.setRotation(rotate_ball);
				game.ALL_SPRITES.player_sprite.draw(game.GameBatch);
			} else if(PLAYER_EXPLODE_ANIMATION && !PLAYER_EXPLODE_ANIMATION_COMPLETE){
				// The explosion replaces the ball, offset 100 left and 90 down, until it finishes.
				// PLAYER_EXPLODE_ANIMATION_COMPLETE then keeps the player invisible.
				update_animation_player_explosion += Gdx.graphics.getDeltaTime();
				
				if(game.ALL_ANIMATIONS.player_explode_animation.isAnimationFinished(update_animation_player_explosion)) {
					update_animation_player_explosion = 0;
					
					PLAYER_EXPLODE_ANIMATION_COMPLETE = true;
					
				} else {
					game.GameBatch.draw(game.ALL_ANIMATIONS.player_explode_animation.getKeyFrame(update_animation_player_explosion, true), 
							game.BALL_BEHAVIOR.ball_x - 100f, game.BALL_BEHAVIOR.ball_y - 90f);
				}
				
			}
		
		} else {
			
			
			// While spectating, both paths are still drawn with the same fade rule, so the trails
			// stay visible while the opponent is watched.
			int i = 0;
			//---------- render player path ---------------------------------
			if(game.ALLFIGURES.path_array.size > 0) {
				for(Rectangle path : game.ALLFIGURES.path_array) {
					
					if(game.ALLFIGURES.fade_out_path_array.get(i) >0) {
						game.ALL_SPRITES.path_sprite.setPosition(game.ALLFIGURES.path_array.get(i).x, game.ALLFIGURES.path_array.get(i).y);
						game.ALL_SPRITES.path_sprite.draw(game.GameBatch, game.ALLFIGURES.fade_out_path_array.get(i));
					}
					
					
					i++;
					
				}
			}
			
			
			i = 0;
			//---------- render player 2 path ---------------------------------
			if(game.ALLFIGURES.path_array_p2.size > 0 && game.MULTIPLAYER.MULTIPLAYER_GAME_ON) {
				for(Rectangle path : game.ALLFIGURES.path_array_p2) {
					
					if(game.ALLFIGURES.fade_out_path_array_p2.get(i) >0) {
						game.ALL_SPRITES.path_sprite.setPosition(game.ALLFIGURES.path_array_p2.get(i).x, game.ALLFIGURES.path_array_p2.get(i).y);
						game.ALL_SPRITES.path_sprite.draw(game.GameBatch, game.ALLFIGURES.fade_out_path_array_p2.get(i));
					}
					
					
					i++;
					
				}
			}
			
				
			
			
		}
		
		// The opponent shows as a faint ball at alpha 0.15 with its label at 0.8, only while
		// connected and alive. It reuses player_sprite, so position and rotation are set again
		// here.
		if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON && !game.MULTIPLAYER.OPPONENT_DISCONNECTED && game.MULTIPLAYER.OPPONENT_DEAD == 0) {
			game.ALL_SPRITES.player_2_text_sprite.setPosition(game.MULTIPLAYER.opponent_x - 100f, game.MULTIPLAYER.opponent_y + 40f);
			game.ALL_SPRITES.player_2_text_sprite.draw(game.GameBatch, 0.8f);
			
			game.ALL_SPRITES.player_sprite.setPosition(game.MULTIPLAYER.opponent_x - 23f, game.MULTIPLAYER.opponent_y);
			game.ALL_SPRITES.player_sprite.setRotation(rotate_ball);
			game.ALL_SPRITES.player_sprite.draw(game.GameBatch, 0.15f);
		}
		
		

		//--------------- draw collect explosion animations ------------------------------------
		
		draw_animations_collect();
		
		//---------------- draw particle effects --------------------------------------------------
		
		draw_particle_effects();
	}
	
	/**
	 * Centres the local score at the top by measuring it first: on a 1280-wide screen a 100-wide
	 * text is drawn at x 590. In multiplayer the opponent's points are cut to an int and shown on
	 * the right, or replaced by a left message once the opponent disconnects.
	 */
	public void display_score() {
		
		String temp_score = Integer.toString(game.DISTANCE_SCORE.points);
		layout_score.setText(game.ALL_FONTS.score_font, temp_score);
		float w = layout_score.width;
		
		game.ALL_FONTS.score_font.draw(game.GameBatch_static, layout_score, (game.scrw-w)/2, game.scrh-15f);
		
		if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON) {
			
			
			int temp_opponent_score = (int)game.MULTIPLAYER.OPPONENT_POINTS;
			
			if(!game.MULTIPLAYER.OPPONENT_DISCONNECTED) {
				game.ALL_FONTS.points_opponent_font.draw(game.GameBatch_static, "opponent score: " + temp_opponent_score, game.scrw - 250f, game.scrh - 87f);
			} else {
				game.ALL_FONTS.points_opponent_font.draw(game.GameBatch_static, "opponent left or dc", game.scrw - 262f, game.scrh - 87f);
			}
			
			// The spectate label appears only before game over.
			if(game.MULTIPLAYER.SPECTATE_OPPONENT && !game.MAINGAME.GAME_OVER) {
				game.GameBatch_static.setProjectionMatrix(game.GameCameraMoving.combined);
				game.ALL_FONTS.points_opponent_font.draw(game.GameBatch_static, "- inspecting opponent -", game.scrw/2f - 120f, game.scrh/2f + 180f);
			}
			
		}
		
	}
	/**
	 * Draws the HUD bar, crown, top score and level progress, and only before game over.
	 * lights_active from 0 to 5 picks the bar sprite, and any other value draws no bar; while a
	 * heart is active a looping animation replaces the bar.
	 */
	public void display_bar() {
		
		if(!GAME_OVER) {
			
			if(!game.SPAWN_ITEMS.HEART_ACTIVE) {
				
				if(game.LIGHTS.lights_active == 0) {
					game.ALL_SPRITES.bar_0_sprite.setPosition(50, game.scrh - 50f);
					game.ALL_SPRITES.bar_0_sprite.draw(game.GameBatch_static);
				}
				
				if(game.LIGHTS.lights_active == 1) {
					game.ALL_SPRITES.bar_1_sprite.setPosition(50, game.scrh - 50f);
					game.ALL_SPRITES.bar_1_sprite.draw(game.GameBatch_static);
				}
				
				if(game.LIGHTS.lights_active == 2) {
					game.ALL_SPRITES.bar_2_sprite.setPosition(50, game.scrh - 50f);
					game.ALL_SPRITES.bar_2_sprite.draw(game.GameBatch_static);
				}
				
				if(game.LIGHTS.lights_active == 3) {
					game.ALL_SPRITES.bar_3_sprite.setPosition(50, game.scrh - 50f);
					game.ALL_SPRITES.bar_3_sprite.draw(game.GameBatch_static);
				}
				
				if(game.LIGHTS.lights_active == 4) {
					game.ALL_SPRITES.bar_4_sprite.setPosition(50, game.scrh - 50f);
					game.ALL_SPRITES.bar_4_sprite.draw(game.GameBatch_static);
				}
				
				if(game.LIGHTS.lights_active == 5) {
					game.ALL_SPRITES.bar_5_sprite.setPosition(50, game.scrh - 50f);
					game.ALL_SPRITES.bar_5_sprite.draw(game.GameBatch_static);
				}
				
				
				
			} else {
				
				update_heart_active_animation += Gdx.graphics.getDeltaTime();
				game.GameBatch_static.draw(game.ALL_ANIMATIONS.bar_animation.getKeyFrame(update_heart_active_animation, true), 50, game.scrh - 50f);
				
			}
			
			
			
			game.ALL_SPRITES.crown_sprite.setPosition(game.scrw - 150f, game.scrh - 70f);
			game.ALL_SPRITES.crown_sprite.draw(game.GameBatch_static, 1);
			
			
			// Progress is the share of level objects already added, as a percentage: 150 of 600
			// gives 25.00. An empty chars_items makes the divisor zero, which gives infinity or
			// NaN. String.format uses the default locale, so the decimal separator may be a comma.
			float size_of_array = game.LEVEL_ENGINE.chars_items.length;
			float temp_percentage_of_map = (game.LEVEL_ENGINE.add_next_level_object / size_of_array) * 100;
			
			
		    // Format value to two decimal places
		    String percentAsString = String.format("%.2f", temp_percentage_of_map);
			
			
			// A nonzero ball_loop_speed adds the increased-difficulty note; the top score text is
			// the same in both branches.
			if(game.BALL_BEHAVIOR.ball_loop_speed == 0) {
				game.ALL_FONTS.top_font.draw(game.GameBatch_static, "" + game.SAVE_LOAD.top_score, game.scrw - 100f, game.scrh - 37f);
				game.ALL_FONTS.top_font.draw(game.GameBatch_static, percentAsString + " %", 53f, game.scrh - 68f);
			} else {
				game.ALL_FONTS.top_font.draw(game.GameBatch_static, "" + game.SAVE_LOAD.top_score, game.scrw - 100f, game.scrh - 37f);
				game.ALL_FONTS.top_font.draw(game.GameBatch_static, percentAsString + " % - increased difficulty", 53f, game.scrh - 68f);
			}

			
		}
	}
	
	/**
	 * All three digits are drawn at the same spot near screen centre at full opacity.
	 */
	public void draw_countdown_timer_multiplayer() {
		// Frame-count bands: at least 120 shows 3, from 60 to below 120 shows 2, below 60 shows 1.
		if(game.MULTIPLAYER.timer_count_down >= 120) {
			
			game.ALL_SPRITES.count_down_3_sprite.setPosition(game.scrw/2f - 50f, game.scrh/2f - 67.5f);
			game.ALL_SPRITES.count_down_3_sprite.draw(game.GameBatch_static, 1.0f);
			
		} else if (game.MULTIPLAYER.timer_count_down < 120 && game.MULTIPLAYER.timer_count_down >= 60) {
			
			game.ALL_SPRITES.count_down_2_sprite.setPosition(game.scrw/2f - 50f, game.scrh/2f - 67.5f);
			game.ALL_SPRITES.count_down_2_sprite.draw(game.GameBatch_static, 1.0f);
			
		} else if (game.MULTIPLAYER.timer_count_down < 60) {
			
			game.ALL_SPRITES.count_down_1_sprite.setPosition(game.scrw/2f - 50f, game.scrh/2f - 67.5f);
			game.ALL_SPRITES.count_down_1_sprite.draw(game.GameBatch_static, 1.0f);
			
		}
		
	}
	
	/**
	 * Shows the waiting panel and the connection timeout divided by 60 near screen centre; render
	 * calls it only while the opponent is still unconnected.
	 */
	public void draw_waiting_multiplayer() {
		
		game.ALL_SPRITES.waiting_for_player_sprite.setPosition(game.scrw/2f - 320f, game.scrh/2f - 125f);
		game.ALL_SPRITES.waiting_for_player_sprite.draw(game.GameBatch_static, 1.0f);
		game.ALL_FONTS.points_opponent_font.draw(game.GameBatch_static, "connection time out in: " + game.MULTIPLAYER.connection_time_out / 60, game.scrw/2f - 92f, game.scrh/2f - 40f);
	}
	/**
	 * Keeps each effect looping by restarting it when complete, and moves it to its owner before
	 * drawing. A live heart swaps the ball trail for two heart effects, and nothing is drawn for
	 * the player during the explosion.
	 */
	public void draw_particle_effects() {
		
		//---------------BALL PARTICLE --------------------------------------
		if(!PLAYER_EXPLODE_ANIMATION) {
			
			if(!game.SPAWN_ITEMS.HEART_ACTIVE) {
				game.ALL_PARTICLES.ball_particle.update(Gdx.graphics.getDeltaTime());
				
				if(game.ALL_PARTICLES.ball_particle.isComplete()) {
					game.ALL_PARTICLES.ball_particle.start();
				}
				
				game.ALL_PARTICLES.ball_particle.setPosition(game.BALL_BEHAVIOR.ball_x + 2f, 
						game.BALL_BEHAVIOR.ball_y + 15f);
				game.ALL_PARTICLES.ball_particle.draw(game.GameBatch);
				
			}
			
			if(game.SPAWN_ITEMS.HEART_ACTIVE) {
				
				game.ALL_PARTICLES.heart_active_effect.update(Gdx.graphics.getDeltaTime());
				// Both heart effects are updated before either is drawn, and each restarts on its
				// own when it completes.
				game.ALL_PARTICLES.heart_particle.update(Gdx.graphics.getDeltaTime());
				
				if(game.ALL_PARTICLES.heart_active_effect.isComplete()) {
					game.ALL_PARTICLES.heart_active_effect.start();
				}
				
				game.ALL_PARTICLES.heart_active_effect.setPosition(game.BALL_BEHAVIOR.ball_x + 2f, 
						game.BALL_BEHAVIOR.ball_y + 15f);
				
				game.ALL_PARTICLES.heart_active_effect.draw(game.GameBatch);
				
				if(game.ALL_PARTICLES.heart_particle.isComplete()) {
					game.ALL_PARTICLES.heart_particle.start();
				}
				
				game.ALL_PARTICLES.heart_particle.setPosition(game.BALL_BEHAVIOR.ball_x + 2f, 
						game.BALL_BEHAVIOR.ball_y + 15f);
				
				game.ALL_PARTICLES.heart_particle.draw(game.GameBatch);
			}
			
			
			
		}
		
		
		//------------------------PLAYER 2 PARTICLE -----------------------
		if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON && game.MULTIPLAYER.CONNECTED_STATE_OPPONENT == 1 && game.MULTIPLAYER.OPPONENT_DEAD == 0 && !game.MULTIPLAYER.OPPONENT_DISCONNECTED) {
			
			
			// The opponent trail runs only while the opponent is connected, alive and not
			// disconnected; it sits 3 units left of the opponent, where the ball trail sits 2
			// right.
			game.ALL_PARTICLES.player_2_particle.update(Gdx.graphics.getDeltaTime());
			
			if(game.ALL_PARTICLES.player_2_particle.isComplete()) {
				game.ALL_PARTICLES.player_2_particle.start();
			}
			
			game.ALL_PARTICLES.player_2_particle.setPosition(game.MULTIPLAYER.opponent_x - 3f, 
					game.MULTIPLAYER.opponent_y + 15f);
			
			game.ALL_PARTICLES.player_2_particle.draw(game.GameBatch);
			
		}
		
		
	}
	/**
	 * Each collect explosion advances by frame time, draws 65 units left and 40 below its saved
	 * point, and clears its own flag when done. The three run on their own, so all can show at
	 * once.
	 */
	public void draw_animations_collect() {
		if(EXPLODE_ANIMATION_ACTIVE_HEART) {
			update_animation_explode_heart += Gdx.graphics.getDeltaTime();
			
			if(game.ALL_ANIMATIONS.heart_explode_animation.isAnimationFinished(update_animation_explode_heart)) {
				update_animation_explode_heart = 0;
				EXPLODE_ANIMATION_ACTIVE_HEART = false;
			} else {
				game.GameBatch.draw(game.ALL_ANIMATIONS.heart_explode_animation.getKeyFrame(update_animation_explode_heart, true), 
						explosion_heart_X - 65f, explosion_heart_y - 40f);
			}
			
		}
		
		if(EXPLODE_ANIMATION_ACTIVE_STAR) {
			update_animation_explode_star += Gdx.graphics.getDeltaTime();
			
			if(game.ALL_ANIMATIONS.star_explode_animation.isAnimationFinished(update_animation_explode_star)) {
				update_animation_explode_star = 0;
				EXPLODE_ANIMATION_ACTIVE_STAR = false;
			} else {
				game.GameBatch.draw(game.ALL_ANIMATIONS.star_explode_animation.getKeyFrame(update_animation_explode_star, true), 
						explosion_star_X - 65f, explosion_star_Y - 40f);
			}
			
		}
		
		if(EXPLODE_ANIMATION_ACTIVE_ENERGY) {
			update_animation_explode_energy += Gdx.graphics.getDeltaTime();
			
			if(game.ALL_ANIMATIONS.energy_explode_animation.isAnimationFinished(update_animation_explode_energy)) {
				update_animation_explode_energy = 0;
				EXPLODE_ANIMATION_ACTIVE_ENERGY = false;
			} else {
				game.GameBatch.draw(game.ALL_ANIMATIONS.energy_explode_animation.getKeyFrame(update_animation_explode_energy, true), 
						explosion_energy_X - 65f, explosion_energy_Y - 40f);
			}
			
		}
		 
		
	}
	
	/**
	 * Moves the world for a live frame: objects more than 300 units behind the ball are pushed 12
	 * further left, moving platforms near the ball rise, and the trail behind the ball fades and
	 * is removed.
	 */
	public void calculations() {
		
		
		
		//---------- scroll passed blocks away and move platforms up ----------------------------
		
		int i = 0;
		for(Rectangle blocks : game.ALLFIGURES.blocks_array) {
			
			
			
			if(blocks.x < game.BALL_BEHAVIOR.ball_x - 300f) {
				blocks.x -= 12f;
			}
			
			// Height 39 marks a moving platform. It rises 2 units per frame only while within 300
			// units either side of the ball, so 30 frames in range lift it 60 units.
			if(game.ALLFIGURES.blocks_array.get(i).height == 39f 
					&& game.ALLFIGURES.blocks_array.get(i).x > game.BALL_BEHAVIOR.ball_x - 800f 
					&& blocks.x < game.BALL_BEHAVIOR.ball_x + 300f
					&& blocks.x > game.BALL_BEHAVIOR.ball_x - 300f)
			{
				blocks.y += 2f;
			}
			
			
			
			i++;
		}
		
		
		for(Rectangle blocks : game.ALLFIGURES.spikes_brick_top_array) {
		
			
			
			if(blocks.x < game.BALL_BEHAVIOR.ball_x - 300f) {
				blocks.x -= 12f;
			}
			
		}
		
		for(Rectangle blocks : game.ALLFIGURES.spikes_brick_bottom_array) {
		
			
			
			if(blocks.x < game.BALL_BEHAVIOR.ball_x - 300f) {
				blocks.x -= 12f;
			}
			
		}
		i = 0;
		
		//----- fade out and remove the path behind the player --------------------------
		for(Rectangle path : game.ALLFIGURES.path_array) {
			
			// Path pieces more than 250 units behind lose 0.02 of fade per frame; a fade of 1
			// reaches zero after about 50 frames. The piece is then removed from both parallel
			// arrays at the same index.
			if(path.x < game.BALL_BEHAVIOR.ball_x - 250f && GAME_OVER == false ) {
				
				if(game.ALLFIGURES.fade_out_path_array.get(i) > 0) {
					float temp_fade = game.ALLFIGURES.fade_out_path_array.get(i);
					temp_fade -= 0.02f;
					game.ALLFIGURES.fade_out_path_array.set(i, temp_fade);
				} else {
					game.ALLFIGURES.path_array.removeIndex(i);
					game.ALLFIGURES.fade_out_path_array.removeIndex(i);
				}
				
			} 
			
			i++;
		}
		
		
	}
	
	/**
	 * Same fade and removal rule as the local path, measured from the opponent position, and only
	 * in a multiplayer game.
	 */
	public void remove_player_2_path() {
		
		
		//----- fade out and remove the path behind the opponent --------------------------
		
		
		int i = 0;
		if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON) {
			for(Rectangle path : game.ALLFIGURES.path_array_p2) {
				
				if(path.x < game.MULTIPLAYER.opponent_x - 250f && GAME_OVER == false ) {
					
					if(game.ALLFIGURES.fade_out_path_array_p2.get(i) > 0) {
						float temp_fade = game.ALLFIGURES.fade_out_path_array_p2.get(i);
						temp_fade -= 0.02f;
						game.ALLFIGURES.fade_out_path_array_p2.set(i, temp_fade);
					} else {
						game.ALLFIGURES.path_array_p2.removeIndex(i);
						game.ALLFIGURES.fade_out_path_array_p2.removeIndex(i);
					}
					
					
				} 
				
				i++;
			}
		}
		
		
		
	}
	
	
	/**
	 * Follows the ball with the player light 20 units above it and renders the light map with the
	 * world camera. The whole step is skipped during the player explosion, so no lights are drawn
	 * then.
	 */
	public void handle_light() {
		
		if(!PLAYER_EXPLODE_ANIMATION) {
			rayHandler.setCombinedMatrix(game.GameCamera.combined);
			Light.setPosition(game.BALL_BEHAVIOR.ball_x, game.BALL_BEHAVIOR.ball_y + 20f);
			
			if(game.MULTIPLAYER.MULTIPLAYER_GAME_ON && !game.MULTIPLAYER.OPPONENT_DISCONNECTED) {
				LightP2.setPosition(game.MULTIPLAYER.opponent_x - 6f, game.MULTIPLAYER.opponent_y + 7f);
			} else {
				// With no opponent to follow, its light is moved far to the left instead of being
				// switched off.
				LightP2.setPosition(-1000f, 0f);
			}
			
			
			rayHandler.updateAndRender();
		}
		
		
		
	}
	
	/**
	 * Handles at most one tap per frame. Touching the floor or a 160- or 80-wide block bounces the
	 * ball up; otherwise the first mid-air tap starts a dive. Only just-touched events count, so
	 * holding a finger down does nothing more.
	 */
	public void handle_input() {
		boolean ON_BRICK = false;
		if (Gdx.input.justTouched()) {
			if(!GAME_OVER) {
				
				if(game.ALLFIGURES.hitbox_player_ground.overlaps(game.ALLFIGURES.blocks_floor)){
					
					// A bounce sets an upward pull of 15, removes the downward drag, stops gravity
					// and counts a jump. It also clears DIVE so a later mid-air tap can dive
					// again.
					game.BALL_BEHAVIOR.pull_up_force = 15f;
					game.BALL_BEHAVIOR.drag_down_force = 0;
					game.BALL_BEHAVIOR.STOP_GRAVITY = true;
					game.BALL_BEHAVIOR.STOP_BOUNCE_GRAVITY_FLOOR = false;
					game.BALL_BEHAVIOR.jump_amount++;
					
					ON_BRICK = true;
					DIVE = false;
					
					game.SOUNDS.ball_bounce.play(game.SOUNDS.VOLUME);
					
				}
				
				// Only blocks exactly 160 or 80 wide act as bounce surfaces, so width-161 blocks
				// and other sizes are ignored; the loop stops at the first match.
				for(int i = 0; i < game.ALLFIGURES.blocks_array.size; i++) {
					
					if(game.ALLFIGURES.hitbox_player_ground.overlaps(game.ALLFIGURES.blocks_array.get(i)) &&
							game.ALLFIGURES.blocks_array.get(i).width == 160f) {
						
						
						game.BALL_BEHAVIOR.pull_up_force = 15f;
						game.BALL_BEHAVIOR.drag_down_force = 0;
						game.BALL_BEHAVIOR.STOP_GRAVITY = true;
						game.BALL_BEHAVIOR.STOP_BOUNCE_GRAVITY_FLOOR = false;
						game.BALL_BEHAVIOR.jump_amount++;
						
						ON_BRICK = true;
						DIVE = false;
						
						game.SOUNDS.ball_bounce.play(game.SOUNDS.VOLUME);
						
						break;
						
					} else if(game.ALLFIGURES.hitbox_player_ground.overlaps(game.ALLFIGURES.blocks_array.get(i)) &&
							game.ALLFIGURES.blocks_array.get(i).width == 80f) {
						
						
						game.BALL_BEHAVIOR.pull_up_force = 15f;
						game.BALL_BEHAVIOR.drag_down_force = 0;
						game.BALL_BEHAVIOR.STOP_GRAVITY = true;
						game.BALL_BEHAVIOR.STOP_BOUNCE_GRAVITY_FLOOR = false;
						game.BALL_BEHAVIOR.jump_amount++;
						
						ON_BRICK = true;
						DIVE = false;
						
						game.SOUNDS.ball_bounce.play(game.SOUNDS.VOLUME);
						
						break;
						
					}
					
				}
				
				// A dive needs no surface contact and no dive already running. It sets a downward
				// drag of 5, removes the pull and turns gravity back on.
				if(ON_BRICK == false && DIVE == false) {
					game.BALL_BEHAVIOR.drag_down_force = 5;
					game.BALL_BEHAVIOR.pull_up_force = 0;
					game.BALL_BEHAVIOR.STOP_GRAVITY = false;
					game.BALL_BEHAVIOR.STOP_BOUNCE_GRAVITY_FLOOR = false;
					game.BALL_BEHAVIOR.jump_amount++;
					DIVE = true;
					game.SOUNDS.ball_bounce.play(game.SOUNDS.VOLUME);
					
				}
				
				
			}
			
		}
		
	}
	
	/**
	 * Steps the banner through three phases, one step per call. It grows by 0.15 until clamped at
	 * 1, which takes seven calls because the seventh reaches 1.05. It then holds while
	 * timer_new_topscore counts, and shrinks by 0.025 to zero over 40 calls before latching
	 * TOPSCORE_SHOWN_COMPLETE.
	 */
	public void new_topscore() {
		
		if(NEW_TOPSCORE) {
			if(!TOPSCORE_SHOWN_COMPLETE) {
				
				if(!NEW_TOPSCORE_REVERSE) {
					zoom_topscore += 0.15f;
					
					if(zoom_topscore >= 1.0f) {
						zoom_topscore = 1.0f;
						ACTIVATE_TIMER_NEW_TOPSCORE = true;
					}
					
				}
				
				
				if(ACTIVATE_TIMER_NEW_TOPSCORE) {
					timer_new_topscore++;
					
					// Integer division by 60 means the hold ends once the counter reaches 120
					// calls, two seconds at 60 frames per second. The counter keeps running during
					// the shrink but no longer changes anything.
					if(timer_new_topscore / 60 >= 2.0f) {
						NEW_TOPSCORE_REVERSE = true;
					}
					
				}
				
				if(NEW_TOPSCORE_REVERSE) {
					zoom_topscore -= 0.025f;
					
					if(zoom_topscore <= 0.0f) {
						zoom_topscore = 0.0f;
						NEW_TOPSCORE = false;
						TOPSCORE_SHOWN_COMPLETE = true;
					}
					
				}
				
			}
		}
		
	}
	
	
	
}
