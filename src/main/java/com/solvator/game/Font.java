/*
 * Loads five bitmap fonts from internal .fnt files in the constructor, which uses Gdx.files and so
 * needs the libGDX backend to be running first.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Font {
	
	BitmapFont score_font;
	BitmapFont temp_font;
	BitmapFont top_font;
	BitmapFont points_opponent_font;
	BitmapFont top_player_font;

	Font()
	{
		score_font = new BitmapFont(Gdx.files.internal("font/score.fnt"));
		temp_font = new BitmapFont(Gdx.files.internal("font/temp.fnt"));
		top_font = new BitmapFont(Gdx.files.internal("font/top.fnt"));
		points_opponent_font = new BitmapFont(Gdx.files.internal("font/opp_score.fnt"));
		top_player_font = new BitmapFont(Gdx.files.internal("font/top_player.fnt"));
	}
	
}
