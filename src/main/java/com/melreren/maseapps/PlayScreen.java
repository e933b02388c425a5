/*
 * Runs one gameplay frame of a ball game. render clears the screen and reads jump input. It then
 * draws in passes: a HUD-camera pass for buttons and the record banner, a physics-world step for
 * the player body, a game-camera pass for ground, obstacles, fading objects, ball, projectiles,
 * effects and trails, then the HUD text. Only after drawing does it advance the simulation, so
 * each frame shows the state from the previous update. The level data lives on the shared
 * GameScreen, whose playfield, objects and spawner lists are read and shifted in place; PlayScreen
 * keeps its own flags and timers for one-shot animations and the new-record banner. gameOver
 * switches the update step over to the end menu.
 */
package com.melreren.maseapps;

import com.badlogic.gdx.physics.box2d.World;

public class PlayScreen {
    /**
     * Chooses the animation drawObstacles uses while effect4Active: false gives impact, true gives
     * altImpact.
     */
    boolean alternateEffect = false;
    /**
     * Set true once the explosion shown while hidden has finished, after which drawObstacles no
     * longer plays it.
     */
    boolean bannerDone;
    /**
     * True after the single mid-air bounce in handleJump; a jump from the ground or a block clears
     * it, so a second air bounce needs support first.
     */
    boolean bounceFlag;
    public World world;
    GameScreen screen;
    /**
     * Reused by every drawScore call, refilled with the current text before its d value is read.
     */
    q0.e_2 scoreLayout = new q0.e_2();
    j0.b_2 shadowBody;
    /**
     * With effectX, the point where the impact animation appears in drawObstacles.
     */
    float effectY;
    boolean transitioning;
    j0.b_2 playerBody;
    boolean hidden;
    float cameraY;
    /**
     * Runs from 0 to 1 and back during the banner; it is passed to recordBanner through w and i.
     */
    float transitionProgress;
    int spareCounter;
    /**
     * Resets every flag, timer and counter, stores the GameScreen, then builds the physics setup.
     * screen must be assigned before the two bodies are created, because their shared start point,
     * the centre (width/2, height/2), is read from it. The bodies differ in their first number,
     * 140 and 70, and in the value later given to J, 350 and 70.
     */
    PlayScreen(GameScreen game) {
        effect1Active = false;
        effect2Active = false;
        effect3Active = false;
        effect4Active = false;
        hidden = false;
        bannerDone = false;
        alternateEffect = false;
        transitioning = false;
        transitionHold = false;
        transitionDone = false;
        transitionPeak = false;
        transitionProgress = 0;
        holdFrames = 0;
        spareCounter = 0;
        effect1Time = 0;
        effect2Time = 0;
        effect3Time = 0;
        effect4Time = 0;
        effect5Time = 0;
        spikeTime = 0;
        tutorialTime = 0;
        scrollX = 0;
        percentText = "";
        screen = game;

        s0.g_2 gravity = new s0.g_2(0, -10); // Setează vectorul de forță gravitațională
        world = new World(gravity, false); // Crează o lume cu gravitatea definită; false = corpurile nu intră în repaus

        gameOver = false;
        bounceFlag = false;
        // physicsWorld wraps the Box2D world; its J, I, O and G settings are applied before either
        // body is created.
        physicsWorld = new j0.f_2(world);
        physicsWorld.J(false);
        j0.f_2.I(false);
        j0.f_2.O(false);
        physicsWorld.G(1);
        playerBody = new j0.d_2(physicsWorld, 140, p0.b_2.A, 10, screen.width/2f, screen.height/2f);
        playerBody.J(350);
        shadowBody = new j0.d_2(physicsWorld, 70, p0.b_2.A, 10, screen.width/2f, screen.height/2f);
        shadowBody.J(70);
    }

