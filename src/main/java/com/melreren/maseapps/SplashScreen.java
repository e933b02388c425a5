/*
 * Draws a loading image. The constructor loads sprites/splash/Loading.png once with Linear filters
 * and wraps it in a q0.h_2. render clears to 0, 0, 0, 0 each frame, then draws the image at 0, 0
 * through game.menuBatch with game.menuCamera.f.
 */
package com.melreren.maseapps;

public class SplashScreen {
	
	int frame;
	GameScreen game;
	p0.m_2 loadingTexture;
	q0.h_2  loadingDrawable;
	
	 SplashScreen (GameScreen game){
		
		this.frame = 0;
		this.game = game;
		
		loadingTexture = new p0.m_2("sprites/splash/Loading.png");
		loadingTexture.F(p0.m_2.a_2.Linear, p0.m_2.a_2.Linear );
		loadingDrawable = new q0.h_2(this.loadingTexture);
		
	}
	
	public void drawSplash(){
		
		game.menuBatch.u();
		game.menuBatch.C( game.menuCamera.f );
		loadingDrawable.u(0, 0);
		loadingDrawable.h(game.menuBatch);
		game.menuBatch.y();
		
	}
	
	public void render(){
	
	k0.i_2.g.e(0f, 0f, 0f, 0f);
	// Clear the color buffer.
	k0.i_2.g.n0(16384);
	
	this.drawSplash();
				
	}
	
}
