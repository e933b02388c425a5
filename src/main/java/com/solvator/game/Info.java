/*
 * Draws the info background over the whole screen with a fade-in: each render draws at alpha
 * zoom_in, then raises it by 0.05 until it is clamped at 1, about 20 frames.
 */
package com.solvator.game;

public class Info {

	MelreRenMain game;
	boolean INSTRUCTION_ACTIVE;
	float zoom_in;
		Info(MelreRenMain GAME) 
		{
			game = GAME;
			INSTRUCTION_ACTIVE = false;
			zoom_in = 0.0f;
		}
		
	public void render()
		{
		draw_sprites();
		zoom();
		}
	
	public void draw_sprites()
	{
		game.MenuBatch.begin();
		game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);
		game.ALL_SPRITES.info_bg_sprite.setPosition(0,0);
		game.ALL_SPRITES.info_bg_sprite.draw(game.MenuBatch, zoom_in);
		game.MenuBatch.end();
	}

	public void zoom()
	{
		if (zoom_in < 1.0f)
		{
			zoom_in += 0.05f;
			
			if (zoom_in >= 1.0f)
			{
				zoom_in = 1.0f;
			}
		}
	}
}