    /**
     * Shifts passed playfield items further back, nudges h-39 items near the ball, and fades out
     * projectiles the ball has passed.
     */
    public void updateObstacles(){

        int i5 = 0;
        int iX = 0;
        for(s0.f_2 r : screen.playfield.obstacles){

            // Anything more than 300 behind the ball is pushed 12 further back each call; with
            // ball.x at 1000, an obstacle at 690 moves to 678.
            if(r.e < screen.ball.x-300) {
                r.e -= 12;
            }
            // Items whose h is 39 get f raised by 2 per call while e lies within 300 either side
            // of the ball.
            if(screen.playfield.obstacles.get(i5).h == 39){
                float sdf1 = screen.playfield.obstacles.get(i5).e;
                if(sdf1 > screen.ball.x-800   && r.e < screen.ball.x+300 && r.e > screen.ball.x-300){

                    r.f += 2;
                }
            }
            i5++;

        }
        for(s0.f_2 r : screen.playfield.floorSpikes){

            if(r.e < screen.ball.x-300)
                r.e -= 12;

        }

        for(s0.f_2 r : screen.playfield.upperBlocks){

            if(r.e < screen.ball.x-300)   r.e -= 12;

        }

        // projectiles left behind fade out, then get removed
        for(s0.f_2 r : screen.playfield.projectiles){
            // projectiles and projectileScales are parallel lists sharing index iX. A projectile
            // behind ball.x - 250 loses 0.02 of scale per call while the game runs, so a scale of
            // 1 reaches zero after about 50 calls; then s(iX) is applied to both lists together so
            // their indices stay matched.
            if(r.e < screen.ball.x-250  && gameOver == false){

                if(screen.playfield.projectileScales.get(iX) > 0){
                    screen.playfield.projectileScales.x(iX, screen.playfield.projectileScales.get(iX)-0.02f);
                } else {
                    screen.playfield.projectiles.s(iX);
                    screen.playfield.projectileScales.s(iX);
                }


            }

            iX++;

        }
    }




    /**
     * Skipped entirely after game over. Outside powerMode one of six icons is placed at (50,
     * height - 50) for levels 0 to 5, and any other level shows none; in powerMode the powerIcon
     * animation takes that spot, driven by tutorialTime.
     */
    public void drawHud(){
        if(gameOver == false){
            if(screen.objects.powerMode == false){
                if(screen.difficulty.level == 0) {
                    screen.sprites.levelIcon0.u(50, screen.height - 50);
                    screen.sprites.levelIcon0.h(screen.hudBatch);
                }
                if(screen.difficulty.level == 1) {
                    screen.sprites.levelIcon1.u(50, screen.height - 50);
                    screen.sprites.levelIcon1.h(screen.hudBatch);
                }
                if(screen.difficulty.level == 2) {
                    screen.sprites.levelIcon2.u(50, screen.height - 50);
                    screen.sprites.levelIcon2.h(screen.hudBatch);
                }
                if(screen.difficulty.level == 3) {
                    screen.sprites.levelIcon3.u(50, screen.height - 50);
                    screen.sprites.levelIcon3.h(screen.hudBatch);
                }
                if(screen.difficulty.level == 4) {
                    screen.sprites.levelIcon4.u(50, screen.height - 50);
                    screen.sprites.levelIcon4.h(screen.hudBatch);
                }
                if(screen.difficulty.level == 5) {
                    screen.sprites.levelIcon5.u(50, screen.height - 50);
                    screen.sprites.levelIcon5.h(screen.hudBatch);
                }
            }
            if(screen.objects.powerMode == true){
                tutorialTime += k0.i_2.b.a();
                screen.hudBatch.o((q0.k_2) screen.animations.powerIcon.b(tutorialTime, true), 50, screen.height - 50);
            }
            screen.sprites.bestIcon.u(screen.width - 150, screen.height - 70);
            screen.sprites.bestIcon.i(screen.hudBatch, 1f);
            // Progress is levelLoader.index over keyChars.length as a percentage with two
            // decimals; index 37 of 200 gives 18.50. The cast makes this float division, so an
            // empty keyChars produces NaN or Infinity text rather than an exception.
            String percentStr = String.format("%.2f",  ((float)screen.levelLoader.index / screen.levelLoader.keyChars.length) * 100 );
            percentText = percentStr;
            // A nonzero boost only changes the progress label; the best score is placed the same
            // way in both branches.
            if(screen.ball.boost == 0) {
                screen.fonts.hudFont.n(screen.hudBatch, ""+ screen.stats.best, screen.width - 100, screen.height - 37);
                screen.fonts.hudFont.n(screen.hudBatch, percentStr + " %", 53, screen.height - 68);
            } else {
                screen.fonts.hudFont.n(screen.hudBatch, ""+ screen.stats.best, screen.width - 100, screen.height - 37);
                screen.fonts.hudFont.n(screen.hudBatch, percentStr + " % - increased difficulty", 53, screen.height - 68);
            }
        }
    }

