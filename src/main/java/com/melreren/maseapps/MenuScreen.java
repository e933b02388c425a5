/*
 * Runs the main menu each frame: render clears the screen and advances two particle effects, draws
 * balls, physics items, overlays, buttons and labels, then advances the animation values, ticks a
 * periodic platform call and reads touches. Touches can start a game, toggle sound or the pause
 * menu, or call out to game.platform. The constructor fixes the button areas once from
 * game.screenWidth and game.screenHeight. The update methods write the fade, sway, pulse and spin
 * fields, and the draw calls read them on the next frame. Each draw method that uses
 * game.menuBatch opens and closes its own u and y pair.
 */
package com.melreren.maseapps;

public class MenuScreen {
	
	private s0.f_2 facebookButton;
	private s0.f_2 playStoreButton;
	private s0.f_2 soundButton;
	private s0.f_2 pauseButton;
	private s0.f_2 toplistButton;
	private s0.f_2 menuButton;
	private s0.f_2 profileButton;
	
	private s0.f_2 startButton;
	private s0.f_2 touchArea;
		
	GameScreen game;
	/**
	 * All start at 0. fadeIn settles at 0.8, the four later fades climb to 1 one after another,
	 * swayOffset swings between -5 and 5, pulse between 0 and 0.3, and spin between -10 and 10.
	 */
	float fadeIn, fadeInSecond, fadeInThird, fadeInFourth, fadeInFifth,
			 swayOffset, pulse, spin, extraOffset;	
	int frameCounter;
	
	/**
	 * Direction flags: rFlip belongs to swayOffset, tFlip to pulse and vFlip to spin; false means
	 * the value is rising.
	 */
	boolean rFlip = false;
	boolean tFlip = false;
	boolean vFlip = false;
	
	/**
	 * Reused for every touch; handleInput overwrites its e and f before each use.
	 */
	s0.h_2 touchPoint = new s0.h_2();	
		
	MenuScreen (GameScreen arg){
			
		this.game = arg;
		
		fadeIn = 0; fadeInSecond = 0; fadeInThird = 0; fadeInFourth = 0;
		fadeInFifth = 0; swayOffset = 0; pulse = 0; spin = 0; extraOffset = 0;
		frameCounter = 0;	
		
		// The four bottom buttons share screenHeight - 90 as their second argument while the first
		// steps by 90 (30, 120, 210, 300). profileButton sits at screenHeight - 180, 90 above
		// them.
		facebookButton = new s0.f_2(30, game.screenHeight - 90, 70, 70);
		playStoreButton = new s0.f_2(120, game.screenHeight - 90, 70, 70);
		soundButton = new s0.f_2(210, game.screenHeight - 90, 70, 70);
		pauseButton = new s0.f_2(300, game.screenHeight - 90, 70, 70);
		toplistButton = new s0.f_2(game.screenWidth - 465, game.screenHeight - 90, 380, 60);
		menuButton = new s0.f_2(game.screenWidth - 193, game.screenHeight - 225, 100, 100);
		profileButton = new s0.f_2(30, game.screenHeight - 90 - 70 - 20, 70, 70);

		touchArea =  new s0.f_2(0, 0, 2, 2);
		// The first argument subtracts 110, half of the 220 passed third, from screenWidth/2; a
		// screenWidth of 800 gives 290.
		startButton = new s0.f_2( ( game.screenWidth/2 - 110 ), (game.screenHeight/2 - 100) , 220, 220);		

	}
	
/**
 * Input is read after all drawing and updates, and the pause menu is updated before input, so a
 * tap shows its effect only on the next call.
 */
public void render(){
		
	k0.i_2.g.e( 23f/255.0f, 36f/255.0f, 63f/255.0f, 1);
	// Clear the color buffer.
	k0.i_2.g.n0(16384);
	
	// Both effects are advanced here once per frame by k0.i_2.b.a(), before drawPauseOverlay and
	// drawTitle draw them.
	game.particles.ballEffectTwo.O( k0.i_2.b.a() );
	game.particles.recentEffect.O( k0.i_2.b.a() );
	
	// Draw the balls.
	this.drawBalls();
	
	// Add labels etc.
	this.drawScoreLabels();
	this.drawPauseOverlay();
	
	// If the game is not paused.
	if (!game.pauseMenu.open){
	
		this.drawLogo();
		this.drawScoreList();
	
	}
	
	// These run whether or not the pause menu is open; drawPlayerSprites itself leaves out most
	// buttons while it is.
	this.drawPlayerSprites();
	this.drawTitle();
	
	// Update animation values.
	this.updateFadeIns();
	this.updateSway();
	this.updatePulse();
	
	// Call the platform every 500 frames.
	this.periodicSave();
	
	// Update pause menu.
	if (game.pauseMenu.open)
	
		game.pauseMenu.update();
	
	// Get touch input.
	this.handleInput();
		
	if (k0.i_2.d.b()){
		
		s0.h_2 touch = new s0.h_2
		(k0.i_2.d.c(), k0.i_2.d.g(), 0);
		game.menuCamera.a(touch);		
		
	}	
	
	// Update physics.
	game.physics.world.H(1 / 60f, 6, 2);
	
	}
	
