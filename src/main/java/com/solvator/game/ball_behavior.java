package com.melreren.maseapps;

/**
 * Per-frame movement and collision for the player. update() runs the steps in a fixed order and
 * only then moves every hitbox to the new x and y.
 */
public class PlayerController {

    GameScreen game;

    /**
     * speedX starts at 6 units per frame. recoilX and recoilY decay by 0.05 per frame back to
     * zero.
     */
    float velocityY = 0, jumpSpeed = 0, speedX = 6, recoilX = 0, recoilY = 0, offsetY = 0, x, y;
    int frame;
    boolean dead, jumping, stunned, hitPending, inAir, landed;

    PlayerController(GameScreen g){
        this.game = g;

        // Starts left of centre by 25. For example, a screenWidth of 1280 gives x = 615.
        this.x = game.screenWidth/2f - 25;
        this.y = 0;
        frame = 0;

        dead = false;
        jumping = false;
        stunned = false;
        hitPending = false;
        inAir = false;
        landed = false;
    }

    /**
     * One frame of vertical motion: either gravity or the jump impulse, never both in one call. A
     * jump ending here gets no gravity until the next call.
     */
    public void updateVertical()
    {
        // Stop gravity if jumping to allow velocity to take over
        if (!jumping){
            // y grows upward because velocityY is subtracted. From the landing value -2, gravity
            // of 0.45 per frame turns it downward after five frames.
            y -= velocityY;
            velocityY += 0.45f;
        }

        // Rise while a jump is in progress
        if (jumping)
        {
            // A jump started at 15 (see bounceOffSpring) lasts 30 frames and rises 15 + 14.5 + ...
            // + 0.5 = 232.5 units.
            y += jumpSpeed;

            // Gradually decrease until 0
            if (jumpSpeed > 0)
                jumpSpeed -= 0.5;

            // Make sure all movement stops once 0 or less
            if (jumpSpeed <= 0)
            {
                // The clamp keeps jumpSpeed from going negative when it is not a multiple of 0.5.
                jumpSpeed = 0;
                jumping = false;
            }
        }
    }

    /**
     * While alive, x advances every frame. After death x stays put and only speedX bleeds off, at
     * 0.026 per frame, so 6 reaches zero in about 231 frames.
     */
    public void updateHorizontal()
    {
        // Recoil recovery timer
        if (!dead) {
            if (recoilX > 0) {
                recoilX -= 0.05f;
            } else {
                // A decrement can undershoot by up to 0.05. This zeroes it on the following frame.
                recoilX = 0;
            }
            if (recoilY > 0) {
                recoilY -= 0.05f;
            } else {
                recoilY = 0;
            }
        }

        // Move the player forward across the tiles
        if (!dead)
        {
            // While objects.ready is set by grabItem, 0.5 is added per frame: 6 + 0.5 = 6.5 with
            // no recoil or offset.
            if (!game.objects.ready)
                x += speedX + recoilX + offsetY;
            else
                x += speedX + recoilX + 0.5f + offsetY;

        }
        else
        {
            if (speedX > 0)
                speedX -= 0.026f;
            else
                speedX = 0;
        }
    }

    /**
     * A landing set here is read only by the next frame's checkCollisions, which skips one gravity
     * step and clears it.
     */
    public void landOnGround()
    {
        if (game.playfield.hitboxF.a(game.playfield.groundBounds)) {
            this.y = game.playfield.groundBounds.f + game.playfield.groundBounds.h;
            frame = 0;
            landed = true;
            velocityY = -2;
        }
    }

