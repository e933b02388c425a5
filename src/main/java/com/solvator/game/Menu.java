/*
 * Draws and runs the main menu each frame: background effect sprites, two lights, the floor and
 * play button, the icon row, the multiplayer buttons and the top-player panels, then checks taps
 * against fixed hit rectangles. render() is the per-frame entry point. It calls the draw methods,
 * advances the animation values in effects(), fire_movement() and fade_start_button(), and sends
 * taps through handle_input(). Most of the state it reads lives on the MelreRenMain instance. A
 * non-zero loading_screen_delay or the multiplayer LOADING_ROOM flag replaces the button and input
 * layer with a loading animation, and the instructions flag hides most menu controls.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class Menu {

	MelreRenMain game;

	/**
	 * Direction flags for the three back-and-forth animations: false means the value is rising,
	 * true means it is falling, and each one flips at its limit.
	 */
	boolean 

	MOVE_REVERSE         = false,
	FADE_REVERSE         = false,
	ROTATE_ADS_REVERSE  = false;

	/**
	 * Seconds fed to the looping loading animation; it only grows while the loading screen is
	 * drawn.
	 */
	float
	update_animation_loading =0;
	/**
	 * 0 means idle. A multiplayer action sets it to 1, loading_screen_delay_method counts it up
	 * and resets it to 0 at 160, and while it is non-zero render shows the loading screen and
	 * ignores menu taps.
	 */
	int loading_screen_delay =0;

	/**
	 * Values advanced once per render call: fade_in is the icon alpha, zoom_icon_1..4 are scales
	 * that grow one after another, move_fire_x is the light sway in [-5,5], fade_amount in [0,0.3]
	 * is subtracted from the play button alpha, and rotate_no_ads is a tilt in degrees within
	 * [-10,10].
	 */
	float 
	fade_in,
	zoom_icon_1,
	zoom_icon_2,
	zoom_icon_3,
	zoom_icon_4,
	move_fire_x,
	fade_amount,
	rotate_no_ads,
	block_x_diff;

	/**
	 * Reused buffer that converts a touch from screen coordinates to menu camera coordinates.
	 */
	Vector3 cords;

	/**
	 * Hit areas in menu camera coordinates (y up), also used as draw positions for the matching
	 * sprites.
	 */
	private Rectangle 
	like_rect,
	rate_rect,
	sound_off_rect,
	info_rect,
	achievement_rect,
	leaderboard_rect,
	no_ads_button_rectangle,
	multiplayer_button_rect,
	invite_friend_button_rect,
	new_invataion_rect,
	player_input_rect,
	touch2play_rect;

	/**
	 * Builds every rectangle once from game.scrw and game.scrh, so the game's screen size must be
	 * set before this runs.
	 */
	Menu(MelreRenMain GAME){

		game =GAME;

		fade_in = 0;
		zoom_icon_1 =0;
		zoom_icon_2 =0;
		zoom_icon_3 =0;
		zoom_icon_4 =0;
		move_fire_x =0;
		fade_amount = 0;
		rotate_no_ads =0;
		block_x_diff =0;
		cords = new Vector3();

		// Top icon row: each icon is 70x70 with its bottom at scrh-90, and x runs from 30 in steps
		// of 90 in the order like, rate, sound, achievement, leaderboard, info.
		like_rect                = new Rectangle(30,game.scrh-90,70,70);
		rate_rect                = new Rectangle(120,game.scrh-90,70,70);
		sound_off_rect           = new Rectangle(210,game.scrh-90,70,70);
		info_rect                = new Rectangle(480,game.scrh-90,70,70);
		achievement_rect         = new Rectangle(300,game.scrh-90,70,70);
		leaderboard_rect         = new Rectangle(390,game.scrh-90,70,70);
		// One row below the like icon, 70 of height plus a 20 gap, so its bottom sits at scrh-180.
		no_ads_button_rectangle  = new Rectangle(30,(game.scrh-90)-70-20,70,70);
		multiplayer_button_rect  = new Rectangle((game.scrw/2)-175,(game.scrh/2)-90-30,350,60);
		// Sits 80 below the multiplayer button, which is 60 of height plus a 20 gap.
		invite_friend_button_rect= new Rectangle((game.scrw/2)-95,(game.scrh/2)-90-30-60-20,190,60);
		// scrh-scrh cancels, so this banner's bottom is at y=10, where draw_new_invataion draws
		// its sprite.
		new_invataion_rect       = new Rectangle((game.scrw/2)-170,game.scrh-game.scrh+10,340,100);
		// 2x2 probe moved to each tap point; calling overlaps() against it is how taps are
		// hit-tested.
		player_input_rect = new Rectangle(0,0,2,2);
		touch2play_rect =  new Rectangle((game.scrw/2)-110,(game.scrh/2)-30,220,220);

	}


	public void render() {

		Gdx.gl.glClearColor( 23.0f/255.0f, 36.0f/255.0f, 63.0f/255.0f, 1 );
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.ALL_PARTICLES.ball_particle_menu.update(Gdx.graphics.getDeltaTime());

		draw_bg();
		draw_light();

		// The sprite layer, loading screen and button layer are chosen from the instruction flag,
		// LOADING_ROOM and loading_screen_delay, so sprites and loading screen never draw in the
		// same frame.
		if( ! game.INSTRUCTIONS.INSTRUCTION_ACTIVE && !game.MULTIPLAYER.LOADING_ROOM && game.MENU.loading_screen_delay ==0)
			draw_sprites();
		if( !game.INSTRUCTIONS.INSTRUCTION_ACTIVE && ( game.MULTIPLAYER.LOADING_ROOM || game.MENU.loading_screen_delay >0 ))
			draw_loading_screen_multiplayer();
		if( !game.MULTIPLAYER.LOADING_ROOM && game.MENU.loading_screen_delay ==0)
			draw_buttons();


		draw_particles();
		effects();
		fire_movement();
		fade_start_button();


		if( game.INSTRUCTIONS.INSTRUCTION_ACTIVE)
			game.INSTRUCTIONS.render();
		// Menu taps are ignored while a room loads or the delay counter runs; the block below
		// handles the only tap that is active then.
		if( ! game.MULTIPLAYER.LOADING_ROOM  && loading_screen_delay ==0 )
			handle_input();
		// a tap on the "click here if stuck" text cancels the room loading
		if( Gdx.input.justTouched() && game.MULTIPLAYER.LOADING_ROOM  ){

			Vector3 temp_cords = new Vector3( Gdx.input.getX() , Gdx.input.getY() , 0  );
			game.MenuCamera.unproject(temp_cords);

			// A 200-wide band from scrh/2+100 to scrh/2+180 around the text that
			// draw_loading_screen_multiplayer draws at scrh/2+120; a hit resets the game state and
			// leaves the game.
			if( temp_cords.x   > game.scrw/2 - 100 && temp_cords.x   < game.scrw/2 + 100 && temp_cords.y > game.scrh/2 + 100 && temp_cords.y < game.scrh/2 + 180 ){
				game.MULTIPLAYER.LOADING_ROOM = false ;
				game.reset_all_from_game();
				game.GS.leave_the_game();
			}

		}


		// Advances the physics world by a fixed 1/60 s step whatever the real frame time is.
		game.MAINGAME.world.step(1 / 60f, 6, 2 );

		// Invite polling and the top-score slide-in only run while signed in.
		if(game.GS.isSignedIn()){

			game.PENDING_INVITES.checkInvites();
			if(game.MULTIPLAYER.NEW_INVITE)
				game.MULTIPLAYER.scale_invites();


			if(game.TOP_PLAYER_RANK_AND_SCORE !="" && game.TOP_PLAYER_SCORE_WEEKLY !="")
				slide_in_topscore_overall_method();


		}


	}

	public void draw_bg(){

		game.MenuBatch.begin();
		game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);

		for(int i=0;i<  game.BG_EFFECT.IS_PARTICLE_ACTIVE_ARRAY.size ;i++){
			// Only active entries whose sprite index is below 36 are drawn; the entry's scale is
			// also passed as the draw alpha, so smaller particles are fainter.
			if (game.BG_EFFECT.IS_PARTICLE_ACTIVE_ARRAY.get(i) && game.BG_EFFECT.sprite_marked_array.get(i) < 36){

				game.ALL_SPRITES.pe_bg_sprite_array.get(game.BG_EFFECT.sprite_marked_array.get(i)	 ).setPosition(game.BG_EFFECT.particle_pos_x.get(i), game.BG_EFFECT.particle_pos_y.get(i)  );
				game.ALL_SPRITES.pe_bg_sprite_array.get(game.BG_EFFECT.sprite_marked_array.get(i)	 ).setScale( game.BG_EFFECT.scale_particle_Array.get(i)  );
				game.ALL_SPRITES.pe_bg_sprite_array.get(game.BG_EFFECT.sprite_marked_array.get(i)	 ).draw(game.MenuBatch ,  game.BG_EFFECT.scale_particle_Array.get(i) );
			}

		}

		game.MenuBatch.end();
	}

	public void draw_sprites(){

		game.MenuBatch.begin();
		game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);

		game.ALL_SPRITES.light_1_sprite.setPosition(game.scrw/2 - 350, game.scrh/2 - 570);
		game.ALL_SPRITES.light_1_sprite.setScale(0.7f);
		// An alpha of 1-fade_amount pulses the light between 1 and 0.7 together with the play
		// button.
		game.ALL_SPRITES.light_1_sprite.draw(game.MenuBatch,  1-fade_amount);

		game.ALL_SPRITES.floor_sprite.setPosition(0, 0);
		game.ALL_SPRITES.floor_sprite.draw(game.MenuBatch,  1 );
		game.MenuBatch.end();

	}

	public void draw_buttons(){

		game.MenuBatch.begin();
		game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);

		if(! game.INSTRUCTIONS.INSTRUCTION_ACTIVE){

			game.ALL_SPRITES.like_sprite.setPosition(like_rect.x, like_rect.y);
			game.ALL_SPRITES.like_sprite.setScale(zoom_icon_1);
			game.ALL_SPRITES.like_sprite.draw(game.MenuBatch,fade_in);

			game.ALL_SPRITES.rate_sprite.setPosition(rate_rect.x, rate_rect.y);
			game.ALL_SPRITES.rate_sprite.setScale(zoom_icon_2);
			game.ALL_SPRITES.rate_sprite.draw(game.MenuBatch,fade_in);

			game.ALL_SPRITES.play_button_sprite.setPosition(touch2play_rect.x, touch2play_rect.y);
			// Adds move_fire_x*0.005 to the growth scale, so after zoom-in the play button
			// breathes between 0.975 and 1.025 in step with the light sway.
			game.ALL_SPRITES.play_button_sprite.setScale(zoom_icon_3 + move_fire_x*0.005f);
			game.ALL_SPRITES.play_button_sprite.draw(game.MenuBatch,1-fade_amount);

			// The no-ads particle is restarted whenever it completes, so it loops behind the
			// tilting no-ads icon until premium is active.
			if(! game.PREMIUM_ACTIVE){
				game.ALL_PARTICLES.no_ads_particle.update(Gdx.graphics.getDeltaTime());
				if(game.ALL_PARTICLES.no_ads_particle.isComplete())
					game.ALL_PARTICLES.no_ads_particle.start();
				game.ALL_PARTICLES.no_ads_particle.setPosition(no_ads_button_rectangle.x + 35, no_ads_button_rectangle.y + 28);
				game.ALL_PARTICLES.no_ads_particle.draw(game.MenuBatch);
				game.ALL_SPRITES.no_ads_sprite.setPosition(no_ads_button_rectangle.x,no_ads_button_rectangle.y);
				game.ALL_SPRITES.no_ads_sprite.setRotation(rotate_no_ads);
				game.ALL_SPRITES.no_ads_sprite.setScale(1);
				game.ALL_SPRITES.no_ads_sprite.draw(game.MenuBatch);
			}

			// When signed in, the online buttons draw at full alpha along with the invite banner;
			// otherwise they are dimmed to 0.3 and no banner is shown.
			if(game.GS.isSignedIn()){
				game.ALL_SPRITES.leaderboard_sprite.setPosition(leaderboard_rect.x, leaderboard_rect.y);
				game.ALL_SPRITES.leaderboard_sprite.setScale(zoom_icon_4);
				game.ALL_SPRITES.leaderboard_sprite.draw(game.MenuBatch,1);
				game.ALL_SPRITES.achievement_sprite.setPosition(achievement_rect.x, achievement_rect.y);
				game.ALL_SPRITES.achievement_sprite.setScale(zoom_icon_4);
				game.ALL_SPRITES.achievement_sprite.draw(game.MenuBatch,1);
				game.ALL_SPRITES.multiplayer_button_sprite.setPosition(multiplayer_button_rect.x,multiplayer_button_rect.y);
				game.ALL_SPRITES.multiplayer_button_sprite.setScale(1);
				game.ALL_SPRITES.multiplayer_button_sprite.draw(game.MenuBatch);
				game.ALL_SPRITES.invite_button_sprite.setPosition(invite_friend_button_rect.x,invite_friend_button_rect.y);
				game.ALL_SPRITES.invite_button_sprite.setScale(1);
				game.ALL_SPRITES.invite_button_sprite.draw(game.MenuBatch);
				draw_new_invataion();

			}else{
				game.ALL_SPRITES.leaderboard_sprite.setPosition(leaderboard_rect.x, leaderboard_rect.y);
				game.ALL_SPRITES.leaderboard_sprite.setScale(zoom_icon_4);
				game.ALL_SPRITES.leaderboard_sprite.draw(game.MenuBatch,0.3f);
				game.ALL_SPRITES.achievement_sprite.setPosition(achievement_rect.x, achievement_rect.y);
				game.ALL_SPRITES.achievement_sprite.setScale(zoom_icon_4);
				game.ALL_SPRITES.achievement_sprite.draw(game.MenuBatch,0.3f);
				game.ALL_SPRITES.multiplayer_button_sprite.setPosition(multiplayer_button_rect.x,multiplayer_button_rect.y);
				game.ALL_SPRITES.multiplayer_button_sprite.setScale(1);
				game.ALL_SPRITES.multiplayer_button_sprite.draw(game.MenuBatch,0.3f);
				game.ALL_SPRITES.invite_button_sprite.setPosition(invite_friend_button_rect.x,invite_friend_button_rect.y);
				game.ALL_SPRITES.invite_button_sprite.setScale(1);
				game.ALL_SPRITES.invite_button_sprite.draw(game.MenuBatch,0.3f);
			}

			if(game.SOUNDS.IS_MUTED){
				game.ALL_SPRITES.sound_off_sprite.setPosition(sound_off_rect.x, sound_off_rect.y);
				game.ALL_SPRITES.sound_off_sprite.setScale(zoom_icon_3);
				game.ALL_SPRITES.sound_off_sprite.draw(game.MenuBatch,fade_in);
			}
			else{
				game.ALL_SPRITES.sound_on_sprite.setPosition(sound_off_rect.x, sound_off_rect.y);
				game.ALL_SPRITES.sound_on_sprite.setScale(zoom_icon_4);
				game.ALL_SPRITES.sound_on_sprite.draw(game.MenuBatch,fade_in);
			}

		}

		// The info icon is drawn outside the instruction guard so it stays visible, and tappable,
		// while instructions are open.
		game.ALL_SPRITES.info_sprite.setPosition(info_rect.x, info_rect.y);
		game.ALL_SPRITES.info_sprite.setScale(zoom_icon_4);
		game.ALL_SPRITES.info_sprite.draw(game.MenuBatch,fade_in);

		game.ALL_FONTS.top_font.draw(game.MenuBatch, game.SAVE_LOAD.top_score+"", game.scrw-100, game.scrh-37);
		if(game.PREMIUM_ACTIVE)
			game.ALL_FONTS.points_opponent_font.draw(game.MenuBatch, "Premium version", game.scrw/2-82, 35);

		//players top !!!!!
		if(game.GS.isSignedIn() && ! game.MULTIPLAYER.LOADING_ROOM && ! game.INSTRUCTIONS.INSTRUCTION_ACTIVE  && zoom_icon_4 ==1){

			game.ALL_SPRITES.top_player_sprite.setPosition(game.scrw-270 + game.SLIDE_IN_TOPSCORE.slide_in ,(game.scrh/2)+30);
			game.ALL_SPRITES.top_player_sprite.draw(game.MenuBatch);

			game.ALL_SPRITES.top_text_sprite.setPosition(game.scrw-215 + game.SLIDE_IN_TOPSCORE.slide_in  ,(game.scrh/2)+67+30);
			game.ALL_SPRITES.top_text_sprite.setRotation(rotate_no_ads*0.25f);
			game.ALL_SPRITES.top_text_sprite.draw(game.MenuBatch);

			game.ALL_SPRITES.top_frame_weekly_sprite.setPosition(game.scrw-270 + game.SLIDE_IN_TOPSCORE.slide_in  ,(game.scrh/2)-100+30);
			game.ALL_SPRITES.top_frame_weekly_sprite.draw(game.MenuBatch);

			game.ALL_SPRITES.top_weekly_text_sprite.setPosition(game.scrw-215 + game.SLIDE_IN_TOPSCORE.slide_in ,(game.scrh/2)-33+30);
			game.ALL_SPRITES.top_weekly_text_sprite.setRotation(rotate_no_ads*0.25f);
			game.ALL_SPRITES.top_weekly_text_sprite.draw(game.MenuBatch);

			game.ALL_SPRITES.top_frame_daily_sprite.setPosition(game.scrw-270 + game.SLIDE_IN_TOPSCORE.slide_in  ,(game.scrh/2)-200+30);
			game.ALL_SPRITES.top_frame_daily_sprite.draw(game.MenuBatch);

			game.ALL_SPRITES.top_daily_text_sprite.setPosition(game.scrw-215 + game.SLIDE_IN_TOPSCORE.slide_in ,(game.scrh/2)-33-100+30);
			game.ALL_SPRITES.top_daily_text_sprite.setRotation(rotate_no_ads*0.25f);
			game.ALL_SPRITES.top_daily_text_sprite.draw(game.MenuBatch);


			// Names and scores are drawn only once slide_in is 0, so the text does not travel with
			// the sliding frames.
			if(game.SLIDE_IN_TOPSCORE.slide_in ==0){

				game.ALL_FONTS.top_player_font.draw(game.MenuBatch, game.TOP_PLAYER_ID, game.scrw-200 , (game.scrh/2)+75+30 );
				game.ALL_FONTS.top_player_font.draw(game.MenuBatch, game.TOP_PLAYER_RANK_AND_SCORE, game.scrw-200 , (game.scrh/2)+57+30 );

				game.ALL_FONTS.top_player_font.draw(game.MenuBatch, game.TOP_PLAYER_ID_WEEKLY, game.scrw-200 , (game.scrh/2)+48-70+30);
				game.ALL_FONTS.top_player_font.draw(game.MenuBatch, game.TOP_PLAYER_SCORE_WEEKLY, game.scrw-200 , (game.scrh/2)+28-70+30 );

				game.ALL_FONTS.top_player_font.draw(game.MenuBatch, game.TOP_PLAYER_ID_DAILY, game.scrw-200 , (game.scrh/2)+48-70-100+30 );
				game.ALL_FONTS.top_player_font.draw(game.MenuBatch, game.TOP_PLAYER_SCORE_DAILY, game.scrw-200 , (game.scrh/2)+48-70-122+30 );

			}
		}

		game.ALL_SPRITES.crown_sprite.setPosition(game.scrw-150,  game.scrh-70);
		game.ALL_SPRITES.crown_sprite.draw(game.MenuBatch,1);

		game.MenuBatch.end();

	}

	public void draw_light(){

		game.MAINGAME.rayHandler.setCombinedMatrix(game.MenuCamera.combined);
		// The main light follows move_fire_x; the second light sits 1000 to the left of centre.
		game.MAINGAME.Light.setPosition(game.scrw/2+move_fire_x ,game.scrh/2-220 );
		game.MAINGAME.LightP2.setPosition(game.scrw/2 - 1000 ,game.scrh/2-220 );
		game.MAINGAME.rayHandler.updateAndRender();

	}

	/**
	 * Draws the menu ball particle at (scrw/2, 95) and calls start() on each draw; render updates
	 * it before this runs.
	 */
	public void draw_particles(){

		game.ALL_PARTICLES.ball_particle_menu.start();
		game.ALL_PARTICLES.ball_particle_menu.setPosition(game.scrw/2, 95);
		game.MenuBatch.begin();
		game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);

		game.ALL_PARTICLES.ball_particle_menu.draw(game.MenuBatch);

		game.MenuBatch.end();

	}

	public void draw_loading_screen_multiplayer(){

		game.MenuBatch.begin();
		game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);

		update_animation_loading +=Gdx.graphics.getDeltaTime();
		// The key frame loops, chosen from the accumulated seconds.
		game.MenuBatch.draw(game.ALL_ANIMATIONS.loading_animation.getKeyFrame(update_animation_loading,true), game.scrw/2-80 ,game.scrh/2-15);

		game.ALL_FONTS.points_opponent_font.draw(game.MenuBatch, "| click here if stuck |", game.scrw/2 - 100 , game.scrh/2 + 120);

		game.MenuBatch.end();

	}

	public void draw_new_invataion(){

		if(game.MULTIPLAYER.NEW_INVITE) {
			game.ALL_SPRITES.new_invite_sprite.setPosition((game.scrw / 2) - 170, game.scrh - game.scrh + 10);
			// The banner alpha comes from scale_invite, which render advances through
			// scale_invites while NEW_INVITE is set.
			game.ALL_SPRITES.new_invite_sprite.draw(game.MenuBatch, game.MULTIPLAYER.scale_invite);
		}
	}

	public void effects (){

		// fade_in is clamped at 0.8, so the <1 test stays true and each call goes 0.8 to 0.9 and
		// back to 0.8.
		if(fade_in<1){
			fade_in+=0.1f;
			if(fade_in >= 0.8f)
				fade_in=0.8f;
		}

		// Staggered zoom: each stage adds 0.1 per call and is clamped to exactly 1, which the next
		// stage's ==1 test needs. The stages start in order, and each takes about ten calls.
		if(zoom_icon_1 <1){
			zoom_icon_1 +=0.1f;
			if(zoom_icon_1 >=1)
				zoom_icon_1 = 1;
		}

		if(zoom_icon_1 ==1){
			zoom_icon_2 +=0.1f;
			if(zoom_icon_2 >=1)
				zoom_icon_2 = 1;
		}

		if(zoom_icon_2 ==1){
			zoom_icon_3 +=0.1f;
			if(zoom_icon_3 >=1)
				zoom_icon_3 = 1;
		}

		if(zoom_icon_3 ==1){
			zoom_icon_4 +=0.1f;
			if(zoom_icon_4 >=1)
				zoom_icon_4 = 1;
		}

		// The tilt moves 0.2 per call between -10 and 10, about 100 calls each way, and holds at
		// the limit for the call in which it turns.
		if(! ROTATE_ADS_REVERSE ){
			rotate_no_ads +=0.2f;
			if(rotate_no_ads >=10 ){
				ROTATE_ADS_REVERSE = true;
				rotate_no_ads = 10;
			}
		}else{
			rotate_no_ads -=0.2f;
			if(rotate_no_ads <=-10 ){
				ROTATE_ADS_REVERSE = false;
				rotate_no_ads = -10;
			}
		}

	}

	public void fire_movement(){

		// Both ifs can run in one call. From 4.75 the value reaches 5, is clamped, the direction
		// flips, and the second block drops it back to 4.75, so the limit is never left standing
		// after a call.
		if(! MOVE_REVERSE ){
			move_fire_x +=0.25f;
			if(move_fire_x >=5){
				move_fire_x = 5;
				MOVE_REVERSE = true;
			}
		}


		if(MOVE_REVERSE  ){
			move_fire_x -=0.25f;
			if(move_fire_x <=-5){
				move_fire_x = -5;
				MOVE_REVERSE = false;
			}
		}

	}

	public void fade_start_button(){


		// Steps of 0.005 take about 60 calls from 0 to 0.3 and 60 back; as in fire_movement, the
		// turn-around step happens in the same call.
		if(! FADE_REVERSE ){
			fade_amount +=0.005f;
			if(fade_amount >=0.3f){
				fade_amount = 0.3f;
				FADE_REVERSE = true;
			}
		}


		if(FADE_REVERSE  ){
			fade_amount -=0.005f;
			if(fade_amount <=0){
				fade_amount = 0;
				FADE_REVERSE = false;
			}
		}

	}

	public void handle_input(){

		if( Gdx.input.justTouched()){

			// The tap sound plays for every tap, at VOLUME, whether or not a control is hit.
			game.SOUNDS.touch_menu.play( game.SOUNDS.VOLUME);

			cords.x = Gdx.input.getX();
			cords.y = Gdx.input.getY();
			game.MenuCamera.unproject(cords);
			player_input_rect.x = cords.x;
			player_input_rect.y = cords.y;

			// The checks below are independent ifs, so one tap runs every action whose rectangle
			// it overlaps.
			if(! game.INSTRUCTIONS.INSTRUCTION_ACTIVE){

				// Starting a game sets GAME_ON, resets game state, stops the menu music and saves
				// the games-played count.
				if(player_input_rect.overlaps(touch2play_rect) && ! game.INSTRUCTIONS.INSTRUCTION_ACTIVE){
					game.GAME_ON = true;
					game.reset_all_from_game();
					game.SOUNDS.music_menu.stop();
					game.SAVE_LOAD.save_games_played();
				}

				if(player_input_rect.overlaps(like_rect))
					game.GS.share_facebook();
				if(player_input_rect.overlaps(rate_rect)){
					Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.game.android");
				}
				// Unmuting sets the effect VOLUME to 1 and resumes the music at 0.5. Muting sets
				// VOLUME to 0 and pauses the music rather than stopping it.
				if(player_input_rect.overlaps(sound_off_rect)){
					if(game.SOUNDS.IS_MUTED) {
						game.SOUNDS.IS_MUTED = false;
						game.SOUNDS.VOLUME = 1;
						game.SOUNDS.music_menu.play();
						game.SOUNDS.music_menu.setVolume(0.5f);
					}else
					{
						game.SOUNDS.IS_MUTED = true;
						game.SOUNDS.VOLUME = 0;
						game.SOUNDS.music_menu.pause();
					}
				}

				if(player_input_rect.overlaps(achievement_rect))
					game.GS. getAchievementsGPGS();
				if(player_input_rect.overlaps(leaderboard_rect))
					game.GS.getLeaderboardGPGS();

				// The invite, accept-invite and multiplayer actions share one setup: LOADING_ROOM
				// is set, the delay counter starts at 1 and the current game is left before the
				// new request, which swaps the menu for the loading screen.
				if(player_input_rect.overlaps(invite_friend_button_rect) && game.GS.isSignedIn()){
					game.GS.analytics_report_multiplayer_game_button_clicked();
					game.MULTIPLAYER.LOADING_ROOM= true;
					loading_screen_delay =1;
					game.GS.leave_the_game();
					game.GS.initMatch();
				}

				if(player_input_rect.overlaps(new_invataion_rect) &&   game.MULTIPLAYER.NEW_INVITE && game.GS.isSignedIn()){
					game.GS.analytics_report_multiplayer_just_accepted_an_invite();
					game.MULTIPLAYER.LOADING_ROOM= true;
					loading_screen_delay =1;
					game.GS.leave_the_game();
					game.GS.join_game();
				}

				if(player_input_rect.overlaps(multiplayer_button_rect) && game.GS.isSignedIn()){
					game.GS.analytics_report_multiplayer_game_button_clicked();
					game.MULTIPLAYER.LOADING_ROOM= true;
					loading_screen_delay =1;
					game.GS.leave_the_game();
					game.GS.QuickGame(0);
				}
				// The same multiplayer button starts a sign-in instead when not signed in.
				if(player_input_rect.overlaps(multiplayer_button_rect) && ! game.GS.isSignedIn()){
					game.GS.SignIn();
				}

				if(player_input_rect.overlaps(no_ads_button_rectangle) && !(game.PREMIUM_ACTIVE))
					game.GS.buy_premium();



			}

			// Toggles instructions; this check is outside the instruction guard so it also closes
			// them. Opening resets their zoom_in to 0 so the zoom-in restarts.
			if(player_input_rect.overlaps(info_rect)){
				if(game.INSTRUCTIONS.INSTRUCTION_ACTIVE)
					game.INSTRUCTIONS.INSTRUCTION_ACTIVE=false;
				else{
					game.INSTRUCTIONS.INSTRUCTION_ACTIVE=true;
					game.INSTRUCTIONS.zoom_in =0;
				}
			}



		}
	}

	/**
	 * Counts one step per call only while armed (non-zero); 159 calls take it from 1 to 160, and
	 * then it returns to 0.
	 */
	public void loading_screen_delay_method(){

		if(loading_screen_delay >0){
			loading_screen_delay ++;
			if(loading_screen_delay >=160)
				loading_screen_delay = 0;
		}
	}

	public void slide_in_topscore_overall_method() {

		// Moves the panels 15 left per call until slide_in reaches 0, clamps it and marks the
		// slide complete. For example, from 100 it takes 7 calls (100, 85, …, 10, -5, then clamped
		// to 0).
		if(game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE == false && game.SLIDE_IN_TOPSCORE.slide_in >0){
			game.SLIDE_IN_TOPSCORE.slide_in -= 15;
			if(game.SLIDE_IN_TOPSCORE.slide_in <=0){
				game.SLIDE_IN_TOPSCORE.slide_in =0;
				game.SLIDE_IN_TOPSCORE.SLIDE_IN_COMPLETE = true;
			}
		}

	}

}
