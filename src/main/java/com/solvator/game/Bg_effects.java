/*
 * Keeps background particles in six parallel arrays indexed alike: x, y, an active flag, a
 * grow/shrink direction flag, a scale and a sprite number. Each activate_particles call may append
 * one particle. Each scale_particles call advances every particle one step and removes those that
 * have shrunk to zero. remove_particles deletes from all arrays together so the indices stay
 * aligned.
 */
package com.solvator.game;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Bg_effects
{
    /**
     * Caps how many particles live at once. particles_active equals the arrays' size, since every
     * add and every remove changes both.
     */
    int particles_max = 100;
    Random random = new Random();
    Random mark_sprite = new Random();
    Random X_pos = new Random();
    Random Y_pos = new Random();
    MelreRenMain game;
    Array<Boolean> IS_PARTICLE_ACTIVE_ARRAY;
    Array<Boolean> PARTICLE_SCALE_REVERSE;
    Array<Float> scale_particle_Array;
    Array<Integer> sprite_marked_array;
    Array<Integer> particle_pos_x;
    Array<Integer> particle_pos_y;
    int particles_active;
    Bg_effects(MelreRenMain GAME)
    {
        game = GAME;
        IS_PARTICLE_ACTIVE_ARRAY = new Array<Boolean>();
        PARTICLE_SCALE_REVERSE = new Array<Boolean>();
        scale_particle_Array = new Array<Float>();
        sprite_marked_array = new Array<Integer>();
        particle_pos_x = new Array<Integer>();
        particle_pos_y = new Array<Integer>();
        particles_active = 0;
    }

    public void activate_particles()
    {
        // Spawns on a 1-in-7 chance, because nextInt(7) returns 0 to 6 and only 1 passes. The
        // sprite number is then drawn from 1 to 36.
        int activator_ = random.nextInt(7);
        if (activator_ == 1 && particles_active < particles_max) {
            /*choose the sprite*/
            int _marked_sprite = mark_sprite.nextInt(36) + 1;
            /*set random position*/
            int temp_x = X_pos.nextInt((int) game.scrw);
            // scrw and scrh must each be at least 1 after the int cast, or nextInt throws
            // IllegalArgumentException.
            int temp_Y = Y_pos.nextInt((int) game.scrh);
            /*apply operations*/
            particle_pos_x.add(temp_x);
            particle_pos_y.add(temp_Y);
            IS_PARTICLE_ACTIVE_ARRAY.add(true);
            PARTICLE_SCALE_REVERSE.add(false);
            scale_particle_Array.add(0.0f);
            sprite_marked_array.add(_marked_sprite);
            particles_active++;
        }
    }
/**
 * Removes index i from all six arrays so they stay aligned; i must be in range.
 */
public void remove_particles(int i) {
    particle_pos_y.removeIndex(i);
    particle_pos_x.removeIndex(i);
    IS_PARTICLE_ACTIVE_ARRAY.removeIndex(i);
    PARTICLE_SCALE_REVERSE.removeIndex(i);
    scale_particle_Array.removeIndex(i);
    sprite_marked_array.removeIndex(i);
    particles_active--;
}
public void scale_particles()
{
    for (int i = 0;i < IS_PARTICLE_ACTIVE_ARRAY.size;i++)
    {
        if (IS_PARTICLE_ACTIVE_ARRAY.get(i))
        {
            // Particles drift one unit left per call during a running single-player game, or in
            // multiplayer when the timer conditions below hold; otherwise they stay put.
            if (game.GAME_ON && !game.MAINGAME.GAME_OVER && !game.MULTIPLAYER.MULTIPLAYER_GAME_ON)
            {
                int temp_x_movement = particle_pos_x.get(i);
                temp_x_movement--;
                particle_pos_x.set(i,temp_x_movement);
            }
            else
            {
                if (game.MULTIPLAYER.MULTIPLAYER_GAME_ON && game.MULTIPLAYER.TIMER_OPPONENT == 1.0f && !game.MULTIPLAYER.MAIN_TIMER && game.GAME_ON && !game.MAINGAME.GAME_OVER)
                {
                    int temp_x_movement = particle_pos_x.get(i);
                    temp_x_movement--;
                    particle_pos_x.set(i,temp_x_movement);
                }
            }

            // Scale grows by 0.05 until clamped at 1, which takes about 20 calls, then flips
            // direction and shrinks by 0.01 to 0, about 100 calls. A particle therefore lives
            // roughly 120 calls.
            if (!PARTICLE_SCALE_REVERSE.get(i))
            {
                float temp_scale = scale_particle_Array.get(i);
                if (temp_scale < 1.0f)
                {
                    temp_scale+=0.05f;
                }
                if (temp_scale >= 1.0f)
                {
                    temp_scale = 1.0f;
                    PARTICLE_SCALE_REVERSE.set(i,true);
                }
                scale_particle_Array.set(i,temp_scale);
            }
            else
            {
                float temp_scale = scale_particle_Array.get(i);
                if (temp_scale >= 0.0f)
                {
                    temp_scale-=0.01f;
                }
                if (temp_scale <= 0.0f)
                {
                    temp_scale = 0.0f;
                }
                scale_particle_Array.set(i,temp_scale);
                if (temp_scale <= 0.0f)
                {
                    remove_particles(i);
                    // Steps back so the element the removal shifted into slot i is not skipped.
                    i--;
                }
            }
        }
    }
}
}
