/*
 * Builds and prunes a side-scrolling course around the ball. Each placed piece is kept as
 * rectangles in blocks_array, hazard strips go in separate spike lists, and some pieces also get a
 * static Box2D body in game.MAINGAME.world. The spawner seeds a zero-size block once, then hands
 * off to the level engine. Every add method reads the level engine's Y_VAL_ARRAY entry at
 * add_next_level_object and places its piece 500 units ahead of ball_x, but only when that point
 * lies right of the last rectangle's right edge; it advances the index only when it succeeds. The
 * trail methods drop fading dots behind both players. remove_rectangles and remove_bodies each
 * drop at most one left-behind item per list per call, and move_bodies_platform_animation lifts
 * bodies marked by their angle.
 */
package com.solvator.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

/**
 * Rectangles and Box2D bodies share one coordinate space with ball_x, because each body is placed
 * at its rectangle's coordinates plus fixed offsets.
 */
public class AllFigures {

    /**
     * Root object, set once in the constructor. Through it this class reaches the ball position,
     * level engine, item spawner, score, multiplayer state and the Box2D world.
     */
    MelreRenMain game;

    float block_x_diff = 0f;
    /**
     * Scratch values that every add method overwrites. temp_x feeds the spacing check.
     * add_blank_block builds its block from temp_width, so a code outside 1 to 5 keeps whatever
     * width the previous add method left, for example 80 after add_block_80.
     */
    float temp_x;
    float temp_y;
    float temp_width;
    float temp_hight;

    /**
     * Reused buffer that world.getBodies refills on each pass of remove_bodies and
     * move_bodies_platform_animation, so no new Array is made per call.
     */
    Array<Body> bodies = new Array<>();
    FixtureDef fixtureDef = new FixtureDef();

    /**
     * game.scrw must already hold the screen width here: the floor copies it once and does not
     * follow later changes.
     */
    AllFigures(MelreRenMain GAME){
        game = GAME;
        // Only sizes are fixed here. The player rectangle and its probes all start at the origin,
        // and nothing in this class moves them.
        player_rectangle = new Rectangle(0,0,25,25);
        player_left = new Rectangle(0,0,6,6);
        player_right = new Rectangle(0,0,6,6);
        player_top = new Rectangle(0,0,6,6);
        player_buttom = new Rectangle(0,0,6,6);

        // Four 6x6 corner probes that go with the four 6x6 side probes above.
        player_nw = new Rectangle(0,0,6,6);
        player_ne = new Rectangle(0,0,6,6);
        player_sw = new Rectangle(0,0,6,6);
        player_se = new Rectangle(0,0,6,6);

        hitbox_player_ground = new Rectangle(0,0,5,5);

        blocks_array = new Array<>();
        // The floor runs from y 0 to 80. That is why ground spike strips and the lower floor
        // bricks are placed at y 80, right on its top edge.
        blocks_floor = new Rectangle(0,0,game.scrw,80);
        spikes_brick_top_array = new Array<>();
        spikes_brick_bottom_array = new Array<>();

        path_array = new Array<>();
        fade_out_path_array = new Array<>();
        path_array_p2 = new Array<>();
        fade_out_path_array_p2 = new Array<>();

        stop_timer = 0f;

        // Starts false so the first spawner call seeds blocks_array before any add method runs its
        // size check.
        FIRST_BLOCK_ADDED = false;
    }

    Rectangle player_rectangle;
    Rectangle player_left;
    Rectangle player_right;
    Rectangle player_top;
    Rectangle player_buttom;

    Rectangle player_nw;
    Rectangle player_ne;
    Rectangle player_sw;
    Rectangle player_se;

    Rectangle hitbox_player_ground;
    /**
     * Every piece appends here in placement order. Only the last entry matters for spacing: each
     * add method compares ball_x + 500 with that entry's x + width. When a piece adds several
     * rectangles, the one added last gates the next piece.
     */
    Array<Rectangle> blocks_array;
    Rectangle blocks_floor;
    /**
     * Spike strips are 160x20 and kept outside blocks_array, so they never take part in the
     * spacing check. Top strips sit on a brick's upper face; bottom strips start 32 below a
     * brick's y.
     */
    Array<Rectangle> spikes_brick_top_array;
    Array<Rectangle> spikes_brick_bottom_array;