    /**
     * Centres the distance count: x = (width - scoreLayout.d) / 2, so a width of 800 and d of 60
     * place it at 370, 15 below the top edge.
     */
    public void drawScore(){
        String text = Integer.toString(screen.distanceTracker.count);
        scoreLayout.h(screen.fonts.scoreFont, text);
        float textWidth = scoreLayout.d;
        screen.fonts.scoreFont.B(screen.hudBatch, scoreLayout, ((screen.width - textWidth) / 2), screen.height - 15);
    }

    /**
     * Each burst pairs an active flag with an accumulated time; while active the time grows by
     * k0.i_2.b.a() each call, and both reset when the animation's d reports true.
     */
    boolean effect1Active;
    float effect1Time;

    boolean effect2Active;
    float effect2Time;

    boolean effect3Active;
    float effect3Time;

    boolean effect4Active;
    float effect4Time;
    float effectX;

    float effect5Time;
    float spikeTime;

    /**
     * Drives the powerIcon animation in drawHud; it keeps growing while powerMode stays on.
     */
    float tutorialTime;

    /**
     * Plays up to three one-shot bursts, each at its own stored point offset by (-65, -40). On the
     * call where d first reports true, the time resets, the flag clears and nothing is drawn.
     */
    public void drawEffects(){
        if(effect1Active == true){

            effect1Time += k0.i_2.b.a();
            if(screen.animations.firstBurst.d(effect1Time)){
                effect1Time = 0;
                effect1Active = false;
            } else {

                screen.gameBatch.o((q0.k_2) screen.animations.firstBurst.b(effect1Time, true), hudX - 65, hudY - 40);
            }
        }
        if(effect3Active == true){

            effect3Time += k0.i_2.b.a();
            if(screen.animations.thirdBurst.d(effect3Time)){
                effect3Time = 0;
                effect3Active = false;
            } else {

                screen.gameBatch.o((q0.k_2) screen.animations.thirdBurst.b(effect3Time, true), pauseX - 65, pauseY - 40);
            }
        }
        if(effect2Active == true){

            effect2Time += k0.i_2.b.a();
            if(screen.animations.secondBurst.d(effect2Time)){
                effect2Time = 0;
                effect2Active = false;
            } else {

                screen.gameBatch.o((q0.k_2) screen.animations.secondBurst.b(effect2Time, true), touchX - 65, touchY - 40);
            }
        }
    }



    /**
     * Nothing happens while hidden. Normal mode feeds the trail emitter, and powerMode feeds
     * powerTrail and powerSparks instead. Each emitter gets the same k0.i_2.b.a() value, has N
     * called when D returns true, is placed 2 right and 15 above the ball with M, then goes to
     * gameBatch through n. drawObstacles calls this between gameBatch.u and gameBatch.y.
     */
    public void drawTrails(){

        if(hidden == false){
            if(screen.objects.powerMode == false) {
                screen.particles.trail.O(k0.i_2.b.a());
                if (screen.particles.trail.D()) screen.particles.trail.N();
                screen.particles.trail.M(screen.ball.x + 2, screen.ball.y + 15);
                screen.particles.trail.n(screen.gameBatch);
            }

            if(screen.objects.powerMode == true) {
                screen.particles.powerTrail.O(k0.i_2.b.a());
                screen.particles.powerSparks.O(k0.i_2.b.a());
                if (screen.particles.powerTrail.D()) screen.particles.powerTrail.N();
                screen.particles.powerTrail.M(screen.ball.x + 2, screen.ball.y + 15);
                screen.particles.powerTrail.n(screen.gameBatch);

                if (screen.particles.powerSparks.D()) screen.particles.powerSparks.N();
                screen.particles.powerSparks.M(screen.ball.x + 2, screen.ball.y + 15);
                screen.particles.powerSparks.n(screen.gameBatch);
            }
        }
    }

    /**
     * Once true, jumps are ignored, projectiles stop fading, the HUD text is skipped and render
     * runs the end menu instead of the simulation.
     */
    boolean gameOver;

