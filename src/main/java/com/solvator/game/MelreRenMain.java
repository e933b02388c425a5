/*
 * Runs as the libGDX application root. create sets up three batches, three cameras on a fixed
 * 1280x720 viewport and empty leaderboard fields, then builds only the splash screen. render draws
 * the splash for a few frames, then calls create_all once to build every subsystem, most of them
 * given this instance so they can reach one another through its fields. After that, render
 * switches on GAME_ON between the game view, whose camera follows the local ball or a spectated
 * opponent, and the menu view. reset_all_from_game returns the subsystems' shared arrays, flags,
 * physics bodies and music to a start-of-round state.
 */
package com.solvator.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

public class MelreRenMain extends ApplicationAdapter {
	
	Batch GameBatch;
	Batch GameBatch_static;
	Batch MenuBatch;
	public OrthographicCamera GameCamera;
	public OrthographicCamera GameCameraMoving;
	public OrthographicCamera MenuCamera;
	boolean GAME_ON;
	boolean SPLASH_ACTIVE = true;
	boolean PREMIUM_ACTIVE = false;
	float scrw;
	float scrh;
	
	/**
	 * These stay null until create_all runs, so render's non-splash branch and reset_all_from_game
	 * must not be reached before the splash ends.
	 */
	AllFigures ALLFIGURES;
	MainGame MAINGAME;
	ball_behavior BALL_BEHAVIOR;
	Input INPUT;
	All_sprites ALL_SPRITES;
	Particle_effects ALL_PARTICLES;
	Distance_score DISTANCE_SCORE;
	Spawner SPAWN_ITEMS;
	Font ALL_FONTS;
	Light LIGHTS;
	All_Sounds SOUNDS;
	Animations ALL_ANIMATIONS;
	Energy_bar ENERGY_BAR;
	GameOver GAMEOVER;
	Save_load SAVE_LOAD;
	Level_generator LEVEL_ENGINE;
	Menu MENU;
	Info INSTRUCTIONS;
	Splash_screen SPLASH;
	public Multiplayer MULTIPLAYER;
	Check_invites PENDING_INVITES;
	SlideInOverallTopscore SLIDE_IN_TOPSCORE;
	Bg_effects BG_EFFECT;
	
	/**
	 * GS is static and is filled here, before create, and handed this instance through setGame.
	 */
	public MelreRenMain(IGoogleServices igs) {
		GS = igs;
		GS.setGame(MelreRenMain.this);
	}

	@Override
	public void create () {
		// The logical size is fixed rather than read from the window, so every camera shares the
		// same 1280x720 viewport.
		scrh = 720;
		scrw = 1280;
		GameBatch = new SpriteBatch();
		GameBatch_static = new SpriteBatch();
		MenuBatch = new SpriteBatch();
		GameCamera = new OrthographicCamera();
		GameCameraMoving = new OrthographicCamera();
		MenuCamera = new OrthographicCamera();
		GameCamera.viewportHeight = scrh;
		GameCamera.viewportWidth = scrw;
		GameCameraMoving.viewportHeight = scrh;
		GameCameraMoving.viewportWidth = scrw;
		MenuCamera.viewportHeight = scrh;
		MenuCamera.viewportWidth = scrw;
		GAME_ON = false;
		temp_top_score = 0;
		TOP_PLAYER_ID = "";
		TOP_PLAYER_RANK_AND_SCORE = "";
		TOP_PLAYER_ID_WEEKLY = "";
		TOP_PLAYER_SCORE_WEEKLY = "";
		TOP_PLAYER_ID_DAILY = "";
		TOP_PLAYER_SCORE_DAILY = "";
		create_splash();
	}
	/**
	 * The order of steps matters: SOUNDS must exist before music_menu plays, and
	 * load_premium_status must run before PREMIUM_ACTIVE is tested. The remote premium check runs
	 * only if the flag is still false after loading, and the rank is fetched only for a signed-in
	 * user.
	 */
	public void create_all()
	{
		MAINGAME = new MainGame(this);
		ALLFIGURES = new AllFigures(this);
		BALL_BEHAVIOR = new ball_behavior(this);
		INPUT = new Input(this);
		ALL_SPRITES = new All_sprites();
		ALL_PARTICLES = new Particle_effects(this);
		DISTANCE_SCORE = new Distance_score(this);
		SPAWN_ITEMS = new Spawner(this);
		ALL_FONTS = new Font();
		LIGHTS = new Light(this);
		SOUNDS = new All_Sounds();
		ALL_ANIMATIONS = new Animations();
		ENERGY_BAR = new Energy_bar(this);
		GAMEOVER = new GameOver(this);
		LEVEL_ENGINE = new Level_generator(this);
		MENU = new Menu(this);
		INSTRUCTIONS = new Info(this);
		BG_EFFECT = new Bg_effects(this);
		SAVE_LOAD = new Save_load(this);
		MULTIPLAYER = new Multiplayer(this);
		PENDING_INVITES = new Check_invites(this);
		
		SOUNDS.music_menu.setLooping(true);
		SOUNDS.music_menu.setVolume(0.50f);
		SOUNDS.music_menu.play();
		SLIDE_IN_TOPSCORE = new SlideInOverallTopscore();
		SAVE_LOAD.load_premium_status();
		if(PREMIUM_ACTIVE == false)
		{
			GS.check_premium();
		}
		if(GS.isSignedIn() == true)
		{GS.get_rank();}
	}
	public void create_splash()
	{
		SPLASH = new Splash_screen(this);
	}

