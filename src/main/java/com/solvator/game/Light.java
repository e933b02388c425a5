/*
 * Draws a light sprite positioned relative to the ball and lowers its scale in steps as play goes
 * on. During a multiplayer match the timer only runs once the countdown has reached 0.
 */
package com.solvator.game;

public class Light {
	
	MelreRenMain game;
	int lights_active;
	float scale_light;
	int lights_timer;
	
	Light(MelreRenMain GAME)
	{
		game = GAME;
		lights_active = 5;
		scale_light = 0f;
		lights_timer = 0;
		
	}

	public void render()
	{
		if (!game.MULTIPLAYER.MULTIPLAYER_GAME_ON)
		light_timer();
		else if (game.MULTIPLAYER.timer_count_down == 0)
			light_timer();
		draw_lights();
	}
	
	public void light_timer()
	{
		if (!game.MAINGAME.GAME_OVER)
		{
			if (lights_active > 1)
			{
				lights_timer++;
				// A step happens at tick 501, so going from 5 lights to 1 takes four steps, 2004
				// frames, each lowering scale_light by 0.2.
				if (lights_timer > 500  && lights_active > 1)
				{
					lights_active = lights_active - 1;
					lights_timer = 0;
					scale_light = scale_light - 0.2f;
					
				}
			}
			else {lights_timer = 0;lights_active = 1; }
		}
		else
		{
			// After game over, the scale of game.LIGHTS shrinks by 0.05 per frame and is clamped
			// at 0.
			if (game.LIGHTS.scale_light > 0 )
			{
				game.LIGHTS.scale_light = game.LIGHTS.scale_light - 0.05f;
				if (game.LIGHTS.scale_light <= 0)
					game.LIGHTS.scale_light = 0;
			}
		}
		
	}
	
	public void draw_lights()
	{
		// Drawn into game.GameBatch without begin or end, so the caller must already have begun
		// the batch.
		game.ALL_SPRITES.light_1_sprite.setPosition(game.BALL_BEHAVIOR.ball_x-355,game.BALL_BEHAVIOR.ball_y-320);
		game.ALL_SPRITES.light_1_sprite.setScale(scale_light);
		game.ALL_SPRITES.light_1_sprite.draw(game.GameBatch, 1);

	}
	
	
}