    /**
     * Acts only when k0.i_2.d.b() is true and the game is running. A ground match, or an obstacle
     * with g of 160 or 80 that coinBounds.a matches, gives a full jump: jumpSpeed 15, velocityY 0,
     * jumping set and bounceFlag cleared. collisionCount records whether either case happened.
     */
    public void handleJump(){

        if(k0.i_2.d.b() && !gameOver) {
            int collisionCount = 0;

            // full jump when standing on the ground or on a block
            if (screen.playfield.coinBounds.a(screen.playfield.groundBounds)) {
                screen.ball.jumpSpeed = 15;
                screen.ball.velocityY = 0;
                screen.ball.jumping = true;
                screen.ball.stunned = false;
                screen.ball.frame += 1;
                bounceFlag = false;
                screen.audio.jumpSound.m(screen.audio.volume);
                collisionCount++;
            }
            // The loop breaks at the first matching obstacle, so at most one block counts per
            // press.
            for(int i = 0; i<screen.playfield.obstacles.f; i++){
                if(screen.playfield.coinBounds.a(screen.playfield.obstacles.get(i)) && screen.playfield.obstacles.get(i).g == 160
                || screen.playfield.coinBounds.a(screen.playfield.obstacles.get(i)) && screen.playfield.obstacles.get(i).g == 80){
                    screen.ball.jumpSpeed = 15;
                    screen.ball.velocityY = 0;
                    screen.ball.jumping = true;
                    screen.ball.stunned = false;
                    screen.ball.frame += 1;
                    bounceFlag = false;
                    screen.audio.jumpSound.m(screen.audio.volume);
                    collisionCount++;
                    break;
                }

            }

            // one extra bounce in the air
            if(collisionCount == 0 && bounceFlag == false){
                // With no support found, this sets velocityY 5 and jumpSpeed 0. bounceFlag then
                // blocks another air bounce until a supported jump clears it.
                screen.ball.velocityY = 5;
                screen.ball.jumpSpeed = 0;
                screen.ball.jumping = false;
                screen.ball.stunned = false;
                screen.ball.frame += 1;
                bounceFlag = true;
                screen.audio.jumpSound.m(screen.audio.volume);
            }
        }
    }


    /**
     * hudX and hudY anchor firstBurst, pauseX and pauseY anchor thirdBurst, and touchX and touchY
     * anchor secondBurst in drawEffects.
     */
    float hudX;
    float hudY;

    float pauseX;
    float pauseY;

    float touchX;
    float touchY;

    /**
     * Lowered by 10 plus ball.spin on each running frame in render, then given to the ball sprite
     * through v; a spin of 2 lowers it by 12 per frame. It is not wrapped here.
     */
    float scrollX;

    /**
     * Holds the last progress string built by drawHud.
     */
    String percentText;






    j0.f_2 physicsWorld;
    /**
     * Skipped while hidden. physicsWorld.H receives gameCamera.f, playerBody is moved to the ball
     * position raised by 20 with K, then physicsWorld.L runs. render calls this between the HUD
     * pass and the game pass, and shadowBody is not touched.
     */
    public void drawBall() {
        if (!hidden) {
            physicsWorld.H(screen.gameCamera.f);
            playerBody.K(screen.ball.x, screen.ball.y + 20);
            physicsWorld.L();
        }
    }

    boolean transitionHold;
    boolean transitionDone;
    boolean transitionPeak;
    int holdFrames;

    /**
     * The banner goes through three phases: it rises by 0.15 per call until clamped at 1 on the
     * 7th call (7 × 0.15 = 1.05), holds, then falls by 0.025. The rise step keeps running until
     * transitionHold is set, so during the hold the value stays pinned at 1. holdFrames counts
     * from the call that reached the peak, and integer division starts the fade when it reaches
     * 120. About 40 calls later the value hits 0, transitioning clears and transitionDone blocks
     * any restart.
     */
    public void updateTransition(){
        if(transitioning == true && transitionDone == false){
            if(transitionHold == false) {
                transitionProgress += 0.15f;
                if (transitionProgress >= 1f) {
                    transitionProgress = 1f;
                    transitionPeak = true;
                }
            }


            // hold the banner for two seconds before fading out
            if(transitionPeak){
                holdFrames++;
                if(holdFrames / 60 >= 2){
                    transitionHold = true;
                }
            }
            if(transitionHold){
                transitionProgress -= 0.025f;
                if(transitionProgress <= 0f){
                    transitionProgress = 0f;
                    transitioning = false;
                    transitionDone = true;
                }
            }
        }
    }