	public void drawScoreList(){
		
		game.menuBatch.u();
		
		game.sprites.scoreListSprite.u(game.screenWidth - 259, 225);
		game.sprites.scoreListSprite.w(0.8f);
		game.sprites.scoreListSprite.i( game.menuBatch, fadeIn );	
		
		// Any exception inside the loop ends the list silently, and menuBatch.y below still runs
		// because it sits outside the try.
		try {
		
			for (int i = 0; i < game.statKeys.f; ++i){
			

				// Rows step down by 30 from 447, so entry 0 is at 447 and entry 3 at 357;
				// game.slideOffset is added to the first position value of every row.
				game.fonts.textFont.n( game.menuBatch, String.valueOf(game.statKeys.get(i)) + ": " + String.valueOf(game.statValues.get(i)),
											  (game.screenWidth)-210 + game.slideOffset, 447 - (30 * i) ); 
				
				
			}

		} catch (Exception e) {}
		
		game.menuBatch.y();		
		
	}
	
	public void drawPauseOverlay(){
		
		// recentEffect gets N and M with screenWidth - 210 and 290 on every call, but only while
		// the pause menu is closed.
		if (!game.pauseMenu.open) {
		
		game.particles.recentEffect.N();
		game.particles.recentEffect.M((game.screenWidth) - 210, 290);

		game.menuBatch.u();
		game.menuBatch.C( game.menuCamera.f );
			
		game.particles.recentEffect.n(game.menuBatch);
			
		game.menuBatch.y();
		
		}
		
	}
	
	public void drawBalls(){
		
		game.menuBatch.u();
		game.menuBatch.C( game.menuCamera.f );
		
		// Draw balls.
		for (int i = 0; i < game.spawner.visible.f; ++i){
			
			if (game.spawner.visible.get(i)){
			
				// Entries whose sprite index is 36 or more are skipped, not drawn.
				if ( game.spawner.spriteIndices.get(i) < 36 ){

					game.sprites.ballSprites.get(game.spawner.spriteIndices.get(i)).u( game.spawner.xPositions.get(i), game.spawner.yPositions.get(i) );
					// The same scale value goes to both w and i.
					game.sprites.ballSprites.get(game.spawner.spriteIndices.get(i)).w(game.spawner.scales.get(i));		
					game.sprites.ballSprites.get(game.spawner.spriteIndices.get(i)).i( game.menuBatch, game.spawner.scales.get(i) );
					
				}
		
			}
				
		}
		
		game.menuBatch.y();
			
	}
		