    /**
     * Trail dots for the local ball. Index i of fade_out_path_array holds the fade value for dot
     * i, starting at 1, so the two arrays must grow and shrink together.
     */
    Array<Rectangle> path_array;
    Array<Float>  fade_out_path_array;
    /**
     * x of the newest local trail dot, including its 5-unit offset. The next dot waits until
     * ball_x passes this value by more than 18.
     */
    float temp_path_x;
    /**
     * Opponent trail, kept in parallel with fade_out_path_array_p2 the same way as the local
     * trail.
     */
    Array<Rectangle> path_array_p2;
    Array<Float>  fade_out_path_array_p2;
    float temp_path_x_P2;

    float stop_timer;

    boolean FIRST_BLOCK_ADDED;

    /**
     * Until the seed block exists, every add method would skip because blocks_array is empty, so
     * the first call only seeds it. After that, level_creator runs only while
     * DISTANCE_SCORE.points is above zero; at zero or below nothing is placed.
     */
    public void spawner(){
        if (FIRST_BLOCK_ADDED == true){

                    if (game.DISTANCE_SCORE.points > 0) {
                            game.LEVEL_ENGINE.level_creator();
                    }
                }
                else {
                    add_first_block();
                }
    }

    /**
     * The zero-size rectangle at the origin has a right edge of 0. The first real piece is
     * therefore accepted as soon as ball_x + 500 exceeds 0, that is, once ball_x is above -500.
     */
    public void add_first_block(){
        Rectangle first_block;
        first_block = new Rectangle();
        first_block.height =0;
        first_block.width = 0;
        first_block.x = 0;
        first_block.y = 0;
        blocks_array.add(first_block);
        FIRST_BLOCK_ADDED = true;
    }