    /**
     * The first pass handles contact with g 161 obstacles and side or head hits on g 160 and 80.
     * The second pass snaps onto them from above. Gravity runs last, only if no landing was
     * recorded.
     */
    public void checkCollisions()
    {
        // Check collision with blocks and sides of the holes
        for (int i = 0; i < game.playfield.obstacles.f; i++) {
            if (game.playfield.hitboxF.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxD.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxE.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxC.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxG.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxH.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxI.a(game.playfield.obstacles.get(i))
                    || game.playfield.hitboxJ.a(game.playfield.obstacles.get(i))
                    || game.playfield.playerBounds.a(game.playfield.obstacles.get(i)))
            {
                // Without objects.ready, a g 161 obstacle only flags a hit. With it, the obstacle
                // is removed, ready is consumed and the sound plays.
                if (game.playfield.obstacles.get(i).g == 161 && !game.objects.ready) {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                } else if (game.playfield.obstacles.get(i).g == 161 && game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    // touchX is placed 17 left of e, the same offset hitEnemy uses.
                    game.physics.touchX = game.playfield.obstacles.get(i).e - 17;
                    game.physics.touchY = game.playfield.obstacles.get(i).f;

                    game.playfield.obstacles.s(i);
                    game.objects.ready = false;

                    game.physics.verticalSpeed = 0;
                    game.hitboxes.body.M(0, -500);

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                }
            }

            // Every branch breaks, so at most one obstacle is resolved per frame, and only by its
            // first matching case.
            if (game.playfield.obstacles.get(i).g == 160 || game.playfield.obstacles.get(i).g == 80) {
                // hitboxE sits highest (y + 31), so this is a head contact. The jump ends and its
                // remaining speed plus one becomes falling speed, e.g. jumpSpeed 10 gives
                // velocityY 11.
                if (game.playfield.hitboxE.a(game.playfield.obstacles.get(i))) {
                    jumping = false;
                    velocityY = jumpSpeed + 1;
                    break;
                } else if (game.playfield.hitboxH.a(game.playfield.obstacles.get(i))
                        && !(game.playfield.obstacles.get(i).g == 80 && game.playfield.obstacles.get(i).h == 80)) {
                    jumping = false;
                    velocityY = jumpSpeed + 1;
                    break;
                }
                else if (!game.playfield.hitboxH.a(game.playfield.obstacles.get(i))
                        && (game.playfield.hitboxI.a(game.playfield.obstacles.get(i))
                        || (game.playfield.hitboxJ.a(game.playfield.obstacles.get(i))))) {
                    // hitboxI and hitboxJ sit low (y + 9). Touching with them but not with hitboxH
                    // counts as a landing.
                    landed = true;
                    velocityY = -2;
                    break;
                }
                // Touching the side of a small 80x80 block, or hitting a block from the right side
                else if (game.playfield.hitboxH.a(game.playfield.obstacles.get(i))
                        || game.playfield.hitboxD.a(game.playfield.obstacles.get(i))) {
                    // Setting dead stops forward movement in updateHorizontal from the next frame
                    // on.
                    hitPending = true;
                    inAir = false;

                    dead = true;
                    game.physics.hit = true;
                    game.physics.shaking = true;
                    break;
                }
            }
        }

        // Check for the ground as long as it is a tile
        for (int i = 0; i < game.playfield.obstacles.f; i++) {
            // There is no break, so with several overlaps the last matching obstacle decides y.
            if (game.playfield.obstacles.get(i).g == 160
                    || game.playfield.obstacles.get(i).g == 80){
                if (game.playfield.hitboxF.a(game.playfield.obstacles.get(i))) {
                    this.y = game.playfield.obstacles.get(i).f + game.playfield.obstacles.get(i).h;
                    landed = true;
                    velocityY = -2;
                }
            }
        }

        // Gravity
        if (!landed) {
            // The landed flag never survives past one call: a landed frame skips gravity and
            // clears it.
            updateVertical();
        } else {
            landed = false;
        }
    }