	public void drawPlayerSprites(){
			
		game.menuBatch.u();
		game.menuBatch.C( game.menuCamera.f );	
			
		// While the pause menu is open, only the pause button, top score, username and
		// topScoreSprite below are drawn.
		if (!game.pauseMenu.open) {
			

			// -- FACEBOOK & PLAY STORE ------------------------------------------------
			
			game.sprites.facebookSprite.u( facebookButton.e, facebookButton.f );
			game.sprites.facebookSprite.w(fadeInSecond);
			game.sprites.facebookSprite.i( game.menuBatch, fadeIn );
				
			game.sprites.playStoreSprite.u( playStoreButton.e, playStoreButton.f );
			game.sprites.playStoreSprite.w(fadeInThird);
			game.sprites.playStoreSprite.i( game.menuBatch, fadeIn );
			
			// -- START GAME ------------------------------------------------
			
			game.sprites.startSprite.u( startButton.e, startButton.f );
			// swayOffset times 0.005 adds at most ±0.025 to fadeInFourth, e.g. 1 + 5 × 0.005 =
			// 1.025.
			game.sprites.startSprite.w(fadeInFourth + swayOffset*0.005f );
			game.sprites.startSprite.i( game.menuBatch, ((1f - pulse)) );
				
			// -- PROFILE IMAGE ------------------------------------------------------
				
			if (!game.firstFrame){
			
				game.particles.noAdsEffect.O(k0.i_2.b.a() );
				
				// noAdsEffect is advanced every frame, gets N whenever D returns true, and is
				// placed 35 and 28 past profileButton's e and f.
				if (game.particles.noAdsEffect.D()){
					
					game.particles.noAdsEffect.N();
					
				} 
	
				game.particles.noAdsEffect.M(profileButton.e + 35, profileButton.f + 28);
				game.particles.noAdsEffect.n(game.menuBatch);	
				
				game.sprites.profileSprite.u( profileButton.e, profileButton.f );
				game.sprites.profileSprite.v(spin);
				game.sprites.profileSprite.w(1.0f);
				game.sprites.profileSprite.h(game.menuBatch);				
				
			}
				
			// -- SOUND ------------------------------------------------------

				
			if (game.audio.muted){ 
							
				game.sprites.soundOnSprite.u(soundButton.e, soundButton.f);
				game.sprites.soundOnSprite.w(fadeInFourth);
				game.sprites.soundOnSprite.i( game.menuBatch, fadeIn );
				
			} else {
				
				game.sprites.soundOffSprite.u(soundButton.e, soundButton.f);
				game.sprites.soundOffSprite.w(fadeInFifth);
				game.sprites.soundOffSprite.i( game.menuBatch, fadeIn );					
				
			}
				
			// -- TOPLIST AND MENU ---------------------------------------------
				
			game.sprites.toplistSprite.u( toplistButton.e, toplistButton.f );
			// The toplist and menu sprites both use half of fadeInFifth; the toplist uses spin
			// scaled by 0.2, the menu the full spin.
			game.sprites.toplistSprite.w(fadeInFifth * 0.5f);
			game.sprites.toplistSprite.v(spin * 0.2f);
			game.sprites.toplistSprite.i( game.menuBatch, fadeIn );
				
			game.sprites.menuSprite.u(menuButton.e, menuButton.f);
			game.sprites.menuSprite.w(fadeInFifth * 0.5f);
			game.sprites.menuSprite.v(spin);
			game.sprites.menuSprite.i( game.menuBatch, fadeIn );				
				
		}			
										
		// -- PAUSE BUTTON ----------------------------------------------------
			
		game.sprites.pauseSprite.u(pauseButton.e, pauseButton.f);
		game.sprites.pauseSprite.w(fadeInFifth);
		game.sprites.pauseSprite.i( game.menuBatch, fadeIn );		
			
		// -- FONT ------------------------------------------------------
		
		game.fonts.scoreFont.n( game.menuBatch, "" + game.stats.topScore, game.screenWidth-100, game.screenHeight-37 );	
		game.fonts.textFont.n( game.menuBatch, "username: " + game.username, 30, 35 );
		
		game.sprites.topScoreSprite.u(game.screenWidth-150, game.screenHeight-70);
		game.sprites.topScoreSprite.i( game.menuBatch, 1);

		game.menuBatch.y();	
			
	}
	