    /**
     * The k0.i_2.g.e arguments 23, 36 and 63 are scaled from 0–255 into 0–1 by dividing by 255.
     */
    public void render () {
        k0.i_2.g.e(23f / 255f, 36f / 255f, 63f / 255f, 1);
        k0.i_2.g.n0(16384); // GL_COLOR_BUFFER_BIT
        // Input is handled before any drawing or updating, so it acts on the state left by the
        // previous frame's update.
        handleJump();

        screen.hudBatch.u();
        screen.hudBatch.C(screen.hudCamera.f);
        drawBlocks();
        screen.hudBatch.y();

        drawBall();
        screen.gameBatch.u();
        screen.gameBatch.C(screen.gameCamera.f);
        drawObstacles();
        screen.gameBatch.y();


        // Score and HUD text are skipped while the end menu is visible.
        if(screen.endMenu.visible == false){
            screen.hudBatch.u();
            screen.hudBatch.C(screen.hudCamera.f);
            drawScore();
            drawHud();
            screen.hudBatch.y();
        }

        // The banner starts when the live distance first passes the stored best. Requiring best > 0
        // keeps a run with no record yet from showing it. transitionDone stops a second start
        // after the fade.
        if(transitionDone == false && transitioning == false && screen.distanceTracker.count > screen.stats.best && screen.stats.best > 0){
            transitioning = true;
            screen.audio.recordSound.m(screen.audio.volume);
        }
        // Runs on the same frame the banner is started, so the first rise step is not delayed by a
        // frame.
        if(transitioning) updateTransition();

        // Simulation order: ball, distance, spawning, movement, collisions, then this class's
        // shift and fade, off-screen removal and the projectile update.
        if(gameOver == false) {
            screen.ball.update();
            screen.distanceTracker.update();
            screen.playfield.spawnObstacles();
            screen.playfield.moveObstacles();
            screen.playfield.checkCollisions();
            updateObstacles();
            screen.playfield.removeOffscreen();
            screen.playfield.updateProjectiles();
            scrollX -= 10;
            scrollX -= screen.ball.spin * 1;
        } else {

            screen.endMenu.update();
        }
    }

    /**
     * Walks the spawner's parallel lists visible, type, x, y and scale by one shared index. Only
     * visible entries with a type below 36 are used, with type as the index into buttonSprites, so
     * buttonSprites needs entries 0 to 35; types of 36 or more are skipped.
     */
    public void drawBlocks(){
        for(int i = 0; i<screen.spawner.visible.f; i++){
            if(screen.spawner.visible.get(i) == true) {
                if (screen.spawner.type.get(i) < 36) {
                    screen.sprites.buttonSprites.get(screen.spawner.type.get(i)).u(screen.spawner.x.get(i), screen.spawner.y.get(i));
                    screen.sprites.buttonSprites.get(screen.spawner.type.get(i)).w(screen.spawner.scale.get(i));
                    screen.sprites.buttonSprites.get(screen.spawner.type.get(i)).i(screen.hudBatch, screen.spawner.scale.get(i));
                }
            }
        }
        // The banner sits 259.5 left of centre and 100 above it. transitionProgress goes to w only
        // during the rise but to i in every phase, so during hold and fade only the i argument
        // changes.
        if(transitioning){
            screen.sprites.recordBanner.u(screen.width / 2f - 259.5f, screen.height / 2f + 100);
            if(!transitionHold) {
                screen.sprites.recordBanner.w(transitionProgress);
            }
            screen.sprites.recordBanner.i(screen.hudBatch, transitionProgress);
        }
    }


