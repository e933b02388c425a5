package com.solvator.game;

/**
 * Per-frame movement and collision for the player. update() runs the steps in a fixed order and
 * only then moves every hitbox to the new ball_x and ball_y.
 */
public class ball_behavior {

    MelreRenMain game;

    /**
     * ball_speed starts at 6 units per frame. ball_extra_speed and ball_extra_speed_y decay by 0.05
     * per frame back to zero.
     */
    float drag_down_force = 0, pull_up_force = 0, ball_speed = 6, ball_extra_speed = 0,
            ball_extra_speed_y = 0, ball_loop_speed = 0, ball_x, ball_y;
    int jump_amount;
    boolean STOP_SPEED, STOP_GRAVITY, STOP_BOUNCE_GRAVITY_FLOOR, BOUNCE_LEFT, BOUNCE_RIGHT, ON_BRICK;

    ball_behavior(MelreRenMain g){
        this.game = g;

        // Starts left of centre by 25. For example, a scrw of 1280 gives ball_x = 615.
        this.ball_x = game.scrw/2f - 25;
        this.ball_y = 0;
        jump_amount = 0;

        STOP_SPEED = false;
        STOP_GRAVITY = false;
        STOP_BOUNCE_GRAVITY_FLOOR = false;
        BOUNCE_LEFT = false;
        BOUNCE_RIGHT = false;
        ON_BRICK = false;
    }

    /**
     * Ends the player's run: in a match the player is marked dead and Multiplayer.update() decides
     * how the match ends; in a single game the game is over.
     */
    void end_run()
    {
        if (game.MULTIPLAYER.MULTIPLAYER_GAME_ON)
            game.MULTIPLAYER.PLAYER_DEAD = 1;
        else
            game.MAINGAME.GAME_OVER = true;
    }

    /**
     * One frame of vertical motion: either gravity or the jump impulse, never both in one call. A
     * jump ending here gets no gravity until the next call.
     */
    public void update_gravity()
    {
        // Stop gravity if jumping to allow velocity to take over
        if (!STOP_GRAVITY){
            // ball_y grows upward because drag_down_force is subtracted. From the landing value -2,
            // gravity of 0.45 per frame turns it downward after five frames.
            ball_y -= drag_down_force;
            drag_down_force += 0.45f;
        }

        // Rise while a jump is in progress
        if (STOP_GRAVITY)
        {
            // A jump started at 15 (see collect_energy) lasts 30 frames and rises 15 + 14.5 + ...
            // + 0.5 = 232.5 units.
            ball_y += pull_up_force;

            // Gradually decrease until 0
            if (pull_up_force > 0)
                pull_up_force -= 0.5;

            // Make sure all movement stops once 0 or less
            if (pull_up_force <= 0)
            {
                // The clamp keeps pull_up_force from going negative when it is not a multiple of
                // 0.5.
                pull_up_force = 0;
                STOP_GRAVITY = false;
            }
        }
    }

    /**
     * While alive, ball_x advances every frame. After death ball_x stays put and only ball_speed
     * bleeds off, at 0.026 per frame, so 6 reaches zero in about 231 frames.
     */
    public void update_forward()
    {
        // Recoil recovery timer
        if (!STOP_SPEED) {
            if (ball_extra_speed > 0) {
                ball_extra_speed -= 0.05f;
            } else {
                // A decrement can undershoot by up to 0.05. This zeroes it on the following frame.
                ball_extra_speed = 0;
            }
            if (ball_extra_speed_y > 0) {
                ball_extra_speed_y -= 0.05f;
            } else {
                ball_extra_speed_y = 0;
            }
        }

        // Move the player forward across the tiles
        if (!STOP_SPEED)
        {
            // In a match the ball waits until the countdown has reached 0, as the lights do.
            if (game.MULTIPLAYER.MULTIPLAYER_GAME_ON && game.MULTIPLAYER.timer_count_down > 0)
                return;
            // While SPAWN_ITEMS.HEART_ACTIVE is set by collect_heart, 0.5 is added per frame:
            // 6 + 0.5 = 6.5 with no extra speed or loop speed.
            if (!game.SPAWN_ITEMS.HEART_ACTIVE)
                ball_x += ball_speed + ball_extra_speed + ball_loop_speed;
            else
                ball_x += ball_speed + ball_extra_speed + 0.5f + ball_loop_speed;

        }
        else
        {
            if (ball_speed > 0)
                ball_speed -= 0.026f;
            else
                ball_speed = 0;
        }
    }