    /**
     * Consumes the first midRects entry touched by any hitbox and launches game.ball into a
     * 15-speed jump.
     */
    public void bounceOffSpring()
    {
        for (int i = 0; i < game.objects.midRects.f; i++){
            if (game.playfield.hitboxF.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxD.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxE.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxC.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxG.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxH.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxI.a(game.objects.midRects.get(i))
                    || game.playfield.hitboxJ.a(game.objects.midRects.get(i))
                    || game.playfield.playerBounds.a(game.objects.midRects.get(i))){
                game.physics.pauseX = game.objects.midRects.get(i).e;
                game.physics.pauseY = game.objects.midRects.get(i).f;

                game.physics.sinkSpeed = 0;
                game.physics.sinking = true;

                // midRects and midAlphas are removed at the same index to stay paired.
                game.objects.midRects.s(i);
                game.objects.midAlphas.s(i);

                game.ball.jumpSpeed = 15;
                game.ball.velocityY = 0;
                game.ball.jumping = true;
                game.ball.stunned = false;
                // A recoilX of 3 decays at 0.05 per frame, so the extra push lasts 60 frames.
                game.ball.recoilX = 3;

                game.physics.canJump = false;

                game.audio.energySound.m(game.audio.volume);
                break;
            }
        }
    }

    /**
     * objects.ready lets one floor spike, upper block or g 161 obstacle be destroyed instead of
     * hitting. It also adds 0.5 to forward speed.
     */
    public void grabItem()
    {
        for (int i = 0; i < game.objects.bottomRects.f; i++){
            if (game.playfield.hitboxF.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxD.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxE.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxC.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxG.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxH.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxI.a(game.objects.bottomRects.get(i))
                    || game.playfield.hitboxJ.a(game.objects.bottomRects.get(i))
                    || game.playfield.playerBounds.a(game.objects.bottomRects.get(i))){
                game.objects.ready = true;

                game.physics.hudX = game.objects.bottomRects.get(i).e;
                game.physics.hudY = game.objects.bottomRects.get(i).f;

                game.physics.verticalSpeed = 0;
                game.physics.dropping = true;

                // bottomRects and bottomAlphas are removed at the same index to stay paired.
                game.objects.bottomRects.s(i);
                game.objects.bottomAlphas.s(i);

                game.audio.collectSoundOne.m(game.audio.volume);
                game.audio.flameSound.m(game.audio.volume);
                break;
            }
        }
    }