	public void drawScoreLabels(){
			
		game.physics.renderer.H( game.menuCamera.f );
			
		// centerItem follows swayOffset, so it moves up to 5 either way; leftItem gets
		// screenWidth/2 - 1000.
		game.physics.centerItem.K((game.screenWidth/2) + swayOffset, game.screenHeight/2 - 220 );
		game.physics.leftItem.K((game.screenWidth/2) - 1000, game.screenHeight/2 - 220 );
			
		game.physics.renderer.L();		
		
	}
	
	public void drawTitle(){
			
		// -- TITLE ----------------------------------------------------------------
			
		game.particles.ballEffectTwo.N();
		game.particles.ballEffectTwo.M(game.screenWidth/2, 95);

		game.menuBatch.u();
		game.menuBatch.C( game.menuCamera.f );			
			
		game.particles.ballEffectTwo.n(game.menuBatch);		
			
		game.menuBatch.y();
	
	}
	
	public void drawLogo(){
				
		game.menuBatch.u();
		game.menuBatch.C( game.menuCamera.f );
		
		// -- LOGO ----------------------------------------------------------------
			
		game.sprites.logoSprite.u( ( ( game.screenWidth/2 ) - 350), game.screenHeight/2 - 570);
		game.sprites.logoSprite.w(0.7f);
		game.sprites.logoSprite.i( game.menuBatch, ( ( 1f - pulse )) );		
		
		// -- BACKGROUND ----------------------------------------------------------------
		
		game.sprites.backgroundSprite.u(0, 0);
		game.sprites.backgroundSprite.i( game.menuBatch, 1 );		
		
		game.menuBatch.y();
			
	}
	
	public void updateFadeIns(){
		
		// F a d e  I n s  - - - - - - - - - - - - - - - - - - - - - - - - - - - 
		
		if (fadeIn < 1){

			fadeIn += 0.1f;

			if (fadeIn >= 0.8f){

				fadeIn = 0.8f;

			}

		}
			
			
			
		if (fadeInSecond < 1){

			fadeInSecond += 0.1f;

			if (fadeInSecond >= 1.0f){

				fadeInSecond = 1.0f;

			}

		}
			
		// Each later fade waits until the previous one equals exactly 1.0f, which the clamp
		// guarantees. At 0.1 per frame each takes about ten frames, and each can start in the same
		// call its predecessor finishes, so fadeInFifth is full after roughly forty frames.
		if (fadeInSecond == 1.0f){
			
			fadeInThird += 0.1f;
			
			if (fadeInThird >= 1.0f){
				
				fadeInThird = 1.0f;
				
			}

		}
			
		if (fadeInThird == 1.0f){
				
			fadeInFourth += 0.1f;
				
			if (fadeInFourth >= 1.0f){
					
				fadeInFourth = 1.0f;
					
			}

		}
				
		if (fadeInFourth == 1.0f){
					
			fadeInFifth += 0.1f;
					
			if (fadeInFifth >= 1.0f){
						
				fadeInFifth = 1.0f;
						
			}

		}
			
			// spin moves 0.2 per frame between -10 and 10, a full sweep taking 100 frames; from 0
			// it first reaches 10 after 50.
			if (!vFlip) {
				
				spin += 0.2f;
				
				if (spin >= 10){
					
					vFlip = true;
					spin = 10;
					
				}
				
			} else {
		
				spin -= 0.2f;
				
				if (spin <= -10){
					
					vFlip = false;
					spin = -10;
					
				}				
				
			}
			
	}
	