	@Override
	public void render () {
		if (SPLASH_ACTIVE == false) 
		{	
			if (GAME_ON == true) 
			{
				// The opponent is followed only while spectating; every other case follows the
				// local ball. Vertical centre is half the viewport plus 7% of y, so ball_y 1000
				// gives 360 + 70 = 430.
				if(MULTIPLAYER.MULTIPLAYER_GAME_ON == true || MULTIPLAYER.SPECTATE_OPPONENT == true)
				{
					if (MULTIPLAYER.SPECTATE_OPPONENT == false) {
						GameCamera.position.set(BALL_BEHAVIOR.ball_x, GameCamera.viewportHeight * 0.5f + BALL_BEHAVIOR.ball_y * 0.07f, 0);
					}
					else
					{
						GameCamera.position.set(MULTIPLAYER.opponent_x, GameCamera.viewportHeight * 0.5f + MULTIPLAYER.opponent_y * 0.07f, 0);
					}
				}
				else {GameCamera.position.set(BALL_BEHAVIOR.ball_x, GameCamera.viewportHeight * 0.5f + BALL_BEHAVIOR.ball_y * 0.07f, 0);}
				// This camera never follows anything and stays centred at (640, 360), so it draws
				// in screen-fixed coordinates.
				GameCameraMoving.position.set(GameCamera.viewportWidth * 0.5f, GameCamera.viewportHeight * 0.5f, 0);
				MAINGAME.render();
				// Multiplayer state is advanced only in an active match, not while only
				// spectating.
				if(MULTIPLAYER.MULTIPLAYER_GAME_ON == true)
				{
					MULTIPLAYER.update();
				}
				GameCamera.update();
				GameCameraMoving.update();
				if(MENU.loading_screen_delay > 0)					//Loading Screen Delay
				{
					MENU.loading_screen_delay_method();	
				}
			}
			else
			{
				if(MENU.loading_screen_delay > 0)					//Loading Screen Delay
				{
					MENU.loading_screen_delay_method();	
				}
				MenuCamera.position.set(MenuCamera.viewportWidth * 0.5f, MenuCamera.viewportHeight * 0.5f, 0);
				MENU.render();
				MenuCamera.update();
			}
			// Background particles update in both the game and menu branches.
			BG_EFFECT.activate_particles();
			BG_EFFECT.scale_particles();
		}
		else
		{
			MenuCamera.position.set(MenuCamera.viewportWidth * 0.5f, MenuCamera.viewportHeight * 0.5f, 0);
			SPLASH.render();
			MenuCamera.update();
			// The splash counts frames, not time: it is drawn for counter values 0 to 5, six
			// frames in all. At 5 the flag flips and create_all runs. That branch is never entered
			// again, so create_all runs only once.
			if(SPLASH.splash_delay >= 5)
			{
				SPLASH_ACTIVE = false;
				create_all();
			}
			SPLASH.splash_delay++;
		}
		
	}
	
	@Override
	public void dispose () {
		GameBatch.dispose();
		GameBatch_static.dispose();
		MenuBatch.dispose();
	}
	
