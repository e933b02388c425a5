/*
 * Loads one linearly filtered loading image when built; each render call clears the colour buffer
 * to black and draws that image at the origin through the shared menu batch.
 */
package com.solvator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Splash_screen {
    Texture Splash_texture_bg;
    Sprite Splash_sprite_bg;
    MelreRenMain game;
    int splash_delay;

    Splash_screen(MelreRenMain GAME){
        splash_delay = 0;
        game = GAME;

        Splash_texture_bg = new Texture("sprites/splash/Loading.png");
        Splash_texture_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Splash_sprite_bg = new Sprite(Splash_texture_bg);
    }
    // clear buffer and draw splash sprite
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        draw_splash();
    }
    // game draw and display splash image at start of game
    public void draw_splash() {
        game.MenuBatch.begin();
        // The sprite is drawn with the menu camera's combined matrix, so position (0, 0) is in
        // menu camera coordinates.
        game.MenuBatch.setProjectionMatrix(game.MenuCamera.combined);
        // Draw texture

        Splash_sprite_bg.setPosition(0, 0);
        Splash_sprite_bg.draw(game.MenuBatch);

        game.MenuBatch.end();
    }
}