    /**
     * A landing set here is read only by the next frame's block_collision, which skips one gravity
     * step and clears it.
     */
    public void floor_collision()
    {
        if (game.ALLFIGURES.player_buttom.overlaps(game.ALLFIGURES.blocks_floor)) {
            this.ball_y = game.ALLFIGURES.blocks_floor.y + game.ALLFIGURES.blocks_floor.height;
            jump_amount = 0;
            ON_BRICK = true;
            drag_down_force = -2;
        }
    }

    /**
     * The first pass handles contact with 161-wide ground spikes and side or head hits on 160- and
     * 80-wide blocks. The second pass snaps onto them from above. Gravity runs last, only if no
     * landing was recorded.
     */
    public void block_collision()
    {
        // Check collision with blocks and sides of the holes
        for (int i = 0; i < game.ALLFIGURES.blocks_array.size; i++) {
            if (game.ALLFIGURES.player_buttom.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_right.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_top.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_left.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_nw.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_ne.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_sw.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_se.overlaps(game.ALLFIGURES.blocks_array.get(i))
                    || game.ALLFIGURES.player_rectangle.overlaps(game.ALLFIGURES.blocks_array.get(i)))
            {
                // Without SPAWN_ITEMS.HEART_ACTIVE, a 161-wide spike strip only ends the run. With
                // it, the strip is removed, the heart is consumed and the sound plays.
                if (game.ALLFIGURES.blocks_array.get(i).width == 161 && !game.SPAWN_ITEMS.HEART_ACTIVE) {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                } else if (game.ALLFIGURES.blocks_array.get(i).width == 161 && game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    // explosion_spikes_x is placed 17 left of x, the same offset spikes_collision
                    // uses.
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.blocks_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.blocks_array.get(i).y;

                    game.ALLFIGURES.blocks_array.removeIndex(i);
                    game.SPAWN_ITEMS.HEART_ACTIVE = false;

                    game.MAINGAME.update_animation_explode_heart = 0;
                    game.ALL_PARTICLES.heart_particle.setPosition(0, -500);

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                }
            }

            // Every branch breaks, so at most one block is resolved per frame, and only by its
            // first matching case.
            if (game.ALLFIGURES.blocks_array.get(i).width == 160 || game.ALLFIGURES.blocks_array.get(i).width == 80) {
                // player_top sits highest (ball_y + 31), so this is a head contact. The jump ends
                // and its remaining speed plus one becomes falling speed, e.g. pull_up_force 10
                // gives drag_down_force 11.
                if (game.ALLFIGURES.player_top.overlaps(game.ALLFIGURES.blocks_array.get(i))) {
                    STOP_GRAVITY = false;
                    drag_down_force = pull_up_force + 1;
                    break;
                } else if (game.ALLFIGURES.player_ne.overlaps(game.ALLFIGURES.blocks_array.get(i))
                        && !(game.ALLFIGURES.blocks_array.get(i).width == 80 && game.ALLFIGURES.blocks_array.get(i).height == 80)) {
                    STOP_GRAVITY = false;
                    drag_down_force = pull_up_force + 1;
                    break;
                }
                else if (!game.ALLFIGURES.player_ne.overlaps(game.ALLFIGURES.blocks_array.get(i))
                        && (game.ALLFIGURES.player_sw.overlaps(game.ALLFIGURES.blocks_array.get(i))
                        || (game.ALLFIGURES.player_se.overlaps(game.ALLFIGURES.blocks_array.get(i))))) {
                    // player_sw and player_se sit low (ball_y + 9). Touching with them but not with
                    // player_ne counts as a landing.
                    ON_BRICK = true;
                    drag_down_force = -2;
                    break;
                }
                // Touching the side of a small 80x80 block, or hitting a block from the right side
                else if (game.ALLFIGURES.player_ne.overlaps(game.ALLFIGURES.blocks_array.get(i))
                        || game.ALLFIGURES.player_right.overlaps(game.ALLFIGURES.blocks_array.get(i))) {
                    // Setting STOP_SPEED stops forward movement in update_forward from the next
                    // frame on.
                    BOUNCE_LEFT = true;
                    BOUNCE_RIGHT = false;

                    STOP_SPEED = true;
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                    break;
                }
            }
        }

        // Check for the ground as long as it is a tile
        for (int i = 0; i < game.ALLFIGURES.blocks_array.size; i++) {
            // There is no break, so with several overlaps the last matching block decides ball_y.
            if (game.ALLFIGURES.blocks_array.get(i).width == 160
                    || game.ALLFIGURES.blocks_array.get(i).width == 80){
                if (game.ALLFIGURES.player_buttom.overlaps(game.ALLFIGURES.blocks_array.get(i))) {
                    this.ball_y = game.ALLFIGURES.blocks_array.get(i).y + game.ALLFIGURES.blocks_array.get(i).height;
                    ON_BRICK = true;
                    drag_down_force = -2;
                }
            }
        }

        // Gravity
        if (!ON_BRICK) {
            // The ON_BRICK flag never survives past one call: a frame on a brick skips gravity and
            // clears it.
            update_gravity();
        } else {
            ON_BRICK = false;
        }
    }