    /**
     * With objects.ready, the first touched spike or block is destroyed, ready is consumed and
     * hits grows by one. Without it, each touching hitbox flags a hit and the loop continues.
     */
    public void hitEnemy()
    {
        // Remove spikes on contact
        for (int i = 0; i < game.playfield.floorSpikes.f; i++) {
            if (game.playfield.hitboxF.a(game.playfield.floorSpikes.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.floorSpikes.get(i).e - 17;
                    game.physics.touchY = game.playfield.floorSpikes.get(i).f;

                    game.physics.grounded = false;
                    game.playfield.floorSpikes.s(i);

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    break;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }

            if (game.playfield.hitboxE.a(game.playfield.floorSpikes.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.floorSpikes.get(i).e - 17;
                    game.physics.touchY = game.playfield.floorSpikes.get(i).f;

                    game.physics.grounded = false;
                    game.playfield.floorSpikes.s(i);

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    break;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }

            if (game.playfield.hitboxC.a(game.playfield.floorSpikes.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.floorSpikes.get(i).e - 17;
                    game.physics.touchY = game.playfield.floorSpikes.get(i).f;

                    game.physics.grounded = false;
                    game.playfield.floorSpikes.s(i);

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    break;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }

            if (game.playfield.hitboxD.a(game.playfield.floorSpikes.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.floorSpikes.get(i).e - 17;
                    game.physics.touchY = game.playfield.floorSpikes.get(i).f;

                    game.playfield.floorSpikes.s(i);
                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    break;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }
        }

        // Remove spikes on contact
        for (int i = 0; i < game.playfield.upperBlocks.f; i++) {
            if (game.playfield.hitboxF.a(game.playfield.upperBlocks.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.upperBlocks.get(i).e - 17;
                    // Upper blocks use f - 30 for touchY, set grounded true, and return instead of
                    // break.
                    game.physics.touchY = game.playfield.upperBlocks.get(i).f - 30;

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;
                    game.physics.grounded = true;

                    game.playfield.upperBlocks.s(i);

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    return;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }

            if (game.playfield.hitboxE.a(game.playfield.upperBlocks.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.upperBlocks.get(i).e - 17;
                    game.physics.touchY = game.playfield.upperBlocks.get(i).f - 30;

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;
                    game.physics.grounded = true;

                    game.playfield.upperBlocks.s(i);

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    return;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }

            if (game.playfield.hitboxC.a(game.playfield.upperBlocks.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.upperBlocks.get(i).e - 17;
                    game.physics.touchY = game.playfield.upperBlocks.get(i).f - 30;

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;
                    game.physics.grounded = true;

                    game.playfield.upperBlocks.s(i);

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    return;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }

            if (game.playfield.hitboxD.a(game.playfield.upperBlocks.get(i))) {
                if (game.objects.ready) {
                    game.physics.springSpeed = 0;
                    game.physics.springing = true;
                    game.physics.touchX = game.playfield.upperBlocks.get(i).e - 17;
                    game.physics.touchY = game.playfield.upperBlocks.get(i).f - 30;

                    game.objects.ready = false;
                    game.physics.verticalSpeed = 0;
                    game.physics.grounded = true;

                    game.playfield.upperBlocks.s(i);

                    game.audio.spikeExplodeSound.m(game.audio.volume);
                    game.physics.hits += 1;
                    return;
                } else {
                    game.physics.hit = true;
                    game.physics.shaking = true;
                }
            }
        }
    }

    /**
     * The first touched coin is removed with its alpha and advances difficulty.
     */
    public void collectCoin()
    {
        for (int i = 0; i < game.objects.topRects.f; i++){
            if (game.playfield.hitboxF.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxD.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxE.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxC.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxG.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxH.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxI.a(game.objects.topRects.get(i))
                    || game.playfield.hitboxJ.a(game.objects.topRects.get(i))
                    || game.playfield.playerBounds.a(game.objects.topRects.get(i))){

                game.physics.cameraX = game.objects.topRects.get(i).e;
                game.physics.cameraY = game.objects.topRects.get(i).f;

                game.physics.riseSpeed = 0;
                game.physics.rising = true;

                game.objects.topRects.s(i);
                game.objects.topAlphas.s(i);

                game.audio.collectSoundTwo.m(game.audio.volume);

                // The stage is capped at 5. From stage 0, five coins add 1.0 to offset. After the
                // cap, only the timer resets.
                if (game.difficulty.stage < 5){
                    game.difficulty.stage += 1;
                    game.difficulty.timer = 0;
                    game.difficulty.offset += 0.2f;
                }
                else{
                    game.difficulty.timer = 0;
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


        updateHorizontal();
        checkCollisions();
        landOnGround();
        collectCoin();
        bounceOffSpring();
        hitEnemy();
        grabItem();

        // E is highest (+31) and F is lowest (+5). C and D sit left and right at height +18.
        game.playfield.playerBounds.b(x, y);
        game.playfield.hitboxE.b(x - 6, y + 31);
        game.playfield.hitboxF.b(x - 6, y + 5);
        game.playfield.hitboxC.b(x - 18, y + 18);
        game.playfield.hitboxD.b(x + 7, y + 18);
        game.playfield.hitboxG.b(x - 13, y + 27);
        game.playfield.hitboxH.b(x + 2, y + 27);
        game.playfield.hitboxI.b(x - 13, y + 9);
        game.playfield.hitboxJ.b(x + 2, y + 9);
        game.playfield.coinBounds.b(x - 10, y - 15);

    }
}
