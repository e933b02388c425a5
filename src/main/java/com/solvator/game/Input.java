/*
 * Keeps the latest touch point in game-world coordinates.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class Input {

	MelreRenMain game;
	Vector3 cords;
	
	Input(MelreRenMain GAME)
	{
		game = GAME;
		cords = new Vector3();
	}
	
	
	public void update_cordinates_input()
	{
		if( Gdx.input.isTouched() )
		{
			cords.x = Gdx.input.getX();
			cords.y = Gdx.input.getY();
			// unproject converts cords in place, and cords keeps the last point after the finger
			// lifts.
			game.GameCamera.unproject( cords );

		}
	}
	
}