    /**
     * Consumes the first energy_array entry touched by any hitbox and launches the ball into a
     * 15-speed jump.
     */
    public void collect_energy()
    {
        for (int i = 0; i < game.SPAWN_ITEMS.energy_array.size; i++){
            if (game.ALLFIGURES.player_buttom.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_right.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_top.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_left.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_nw.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_ne.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_sw.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_se.overlaps(game.SPAWN_ITEMS.energy_array.get(i))
                    || game.ALLFIGURES.player_rectangle.overlaps(game.SPAWN_ITEMS.energy_array.get(i))){
                game.MAINGAME.explosion_energy_X = game.SPAWN_ITEMS.energy_array.get(i).x;
                game.MAINGAME.explosion_energy_Y = game.SPAWN_ITEMS.energy_array.get(i).y;

                game.MAINGAME.update_animation_explode_energy = 0;
                game.MAINGAME.EXPLODE_ANIMATION_ACTIVE_ENERGY = true;

                // energy_array and scale_energy_array are removed at the same index to stay paired.
                game.SPAWN_ITEMS.energy_array.removeIndex(i);
                game.SPAWN_ITEMS.scale_energy_array.removeIndex(i);

                game.BALL_BEHAVIOR.pull_up_force = 15;
                game.BALL_BEHAVIOR.drag_down_force = 0;
                game.BALL_BEHAVIOR.STOP_GRAVITY = true;
                game.BALL_BEHAVIOR.STOP_BOUNCE_GRAVITY_FLOOR = false;
                // A ball_extra_speed of 3 decays at 0.05 per frame, so the extra push lasts 60
                // frames.
                game.BALL_BEHAVIOR.ball_extra_speed = 3;

                game.MAINGAME.DIVE = false;

                game.SOUNDS.collect_energy.play(game.SOUNDS.VOLUME);
                break;
            }
        }
    }

