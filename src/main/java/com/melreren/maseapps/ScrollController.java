/*
 * Each tick updates, then draws a scroll sprite placed at a fixed offset from the ball. While the
 * game runs, every 701 updates stage drops by one from 5 down to 1 and offset falls by 0.2, ending
 * at -0.8. After game over, difficulty.offset shrinks by 0.05 per update down to 0.
 */
package com.melreren.maseapps;

public class ScrollController {

	GameScreen game;

	// def starting stage
	int stage;

	float offset;

	int timer;

	
	ScrollController(GameScreen iGameScreen)
	{
		game = iGameScreen;
		
		stage = 5;
		offset = 0;
		timer=0;
	}
		
	public void draw()
	{

		game.sprites.scrollSprite.u(game.ball.x-355,game.ball.y-320);
		game.sprites.scrollSprite.w(1.1f*offset);
		game.sprites.scrollSprite.i(game.gameBatch,1f);
		
	}
	
	public void update()
	{
		if (game.physics.gameOver == false) {
			if (stage > 1) {
				//count up; after 700 ticks step the stage down and lower the offset
				timer++;
				if (timer > 700) {
					if (stage > 1) {
						stage--;
						timer = 0;

						offset -= 0.2f;
					}
				}
			} else {
				timer = 0;
				stage = 1;
			}
		} else {
			if (game.difficulty.offset > 0) {
				game.difficulty.offset -= 0.05f;
				if (game.difficulty.offset <= 0)
					game.difficulty.offset = 0f;
			}
		}
	
	}
	
	public void tick()
	{
		update();
		draw();
	}
	
}