	/**
	 * Must run after create_all, since it dereferences nearly every subsystem and the physics
	 * world.
	 */
	public void reset_all_from_game()
	{
		ALLFIGURES.blocks_array.clear();
		SPAWN_ITEMS.star_array.clear();
		SPAWN_ITEMS.scale_star_array.clear();
		ALLFIGURES.spikes_brick_top_array.clear();
		ALLFIGURES.spikes_brick_bottom_array.clear();
		SPAWN_ITEMS.energy_array.clear();
		SPAWN_ITEMS.scale_energy_array.clear();
		SPAWN_ITEMS.scale_heart_array.clear();
		SPAWN_ITEMS.heart_array.clear();
		
		ALLFIGURES.block_x_diff = 0;
		
		LIGHTS.lights_active = 5;
		LIGHTS.lights_timer = 0;
		LIGHTS.scale_light = 1.6f;
		
		MAINGAME.GAME_OVER = false;
		ALLFIGURES.FIRST_BLOCK_ADDED = false;
		LEVEL_ENGINE.add_next_level_object = 0;
		
		// Ball restarts at 1280/2 - 25 = 615 horizontally and y 100.
		BALL_BEHAVIOR.ball_x = scrw/2 - 25;
		BALL_BEHAVIOR.ball_y = 100;
		BALL_BEHAVIOR.jump_amount = 0;
		BALL_BEHAVIOR.ball_loop_speed = 0;
		BALL_BEHAVIOR.STOP_SPEED = false;
		BALL_BEHAVIOR.STOP_GRAVITY = false;
		BALL_BEHAVIOR.STOP_BOUNCE_GRAVITY_FLOOR = false;
		MAINGAME.spikes_destroyed = 0;
		BALL_BEHAVIOR.drag_down_force = 0;
		BALL_BEHAVIOR.pull_up_force = 0;
		BALL_BEHAVIOR.BOUNCE_LEFT = false;
		BALL_BEHAVIOR.BOUNCE_RIGHT = false;
		BALL_BEHAVIOR.ON_BRICK = false;
		
		MAINGAME.DIVE = false;
		MAINGAME.PLAYER_EXPLODE_ANIMATION = false;
		MAINGAME.update_animation_player_explosion = 0;
		MAINGAME.PLAYER_EXPLODE_ANIMATION = false;
		MAINGAME.PLAYER_EXPLODE_ANIMATION_COMPLETE = false;
		
		SPAWN_ITEMS.HEART_ACTIVE = false;
		
		DISTANCE_SCORE.points = 0;
		DISTANCE_SCORE.ball_x_last_value = 0;
		
		GAMEOVER.FADE_OUT_COMPLETE = false;
		GAMEOVER.FADE_IN_COMPLETE = false;
		GAMEOVER.FADE_OUT_COMPLETE = false;
		GAMEOVER.TIMER_GAME_OVER_NOTIFY = false;
		GAMEOVER.timer_gameover_notify = 0;
		GAMEOVER.STATISTICS_UPDATED = false;
		GAMEOVER.fade_in = 0;
		GAMEOVER.zoom_icon_1 = 0;
		GAMEOVER.zoom_icon_2 = 0;
		GAMEOVER.zoom_icon_3 = 0;
		GAMEOVER.zoom_icon_4 = 0;
		
		MAINGAME.NEW_TOPSCORE = false;
		MAINGAME.NEW_TOPSCORE_REVERSE = false;
		MAINGAME.TOPSCORE_SHOWN_COMPLETE = false;
		MAINGAME.ACTIVATE_TIMER_NEW_TOPSCORE = false;
		ALL_SPRITES.highscore_sprite.setScale(0);
		
		ALLFIGURES.path_array.clear();
		ALLFIGURES.fade_out_path_array.clear();
		
		ALLFIGURES.path_array_p2.clear();
		ALLFIGURES.fade_out_path_array_p2.clear();
		
		MULTIPLAYER.reset_multiplayer();
		PENDING_INVITES.timer = 0;
		MULTIPLAYER.LOADING_ROOM = false;
		MENU.loading_screen_delay = 0;
		
		GAMEOVER.move_in_buttons = 900;
		
		SPAWN_ITEMS.spawn_every_4 = 1;
		
		// Particles are moved to x -10000, well outside the 1280-wide view, then reset so no old
		// emission shows.
		ALL_PARTICLES.ball_particle.setPosition(-10000, 0);
		ALL_PARTICLES.ball_particle.reset();
		ALL_PARTICLES.player_2_particle.setPosition(-10000, 0);
		ALL_PARTICLES.player_2_particle.reset();
		
		// Bodies are first copied into a local Array, so the loop walks that copy while
		// destroyBody removes each body from the world.
		Array<Body> bodies = new Array<Body>();
		MAINGAME.world.getBodies(bodies);
		for(Body bod : bodies) {
		MAINGAME.world.destroyBody(bod);
		}
		
		GAMEOVER.increase_volume = 0;
		GAMEOVER.FADE_IN_MUSIC_COMPLETE = false;
		// Both tracks are stopped before game music restarts, so menu music cannot overlap it; a
		// muted player gets silence.
		SOUNDS.music_menu.stop();
		SOUNDS.music_game.stop();
		if(SOUNDS.IS_MUTED == false)
		{
			SOUNDS.music_game.setLooping(true);
			SOUNDS.music_game.setVolume(0.50f);
			SOUNDS.music_game.play();
		}
		
		SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE = false;
		SLIDE_IN_TOPSCORE.slide_in = 300;
		
	}
	
	/**
	 * Static so it is reachable without this instance; create_all calls it for premium and rank
	 * checks.
	 */
	public static IGoogleServices GS;
	int temp_top_score;
	String TOP_PLAYER_ID;
	String TOP_PLAYER_RANK_AND_SCORE;
	String TOP_PLAYER_ID_WEEKLY;
	String TOP_PLAYER_SCORE_WEEKLY;
	String TOP_PLAYER_ID_DAILY;
	String TOP_PLAYER_SCORE_DAILY;
}