    /**
     * SPAWN_ITEMS.HEART_ACTIVE lets one spike strip (on top of a brick, under a brick or 161 wide
     * on the floor) be destroyed instead of hitting. It also adds 0.5 to forward speed.
     */
    public void collect_heart()
    {
        for (int i = 0; i < game.SPAWN_ITEMS.heart_array.size; i++){
            if (game.ALLFIGURES.player_buttom.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_right.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_top.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_left.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_nw.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_ne.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_sw.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_se.overlaps(game.SPAWN_ITEMS.heart_array.get(i))
                    || game.ALLFIGURES.player_rectangle.overlaps(game.SPAWN_ITEMS.heart_array.get(i))){
                game.SPAWN_ITEMS.HEART_ACTIVE = true;

                game.MAINGAME.explosion_heart_X = game.SPAWN_ITEMS.heart_array.get(i).x;
                game.MAINGAME.explosion_heart_y = game.SPAWN_ITEMS.heart_array.get(i).y;

                game.MAINGAME.update_animation_explode_heart = 0;
                game.MAINGAME.EXPLODE_ANIMATION_ACTIVE_HEART = true;

                // heart_array and scale_heart_array are removed at the same index to stay paired.
                game.SPAWN_ITEMS.heart_array.removeIndex(i);
                game.SPAWN_ITEMS.scale_heart_array.removeIndex(i);

                game.SOUNDS.collect_heart.play(game.SOUNDS.VOLUME);
                game.SOUNDS.flame_sound.play(game.SOUNDS.VOLUME);
                break;
            }
        }
    }

