package com.solvator.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * Each Rectangle array is paired by index with its scale array, so add and remove entries in both
 * together.
 */
public class Spawner {
    MelreRenMain game;
    boolean HEART_ACTIVE;
    Array<Rectangle> star_array, energy_array, heart_array;//arrays for objects that make them collectable on game screen
    Array<Float> scale_star_array, scale_energy_array, scale_heart_array;//scaling for star, heart and energy
    int spawn_every_4 = 1;

    // set default parameters, set controller as game
    Spawner(MelreRenMain GAME) {
        game = GAME;
        star_array = new Array<Rectangle>();
        scale_star_array = new Array<Float>();
        energy_array = new Array<Rectangle>();
        scale_energy_array = new Array<Float>();
        heart_array = new Array<Rectangle>();
        scale_heart_array = new Array<Float>();
        // This overrides the field initializer of 1.
        spawn_every_4 = 0;
        HEART_ACTIVE = false;
    }
    // spawning new star. Location, scaling style, all stars get pushed to an array
    public void spawn_new_star(float brick_x, float brick_y, float get_height_brick) {
        Rectangle star = new Rectangle();

        // Items are 60x60, placed 46 right of the brick and 70 above its top, e.g. brick_y 200
        // with height 100 gives y 370.
        star.width = 60;
        star.height = 60;
        star.x = 46 + brick_x;
        star.y = brick_y + get_height_brick + 70;
        star_array.add(star);

        // Scale starts at 0 and grows in scale_stars.
        scale_star_array.add(0.0f);

        // add collectable shape to block
        game.ALLFIGURES.add_shape_to_block(star.x + 30, star.y+25, star.width - 25, star.height - 25);

    }
    // method to spawn a new energy
    public void spawn_new_energy(float brick_x, float brick_y) {
        Rectangle energy_rect = new Rectangle();

        energy_rect.width = 60;
        energy_rect.height = 60;
        energy_rect.x = 46 + brick_x;
        // Energy sits 120 above brick_y regardless of brick height.
        energy_rect.y = 120 + brick_y;
        energy_array.add(energy_rect);
        scale_energy_array.add(0.0f);

        // add collectable shape to block
        game.ALLFIGURES.add_shape_to_block(energy_rect.x + 30, energy_rect.y + 25, energy_rect.width - 25, energy_rect.height - 25);
    }
    // method to spawn a new one up
    public void spawn_new_heart(float brick_x, float brick_y, float get_height_brick) {
        Rectangle heart_rect = new Rectangle();

        heart_rect.width = 60;
        heart_rect.height = 60;
        heart_rect.x = 46 + brick_x;
        heart_rect.y = brick_y + get_height_brick + 70;
        heart_array.add(heart_rect);

        scale_heart_array.add(0.0f);
        // add collectable shape to block
        game.ALLFIGURES.add_shape_to_block(heart_rect.x + 30, heart_rect.y + 25, heart_rect.width - 25, heart_rect.height - 25);
    }

    // scale animation for star called in update phase
    public void scale_stars() {
        for (int i = 0; i < scale_star_array.size; i++) {
            // Adds 0.1 per call, so it reaches 1 after about 10 calls; the last step can leave it
            // slightly above 1.
            if (scale_star_array.get(i) < 1.0f && scale_star_array.size > 0) {
                float temp_scale = scale_star_array.get(i) + 0.1f;
                scale_star_array.set(i, temp_scale);
            }
        }
    }
}