    /**
     * Here the Y_VAL_ARRAY entry is read as a gap-width code, not a height: codes 1 to 5 give
     * widths 159, 200, 300, 400 and 500. The block has zero height, no physics body and a fixed y
     * of 200, so it only pushes the spacing edge further right.
     */
    public void add_blank_block(){
                if (game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object) == 1){ temp_width = 159;}
                if (game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object) == 2){ temp_width = 200; }
                if (game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object) == 3){ temp_width = 300; }
                if (game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object) == 4){ temp_width = 400; }
                if (game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object) == 5){ temp_width = 500;}
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = 200;

                // Example: ball_x 1000 gives temp_x 1500. If the last block sits at x 1300 with
                // width 160, its edge is 1460, so the block is added and the index advances. With
                // ball_x 900, 1400 is not past 1460, so nothing changes, the index included.
                if ( blocks_array.size >= 1) {
                    if (temp_x > blocks_array.get(blocks_array.size - 1).x + blocks_array.get(blocks_array.size - 1).width) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = temp_width;
                        block.x = temp_x;
                        block.y = temp_y;
                        blocks_array.add(block);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A 160x40 brick with a body and a 20-high spike strip on its top face. Its y comes from the
     * current Y_VAL_ARRAY entry.
     */
    public void add_spikes_brick_top(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        // add_shape_to_block subtracts 2 from x, so the body centre lands at
                        // block.x + 81, block.y + 18. That is close to the rectangle's own centre
                        // at x + 80, y + 20.
                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);

                        Rectangle spike_special_rect;
                        spike_special_rect = new Rectangle();
                        spike_special_rect.x = block.x ;
                        // The strip starts at the brick's top edge, y + 40, and reaches y + 60.
                        spike_special_rect.y = block.y +  block.height ;
                        spike_special_rect.width = 160;
                        spike_special_rect.height = 20;
                        spikes_brick_top_array.add(spike_special_rect);

                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A brick with a body, a spike strip hanging below it, and a 161x26 ground strip on the floor
     * under the same x.
     */
    public void add_spikes_brick_bottom(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1) {
                    if (temp_x > blocks_array.get(blocks_array.size - 1).x + blocks_array.get(blocks_array.size - 1).width) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);


                        Rectangle spike_special_rect;
                        spike_special_rect = new Rectangle();
                        spike_special_rect.x = block.x;
                        // Example: for a brick at y 300 the strip covers 268 to 288, leaving 12
                        // units between the strip's top and the brick's bottom.
                        spike_special_rect.y = block.y - 32;
                        spike_special_rect.width = 160;
                        spike_special_rect.height = 20;
                        spikes_brick_bottom_array.add(spike_special_rect);

                        Rectangle block2;
                        block2 = new Rectangle();
                        block2.width = 161;
                        block2.height = 26;
                        // The chained assignment writes ball_x + 500 into block.x again, which is
                        // unchanged since ball_x is read again, and block2 takes the same x.
                        block2.x = block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block2.y = 80;
                        // The ground strip goes into blocks_array rather than a spike list and
                        // gets no body. Being added last, its right edge at x + 161 gates the next
                        // piece.
                        blocks_array.add(block2);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * The same 160x40 brick with a body as add_block_C, plus a star handed the brick's x, y and
     * height.
     */
    public void add_block_with_star(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1) {
                    if (temp_x > blocks_array.get(blocks_array.size - 1).x + blocks_array.get(blocks_array.size - 1).width) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);

                        blocks_array.add(block);
                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);
                        game.SPAWN_ITEMS.spawn_new_star(block.x,block.y, block.height);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * An 80x80 square. Its body offsets 43 and 40 give a centre of x + 41, y + 40 after the 2-unit
     * shift, close to the square's centre at x + 40, y + 40.
     */
    public void add_block_80(){
                temp_width = 80;
                temp_hight = 80;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);

                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 80;
                        block.height = 80;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);
                        game.ALLFIGURES.add_shape_to_block ( (block.x+43 ) , ( block.y+40 ), block.width, block.height);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A plain 160x40 brick with a body, using the same offsets as the other 160x40 pieces.
     */
    public void add_block_C(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1) {
                    if (temp_x > blocks_array.get(blocks_array.size - 1).x + blocks_array.get(blocks_array.size - 1).width) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);
                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A 159-wide brick that gets no Box2D body from this class, with an energy item spawned at its
     * x and y.
     */
    public void add_blocks_H(){
                temp_width = 159;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 159;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);
                        game.SPAWN_ITEMS.spawn_new_energy(block.x,block.y);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A brick with a body, plus a 161x26 ground strip at y 80 under it. The strip has no body and,
     * as the last entry, gates the next piece.
     */
    public void add_blocks_J(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);

                        Rectangle block2;
                        block2 = new Rectangle();
                        block2.width = 161;
                        block2.height = 26;
                        block2.x = block.x;
                        block2.y = 80;
                        blocks_array.add(block2);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * Two bricks with bodies stacked 200 apart, with a spike strip hanging under the upper one.
     * Example: for y 150 the lower brick spans 150 to 190, the upper 350 to 390, and the strip 318
     * to 338.
     */
    public void add_blocks_k(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);

                        Rectangle block2;
                        block2 = new Rectangle();
                        block2.width = 160;
                        block2.height = 40;
                        block2.x = block.x;
                        // The upper brick is added last, so its right edge, the same x + 160,
                        // gates the next piece.
                        block2.y = block.y + 200;
                        blocks_array.add(block2);

                        game.ALLFIGURES.add_shape_to_block ( (block2.x+83 ) , ( block2.y+18 ), block2.width, block2.height);


                        Rectangle spike_special_rect;
                        spike_special_rect = new Rectangle();
                        spike_special_rect.x = block2.x ;
                        spike_special_rect.y = block2.y - 32 ;
                        spike_special_rect.width = 160;
                        spike_special_rect.height = 20;
                        spikes_brick_bottom_array.add(spike_special_rect);

                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * Like add_blocks_k, except that the spikes hang under the lower brick instead of the upper
     * one, and a ground strip at y 80 is added last and gates spacing.
     */
    public void add_blocks_L(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);

                        Rectangle spike_special_rect;
                        spike_special_rect = new Rectangle();
                        spike_special_rect.x = block.x ;
                        spike_special_rect.y = block.y -32 ;
                        spike_special_rect.width = 160;
                        spike_special_rect.height = 20;
                        spikes_brick_bottom_array.add(spike_special_rect);

                        Rectangle block2;
                        block2 = new Rectangle();
                        block2.width = 160;
                        block2.height = 40;
                        block2.x = block.x;
                        block2.y = block.y + 200;
                        blocks_array.add(block2);

                        game.ALLFIGURES.add_shape_to_block ( (block2.x+83 ) , ( block2.y+18 ), block2.width, block2.height);

                        Rectangle spikes_ground;
                        spikes_ground = new Rectangle();
                        spikes_ground.width = 161;
                        spikes_ground.height = 26;
                        spikes_ground.x = block.x;
                        spikes_ground.y = 80;
                        blocks_array.add(spikes_ground);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A raised brick with top spikes over a two-brick stack on the floor. The stack's bricks span
     * 80 to 120 and 120 to 160, and all three bricks get bodies.
     */
    public void add_blocks_M(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);

                        Rectangle spike_special_rect;
                        spike_special_rect = new Rectangle();
                        spike_special_rect.x = block.x;
                        spike_special_rect.y = block.y +  block.height ;
                        spike_special_rect.width = 160;
                        spike_special_rect.height = 20;
                        spikes_brick_top_array.add(spike_special_rect);

                        Rectangle block2;
                        block2 = new Rectangle();
                        block2.width = 160;
                        block2.height = 40;
                        block2.x = block.x;
                        block2.y = 80;
                        blocks_array.add(block2);

                        game.ALLFIGURES.add_shape_to_block ( (block2.x+83 ) , ( block2.y+18 ), block2.width, block2.height);

                        Rectangle block3;
                        block3 = new Rectangle();
                        block3.width = 160;
                        block3.height = 40;
                        block3.x = block.x;
                        // Stacks directly on block2: 80 + 40 gives y 120.
                        block3.y = block2.y + block2.height ;
                        blocks_array.add(block3);

                        game.ALLFIGURES.add_shape_to_block ( (block3.x+83 ) , ( block3.y+18 ), block3.width, block3.height);


                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A 50-wide, zero-height spacer at y 200 with no body. Its only effect in blocks_array is to
     * move the spacing edge 50 units past its x.
     */
    public void add_blocks_N(){
                temp_width = 50;
                temp_hight = 0;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = 200;
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 50;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = 200;
                        blocks_array.add(block);

                        Rectangle block2;
                        block2 = new Rectangle();
                        block2.width = 20;
                        block2.height = 1280;
                        block2.x = block.x;
                        block2.y = 0;

                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A 160x39 brick whose body is a marked moving platform. With the 2-unit shift the body centre
     * sits at x + 78, y + 73, while the rectangle spans y to y + 39. Only the body is lifted
     * later; this rectangle stays where it is.
     */
    public void add_blocks_Y(){
                temp_width = 160;
                temp_hight = 39;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1){
                    if ( temp_x > blocks_array.get(blocks_array.size-1).x + blocks_array.get(blocks_array.size-1).width ) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 39;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                        blocks_array.add(block);

                        game.ALLFIGURES.add_shape_to_block_moving_platform ( (block.x+80 ) , ( block.y + 73 ), block.width, block.height);

                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }


    /**
     * The same brick-with-body layout as add_block_with_star, spawning a heart instead.
     */
    public void add_block_with_heart(){
                temp_width = 160;
                temp_hight = 40;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);
                if ( blocks_array.size >= 1) {
                    if (temp_x > blocks_array.get(blocks_array.size - 1).x + blocks_array.get(blocks_array.size - 1).width) {
                        Rectangle block;
                        block = new Rectangle();
                        block.width = 160;
                        block.height = 40;
                        block.x = game.BALL_BEHAVIOR.ball_x + 500;
                        block.y = game.LEVEL_ENGINE.Y_VAL_ARRAY.get(game.LEVEL_ENGINE.add_next_level_object);

                        blocks_array.add(block);
                        game.ALLFIGURES.add_shape_to_block ( (block.x+83 ) , ( block.y+18 ), block.width, block.height);
                        game.SPAWN_ITEMS.spawn_new_heart(block.x,block.y, block.height);

                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * A standalone 161x26 ground strip at y 80 with no body. It advances add_next_level_object
     * without reading that entry's value.
     */
    public void add_spikes_ground(){
                temp_width = 161;
                temp_hight = 26;
                temp_x = game.BALL_BEHAVIOR.ball_x + 500;
                temp_y = 80;
                if ( blocks_array.size >= 1) {
                    if (temp_x > blocks_array.get(blocks_array.size - 1).x + blocks_array.get(blocks_array.size - 1).width) {
                        Rectangle spike_rect;
                        spike_rect = new Rectangle();
                        spike_rect.width = 161;
                        spike_rect.height = 26;
                        spike_rect.y = 80;
                        spike_rect.x = game.BALL_BEHAVIOR.ball_x + 500;
                        blocks_array.add(spike_rect);
                        game.LEVEL_ENGINE.add_next_level_object++;
                    }
                }
    }

    /**
     * X and Y are the intended body centre, with X shifted 2 units left before use. The fixture is
     * built straight from the shape with density 0, so fixtureDef's values do not reach it.
     */
    public void add_shape_to_block( float X, float Y, float W, float H) {
        // Create our body definition and set its world position
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set((X-2), Y);
        // Create a body from the defintion and add it to the world
        Body bodyd = game.MAINGAME.world.createBody(bodyDef);
        bodyd.setGravityScale(0);

        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so a 160x40 call uses 80 and 20 and the box covers the full
        // 160x40.
        shape.setAsBox( W/2, H/2);

        fixtureDef.shape = shape;
        fixtureDef.density = 1f;

        bodyd.createFixture( shape, 0.0f);
        // Box2D copies the shape into the fixture, so the native shape can be freed right away;
        // skipping dispose would leak native memory.
        shape.dispose();
    }

    /**
     * Builds the same static box as add_shape_to_block, except for the 0.001-radian angle.
     * move_bodies_platform_animation matches that exact angle to find these bodies, and within
     * this class only this method and that one set it.
     */
    public void add_shape_to_block_moving_platform( float X, float Y, float W, float H) {

        // Create our body definition and set its world position
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set((X-2), Y);
        // The angle marks the body as a moving platform
        bodyDef.angle=(0.001f);

        Body bodyd = game.MAINGAME.world.createBody(bodyDef);

        bodyd.setGravityScale(0);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox( W/2, H/2);

        fixtureDef.shape = shape;
        fixtureDef.density = 1f;

        bodyd.createFixture( shape, 0.0f);
        shape.dispose();

    }

    /**
     * The first dot sits exactly at the ball. Later dots are offset by 5 and 12, and one is added
     * only after ball_x passes the previous dot's x by more than 18. Example: first dot at 100;
     * ball_x 119 gives a dot at 124; the next needs ball_x above 142. Dots therefore end up about
     * 23 units apart.
     */
    public void add_player_path(){

        if ( path_array.size > 0){

            if ( game.BALL_BEHAVIOR.ball_x > temp_path_x + 18 ) {

                Rectangle path;
                path = new Rectangle();
                path.width = 8;
                path.height = 8;
                path.x = game.BALL_BEHAVIOR.ball_x + 5;
                path.y = game.BALL_BEHAVIOR.ball_y + 12;
                path_array.add(path);
                fade_out_path_array.add(1f);
                temp_path_x = path.x;
            }
        }
        else {
            Rectangle path;
            path = new Rectangle();
            path.width = 8;
            path.height = 8;
            path.x = game.BALL_BEHAVIOR.ball_x;
            path.y = game.BALL_BEHAVIOR.ball_y;
            path_array.add(path);
            fade_out_path_array.add(1f);

            temp_path_x = path.x;

        }
    }

    /**
     * Does nothing unless a multiplayer game is on, OPPONENT_DEAD is not 1 and
     * CONNECTED_STATE_OPPONENT is 1. While it is skipped, temp_path_x_P2 holds its old value, so
     * the first dot after resuming appears once opponent_x passes that value plus 18.
     */
    public void add_player2_patch() {
           if ( game.MULTIPLAYER.MULTIPLAYER_GAME_ON && game.MULTIPLAYER.OPPONENT_DEAD != 1 && game.MULTIPLAYER.CONNECTED_STATE_OPPONENT == 1) {

            if (path_array_p2.size > 0) {

                if (game.MULTIPLAYER.opponent_x > temp_path_x_P2 + 18) {

                    Rectangle path;
                    path = new Rectangle();
                    path.width = 8;
                    path.height = 8;
                    path.x = game.MULTIPLAYER.opponent_x + 5;
                    path.y = game.MULTIPLAYER.opponent_y + 12;
                    path_array_p2.add(path);
                    fade_out_path_array_p2.add(1f);
                    temp_path_x_P2 = path.x;
                }
            } else {
                Rectangle path;
                path = new Rectangle();
                path.width = 8;
                path.height = 8;
                path.x = game.MULTIPLAYER.opponent_x;
                path.y = game.MULTIPLAYER.opponent_y;
                path_array_p2.add(path);
                fade_out_path_array_p2.add(1f);
                temp_path_x_P2 = path.x;
            }

        }
    }

    /**
     * Each list loses at most one rectangle per call: the first one found more than 1500 units
     * left of the ball. A backlog is therefore cleared over several calls.
     */
    public void remove_rectangles(){
         for (int i=0;i<game.SPAWN_ITEMS.star_array.size;i++){
                if ( game.SPAWN_ITEMS.star_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 1500){
                    // Star and scale arrays are parallel, so both lose the same index. The break
                    // matters because removeIndex shifts later entries left, and continuing the
                    // loop would skip the element that moved into slot i.
                    game.SPAWN_ITEMS.star_array.removeIndex(i);
                    game.SPAWN_ITEMS.scale_star_array.removeIndex(i);
                    break;
                }
            }

         for (int i=0;i<game.SPAWN_ITEMS.energy_array.size;i++){
                if ( game.SPAWN_ITEMS.energy_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 1500){
                    game.SPAWN_ITEMS.energy_array.removeIndex(i);
                    game.SPAWN_ITEMS.scale_energy_array.removeIndex(i);
                  break;
                 }
            }

        // Uses the same 1500-unit margin and the same break for the course rectangles and both
        // spike lists.
        for (int i=0;i<game.ALLFIGURES.blocks_array.size;i++){
            if (game.ALLFIGURES.blocks_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 1500){
                game.ALLFIGURES.blocks_array.removeIndex(i);
                break;
            }
        }

        for (int i=0;i<game.ALLFIGURES.spikes_brick_bottom_array.size;i++){
            if (game.ALLFIGURES.spikes_brick_bottom_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 1500){
                game.ALLFIGURES.spikes_brick_bottom_array.removeIndex(i);
                break;
            }
        }

        for (int i=0;i<game.ALLFIGURES.spikes_brick_top_array.size;i++){
            if (game.ALLFIGURES.spikes_brick_top_array.get(i).x < game.BALL_BEHAVIOR.ball_x - 1500){
                game.ALLFIGURES.spikes_brick_top_array.removeIndex(i);
                break;
            }
        }

    }

    /**
     * Bodies are dropped at only 200 units behind the ball, far sooner than the rectangles at
     * 1500. At most one body is destroyed per call.
     */
    public void remove_bodies(){
        game.MAINGAME.world.getBodies(bodies);
        for (Body bod : bodies) {
          if (bod.getPosition().x < game.BALL_BEHAVIOR.ball_x - 200) {
            // Box2D refuses body destruction while the world is locked during a step, so this must
            // run outside world.step. The break stops the loop right after destroying, so nothing
            // else in the snapshot is touched on this pass.
            game.MAINGAME.world.destroyBody(bod);
            break;
          }
        }
    }

    /**
     * Lifts every marked platform body that is less than 200 units ahead of the ball, or anywhere
     * behind it, by 2 units per call with no upper limit. For example, 30 calls raise one by 60
     * units.
     */
    public void move_bodies_platform_animation(){

        game.MAINGAME.world.getBodies(bodies);
        for (Body body : bodies){

            // Exact equality holds because the angle is only ever set from this same float
            // literal.
            if ( body.getAngle() == 0.001f) {
                if (body.getPosition().x < game.BALL_BEHAVIOR.ball_x + 200) {
                    float get_x = body.getPosition().x;
                    float get_y = body.getPosition().y + 2f;
                    // Passing 0.001f again keeps the marker angle, so the body is still matched on
                    // the next call.
                    body.setTransform(get_x, get_y, 0.001f);
                }
            }
        }
    }

}