    /**
     * With SPAWN_ITEMS.HEART_ACTIVE, the first touched spike strip is destroyed, the heart is
     * consumed and spikes_destroyed grows by one. Without it, each touching hitbox ends the run and
     * the loop continues.
     */
    public void spikes_collision()
    {
        // Remove spikes on contact
        for (int i = 0; i < game.ALLFIGURES.spikes_brick_top_array.size; i++) {
            if (game.ALLFIGURES.player_buttom.overlaps(game.ALLFIGURES.spikes_brick_top_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_top_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_top_array.get(i).y;

                    game.MAINGAME.SPIKES_DOWN_ANIMATION = false;
                    game.ALLFIGURES.spikes_brick_top_array.removeIndex(i);

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    break;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }

            if (game.ALLFIGURES.player_top.overlaps(game.ALLFIGURES.spikes_brick_top_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_top_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_top_array.get(i).y;

                    game.MAINGAME.SPIKES_DOWN_ANIMATION = false;
                    game.ALLFIGURES.spikes_brick_top_array.removeIndex(i);

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    break;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }

            if (game.ALLFIGURES.player_left.overlaps(game.ALLFIGURES.spikes_brick_top_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_top_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_top_array.get(i).y;

                    game.MAINGAME.SPIKES_DOWN_ANIMATION = false;
                    game.ALLFIGURES.spikes_brick_top_array.removeIndex(i);

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    break;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }

            if (game.ALLFIGURES.player_right.overlaps(game.ALLFIGURES.spikes_brick_top_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_top_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_top_array.get(i).y;

                    game.ALLFIGURES.spikes_brick_top_array.removeIndex(i);
                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    break;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }
        }

        // Remove spikes on contact
        for (int i = 0; i < game.ALLFIGURES.spikes_brick_bottom_array.size; i++) {
            if (game.ALLFIGURES.player_buttom.overlaps(game.ALLFIGURES.spikes_brick_bottom_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_bottom_array.get(i).x - 17;
                    // Spikes under a brick use y - 30 for explosion_spikes_y, set
                    // SPIKES_DOWN_ANIMATION true, and return instead of break.
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_bottom_array.get(i).y - 30;

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;
                    game.MAINGAME.SPIKES_DOWN_ANIMATION = true;

                    game.ALLFIGURES.spikes_brick_bottom_array.removeIndex(i);

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    return;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }

            if (game.ALLFIGURES.player_top.overlaps(game.ALLFIGURES.spikes_brick_bottom_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_bottom_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_bottom_array.get(i).y - 30;

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;
                    game.MAINGAME.SPIKES_DOWN_ANIMATION = true;

                    game.ALLFIGURES.spikes_brick_bottom_array.removeIndex(i);

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    return;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }

            if (game.ALLFIGURES.player_left.overlaps(game.ALLFIGURES.spikes_brick_bottom_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_bottom_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_bottom_array.get(i).y - 30;

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;
                    game.MAINGAME.SPIKES_DOWN_ANIMATION = true;

                    game.ALLFIGURES.spikes_brick_bottom_array.removeIndex(i);

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    return;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }

            if (game.ALLFIGURES.player_right.overlaps(game.ALLFIGURES.spikes_brick_bottom_array.get(i))) {
                if (game.SPAWN_ITEMS.HEART_ACTIVE) {
                    game.MAINGAME.update_animation_spikes = 0;
                    game.MAINGAME.EXPLODE_SPIKES = true;
                    game.MAINGAME.explosion_spikes_x = game.ALLFIGURES.spikes_brick_bottom_array.get(i).x - 17;
                    game.MAINGAME.explosion_spikes_y = game.ALLFIGURES.spikes_brick_bottom_array.get(i).y - 30;

                    game.SPAWN_ITEMS.HEART_ACTIVE = false;
                    game.MAINGAME.update_animation_explode_heart = 0;
                    game.MAINGAME.SPIKES_DOWN_ANIMATION = true;

                    game.ALLFIGURES.spikes_brick_bottom_array.removeIndex(i);

                    game.SOUNDS.spike_explode.play(game.SOUNDS.VOLUME);
                    game.MAINGAME.spikes_destroyed += 1;
                    return;
                } else {
                    end_run();
                    game.MAINGAME.PLAYER_EXPLODE_ANIMATION = true;
                }
            }
        }
    }

    /**
     * The first touched star is removed with its scale and relights one light.
     */
    public void collect_star()
    {
        for (int i = 0; i < game.SPAWN_ITEMS.star_array.size; i++){
            if (game.ALLFIGURES.player_buttom.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_right.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_top.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_left.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_nw.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_ne.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_sw.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_se.overlaps(game.SPAWN_ITEMS.star_array.get(i))
                    || game.ALLFIGURES.player_rectangle.overlaps(game.SPAWN_ITEMS.star_array.get(i))){

                game.MAINGAME.explosion_star_X = game.SPAWN_ITEMS.star_array.get(i).x;
                game.MAINGAME.explosion_star_Y = game.SPAWN_ITEMS.star_array.get(i).y;

                game.MAINGAME.update_animation_explode_star = 0;
                game.MAINGAME.EXPLODE_ANIMATION_ACTIVE_STAR = true;

                game.SPAWN_ITEMS.star_array.removeIndex(i);
                game.SPAWN_ITEMS.scale_star_array.removeIndex(i);

                game.SOUNDS.collect_star.play(game.SOUNDS.VOLUME);

                // lights_active is capped at 5. From 0, five stars add 1.0 to scale_light. After
                // the cap, only the timer resets.
                if (game.LIGHTS.lights_active < 5){
                    game.LIGHTS.lights_active += 1;
                    game.LIGHTS.lights_timer = 0;
                    game.LIGHTS.scale_light += 0.2f;
                }
                else{
                    game.LIGHTS.lights_timer = 0;
                }
                break;
            }
        }
    }

    /**
     * Collisions are tested against hitboxes still at last frame's position. They are moved only
     * after all checks.
     */
    public void update() {


        update_forward();
        block_collision();
        floor_collision();
        collect_star();
        collect_energy();
        spikes_collision();
        collect_heart();

        // player_top is highest (+31) and player_buttom is lowest (+5). player_left and
        // player_right sit left and right at height +18.
        game.ALLFIGURES.player_rectangle.setPosition(ball_x, ball_y);
        game.ALLFIGURES.player_top.setPosition(ball_x - 6, ball_y + 31);
        game.ALLFIGURES.player_buttom.setPosition(ball_x - 6, ball_y + 5);
        game.ALLFIGURES.player_left.setPosition(ball_x - 18, ball_y + 18);
        game.ALLFIGURES.player_right.setPosition(ball_x + 7, ball_y + 18);
        game.ALLFIGURES.player_nw.setPosition(ball_x - 13, ball_y + 27);
        game.ALLFIGURES.player_ne.setPosition(ball_x + 2, ball_y + 27);
        game.ALLFIGURES.player_sw.setPosition(ball_x - 13, ball_y + 9);
        game.ALLFIGURES.player_se.setPosition(ball_x + 2, ball_y + 9);
        game.ALLFIGURES.hitbox_player_ground.setPosition(ball_x - 10, ball_y - 15);

    }
}