    /**
     * Main game-camera pass; it also updates difficulty. The obstacle kind is picked from g and h:
     * 160 by 40 gives longBlock, 80 by 80 gives squareBlock, g of 161 gives wideBlock and h of 39
     * gives the spikeGlow animation. Each is used only while e is above ball.x - 800.
     */
    public void drawObstacles(){
        screen.difficulty.update();
        // The ground follows the ball, placed 640 behind it every frame.
        screen.playfield.groundBounds.e = screen.ball.x-640;
        screen.sprites.ground.u(screen.playfield.groundBounds.e, screen.playfield.groundBounds.f);
        screen.sprites.ground.h(screen.gameBatch);
        int i4 = 0;
        for(s0.f_2 r : screen.playfield.obstacles){
            if(screen.playfield.obstacles.get(i4).g == 160 && screen.playfield.obstacles.get(i4).h == 40) {
                if(screen.playfield.obstacles.get(i4).e > screen.ball.x-800) {
                    screen.sprites.longBlock.u(screen.playfield.obstacles.get(i4).e, screen.playfield.obstacles.get(i4).f);
                    screen.sprites.longBlock.h(screen.gameBatch);
                }
            }
            if(screen.playfield.obstacles.get(i4).g == 80 && screen.playfield.obstacles.get(i4).h == 80) {
                if(screen.playfield.obstacles.get(i4).e > screen.ball.x-800) {
                    screen.sprites.squareBlock.u(screen.playfield.obstacles.get(i4).e, screen.playfield.obstacles.get(i4).f);
                    screen.sprites.squareBlock.h(screen.gameBatch);
                }
            }
            if(screen.playfield.obstacles.get(i4).g == 161) {
                if(screen.playfield.obstacles.get(i4).e > screen.ball.x-800) {
                    screen.sprites.wideBlock.u(screen.playfield.obstacles.get(i4).e, screen.playfield.obstacles.get(i4).f);
                    screen.sprites.wideBlock.h(screen.gameBatch);
                }
            }
            if(screen.playfield.obstacles.get(i4).h == 39){
                float sdf1 = screen.playfield.obstacles.get(i4).e;
                if(sdf1 > screen.ball.x-800){
                    // spikeTime is shared and grows once per qualifying spike per frame, so with
                    // three such spikes in range it gains three steps each frame.
                    spikeTime += k0.i_2.b.a();

                    screen.gameBatch.o((q0.k_2) screen.animations.spikeGlow.b(spikeTime, true), r.e, r.f);
                }
            }
            i4++;
        }
        // Floor spikes and upper blocks have no 800 distance check.
        for(s0.f_2 r : screen.playfield.floorSpikes){
            screen.sprites.floorSpike.u(r.e, r.f);
            screen.sprites.floorSpike.h(screen.gameBatch);
        }
        for(s0.f_2 r : screen.playfield.upperBlocks){
            screen.sprites.upperBlock.u(r.e, r.f);
            screen.sprites.upperBlock.h(screen.gameBatch);
        }

        // The end is tested with impact.d even when altImpact is shown; finishing also clears
        // screen.physics.effectPlaying.
        if(effect4Active){

            effect4Time += k0.i_2.b.a();
            if(screen.animations.impact.d(effect4Time)){
                effect4Time = 0;
                effect4Active = false;
                screen.physics.effectPlaying = false;
            } else {

                if (alternateEffect == false) {
                    screen.gameBatch.o((q0.k_2) screen.animations.impact.b(effect4Time, true), effectX, effectY);
                } else {
                    screen.gameBatch.o((q0.k_2) screen.animations.altImpact.b(effect4Time, true), effectX, effectY);
                }
            }
        }



        // objects fade in as the ball nears them and fade out once passed
        int i = 0;
        // Alpha rises by 0.05 per frame once e is ahead of ball.x - 50, going from 0 to 1 in 20
        // frames, and falls by 0.1 per frame once e is behind ball.x - 300, going from 1 to 0 in
        // 10 frames; in between it holds. Both ends are clamped, and first and firstAlpha share
        // index i.
        for(s0.f_2 r : screen.objects.first){

            screen.sprites.firstObject.u(screen.objects.first.get(i).e, screen.objects.first.get(i).f);


            if(screen.objects.firstAlpha.get(i) < 1f) {
                if (screen.objects.first.get(i).e > screen.ball.x - 50) {
                    screen.objects.firstAlpha.x(i, screen.objects.firstAlpha.get(i) + 0.05f);
                    if(screen.objects.firstAlpha.get(i) >= 1f){
                        screen.objects.firstAlpha.x(i, 1f);
                    }
                }
            }



                if (screen.objects.firstAlpha.get(i) > 0f) {
                    if (screen.objects.first.get(i).e < screen.ball.x - 300) {
                        screen.objects.firstAlpha.x(i, screen.objects.firstAlpha.get(i) - 0.1f);
                        if(screen.objects.firstAlpha.get(i) <= 0f){
                            screen.objects.firstAlpha.x(i, 0f);
                        }
                    }
                }


            // Unlike the playfield lists, these are shifted back here in the draw pass, which
            // render runs even after game over.
            if(r.e < screen.ball.x-300)
                r.e -= 12;

            screen.sprites.firstObject.w(screen.objects.firstAlpha.get(i));
            screen.sprites.firstObject.h(screen.gameBatch);
            i++;
        }

        i = 0;
        // second and third follow the same fade and shift rules as first, each with its own alpha
        // list.
        for(s0.f_2 r : screen.objects.second){

            screen.sprites.secondObject.u(screen.objects.second.get(i).e, screen.objects.second.get(i).f);


            if(screen.objects.secondAlpha.get(i) < 1f) {
                if (screen.objects.second.get(i).e > screen.ball.x - 50) {
                    screen.objects.secondAlpha.x(i, screen.objects.secondAlpha.get(i) + 0.05f);
                    if(screen.objects.secondAlpha.get(i) >= 1f){
                        screen.objects.secondAlpha.x(i, 1f);
                    }
                }
            }



            if (screen.objects.secondAlpha.get(i) > 0f) {
                if (screen.objects.second.get(i).e < screen.ball.x - 300) {
                    screen.objects.secondAlpha.x(i, screen.objects.secondAlpha.get(i) - 0.1f);
                    if(screen.objects.secondAlpha.get(i) <= 0f){
                        screen.objects.secondAlpha.x(i, 0f);
                    }
                }
            }


            if(r.e < screen.ball.x-300)
                r.e -= 12;

            screen.sprites.secondObject.w(screen.objects.secondAlpha.get(i));
            screen.sprites.secondObject.h(screen.gameBatch);
            i++;
        }
        i = 0;
        for(s0.f_2 r : screen.objects.third){

            screen.sprites.thirdObject.u(screen.objects.third.get(i).e, screen.objects.third.get(i).f);


            if(screen.objects.thirdAlpha.get(i) < 1f) {
                if (screen.objects.third.get(i).e > screen.ball.x - 50) {
                    screen.objects.thirdAlpha.x(i, screen.objects.thirdAlpha.get(i) + 0.05f);
                    if(screen.objects.thirdAlpha.get(i) >= 1f){
                        screen.objects.thirdAlpha.x(i, 1f);
                    }
                }
            }



            if (screen.objects.thirdAlpha.get(i) > 0f) {
                if (screen.objects.third.get(i).e < screen.ball.x - 300) {
                    screen.objects.thirdAlpha.x(i, screen.objects.thirdAlpha.get(i) - 0.1f);
                    if(screen.objects.thirdAlpha.get(i) <= 0f){
                        screen.objects.thirdAlpha.x(i, 0f);
                    }
                }
            }

            if(r.e < screen.ball.x-300)
                r.e -= 12;

            screen.sprites.thirdObject.w(screen.objects.thirdAlpha.get(i));
            screen.sprites.thirdObject.h(screen.gameBatch);
            i++;
        }



        // While visible, the ball sprite sits 23 left of ball.x and gets scrollX through v. When
        // hidden, the explosion plays once at an offset of (-100, -90) from the ball, and
        // bannerDone marks it finished.
        if(hidden == false){

            screen.sprites.ball.u(screen.ball.x - 23, screen.ball.y);
            screen.sprites.ball.v(scrollX);
            screen.sprites.ball.h(screen.gameBatch);
        } else {

            if(bannerDone == false){
                effect5Time += k0.i_2.b.a();
                if(screen.animations.explosion.d(effect5Time)){
                    effect5Time = 0;
                    bannerDone = true;
                } else {
                    screen.gameBatch.o((q0.k_2) screen.animations.explosion.b(effect5Time, true), screen.ball.x - 100, screen.ball.y - 90);
                }
            }


        }
        i = 0;
        // Only projectiles with a scale above zero are used, at that scale; i indexes
        // projectileScales in step with the loop.
        if(screen.playfield.projectiles.f > 0) {
            for (s0.f_2 r1 : screen.playfield.projectiles) {
                if (screen.playfield.projectileScales.get(i) > 0) {
                    screen.sprites.projectile.u(screen.playfield.projectiles.get(i).e, screen.playfield.projectiles.get(i).f);
                    screen.sprites.projectile.i(screen.gameBatch, screen.playfield.projectileScales.get(i));
                }
                i++;
            }
        }
        // Bursts and trails come last, after every other item in this pass.
        drawEffects();
        drawTrails();
    }

}