	public void updatePulse(){
		
		// Both blocks can run in one call: when pulse hits 0.3 the flag flips and the second block
		// takes 0.005 off at once, so the value left after the call peaks at 0.295. Each direction
		// takes 60 steps, and drawLogo and the start sprite receive 1 - pulse, between 0.7 and 1.
		if (!tFlip){

			pulse += 0.005f;

			if (pulse >= 0.3f){

				pulse = 0.3f;
				tFlip = true;

			}

		}

		if (tFlip){

			pulse -= 0.005f;

			if (pulse <= 0){

				pulse = 0;
				tFlip = false;

			}

		}		
		
	}
	
	public void updateSway(){
		
		// L O G O S W A Y --------------------------------------------------------------
		
		if (!rFlip){

			swayOffset += 0.25f;

			if (swayOffset >= 5){

				swayOffset = 5;
				rFlip = true;

			}

		}

		if (rFlip){

			swayOffset -= 0.25f;

			if (swayOffset <= -5){

				swayOffset = -5;
				rFlip = false;

			}

		}	
		
	}
	
	public void handleInput(){
		
		// -- INPUT ----------------------------------------------------------------
		if (k0.i_2.d.b()) {

				// This runs with the current volume on every touch, even when no button is hit;
				// while muted the volume is 0.
				game.audio.touchSoundCopy.m(game.audio.volume);
				
				touchPoint.e = k0.i_2.d.c();
				touchPoint.f = k0.i_2.d.g();
	
				// touchPoint goes through menuCamera.a before its e and f are copied into
				// touchArea, so every touchArea.a test below uses what menuCamera.a leaves there.
				game.menuCamera.a(touchPoint);
				this.touchArea.e = touchPoint.e;
				this.touchArea.f = touchPoint.f;
				
			if (!game.pauseMenu.open) {
		
				if (touchArea.a(startButton)){
						
					if (!game.pauseMenu.open) {
						
						// UsernameInputListener sets needsUsername to false after a valid name;
						// until then the start button does nothing. Once it is false, a tap sets
						// active, calls resetGame and menuMusic.a, and saves one more played game.
						if (!game.needsUsername){
						
							game.active = true;
							game.resetGame();
							game.audio.menuMusic.a();
							
							game.stats.incrementPlayed();
							
						}
					}
				}
										
				if (touchArea.a(facebookButton)){
					
					k0.i_2.f.a("https://www.facebook.com/examplestudio/");
					
				}
					
				if (touchArea.a(playStoreButton)){
							
					k0.i_2.f.a("https://play.google.com/store/apps/details?id=com.examplestudio.game.android");

				}
							
				// SOUND BUTTON
							
				if (touchArea.a(soundButton)){
							
					if (game.audio.muted) {
										
						game.audio.muted = false;
						game.audio.volume = 1.0f;
						game.audio.menuMusic.r();
						game.audio.menuMusic.z(0.5f);
												
					} else {
										
						game.audio.muted = true;
						game.audio.volume = 0.0f;						
						game.audio.menuMusic.d();
					
										
					}
										
				}
				
				if (touchArea.a(toplistButton)){
					
					k0.i_2.f.a("https://examplestudio.example/sql/game/toplist.php");
					
				}
							
				if (touchArea.a(menuButton)) {

					game.platform.openMenu();

				}				
			}
								
			// The pause button is tested outside the closed-menu block, so it toggles in both
			// directions; opening also resets animation to 0.
			if (touchArea.a(pauseButton)){
							
				if (game.pauseMenu.open) {
								
					game.pauseMenu.open = false;
								
				} else {

					game.pauseMenu.open = true;
					game.pauseMenu.animation = 0;
								
				}
								
			}
							
						
		}								
		
	}

	/**
	 * frameCounter reaches 500 on the 500th call and then returns to 0, so onInterval runs on
	 * calls 500, 1000 and so on.
	 */
	public void periodicSave() {
	
		frameCounter ++;
			
		if (frameCounter >= 500){
			
			game.platform.onInterval();
			frameCounter = 0;
			
		}	
		
	}
	
}
