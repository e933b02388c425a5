/*
 * Central game object that owns the cameras, batches and every game component, each of which
 * receives this screen and reads its shared fields. g() fixes a 1280x720 layout and starts the
 * splash, and h() runs every frame. While loading, h() draws the splash until its counter reaches
 * 5, then calls initialize() to build the components. After that, it takes the gameplay path when
 * active is true and the menu path otherwise. resetGame() restores player, physics, HUD and audio
 * state before each round; Hud calls it when play is tapped.
 */
package com.melreren.maseapps;

import com.badlogic.gdx.physics.box2d.Body;

import services.GameCallbacks;

public class GameScreen extends k0.d_2 {
    PlayerController ball;
    PlayScreen physics;
    ObstacleSpawner playfield;
    Viewport viewport;
    DistanceTracker distanceTracker;
    boolean active;
    q0.b_2 gameBatch;
    q0.b_2 hudBatch;
    q0.b_2 menuBatch;
    public p0.j_2 gameCamera;
    public p0.j_2 hudCamera;
    public p0.j_2 menuCamera;
    ButtonPanel objects;
    public GameCallbacks platform;
    int topScore;
    /**
     * Hud adds this to the x of the top-list text, so the list sits shifted right by this amount
     * until updateSlide() brings it to 0.
     */
    float slideOffset;
    boolean slideActive;
    Fonts fonts;
    String lastMessage;
    String infoText;
    Stats background;
    LevelLoader levelLoader;
    SplashScreen introAnimation;
    String statusText;
    String displayName;
    String tipText;
    String hintText;
    /**
     * Milliseconds measured in limitFrameRate() from lastFrameTime to the moment of the check.
     */
    long frameDuration;
    /**
     * statKeys and statValues are parallel lists; Hud draws entry i as key, ": ", value, 30 units
     * below entry i-1.
     */
    public w0.a_2<String> statKeys;
    public w0.a_2<String> statValues;

    // Screen dimensions
    float screenHeight;
    float screenWidth;
    MenuScreen menuScreen;
    PauseMenu pauseMenu;
    Hud hud;
    Settings settings;

    SoundAssets audio;
    Spawner spawner;
    SpriteAssets sprites;
    AnimationAssets animations;
    ScrollController difficulty;
    PlayerStats stats;
    ParticleEffects particles;

    boolean loading = true; // Splash screen still showing
    boolean videoButtonHidden = true; // Hides the watch-video button
    public String username = "";
    boolean needsUsername = false;

    /**
     * Starts at construction time, so the first frame-rate check measures from object creation.
     */
    long lastFrameTime = System.currentTimeMillis();

    // Constructor
    public GameScreen(GameCallbacks cb) {
        platform = cb;
        // The callbacks object is given this screen, before g() or initialize() have run.
        cb.setGame(this);
    }

    /**
     * Creates the splash screen shown while loading
     */
    public void createIntro() {
        introAnimation = new SplashScreen(this);
    }

    @Override
    public void c() {
    }

    /**
     * Sets up the main elements of the game.
     */
    @Override
    public void g() {
        // Setup default screen size
        screenHeight = 720;
        screenWidth = 1280;

        // Initialize render batches
        gameBatch = new q0.i_2();
        hudBatch = new q0.i_2();
        menuBatch = new q0.i_2();

        // Setup cameras
        gameCamera = new p0.j_2();
        hudCamera = new p0.j_2();
        menuCamera = new p0.j_2();

        // All three cameras get the same 720 and 1280 values, so the halves used in h() come to 360
        // and 640.
        gameCamera.k = hudCamera.k = menuCamera.k = screenHeight;
        gameCamera.j = hudCamera.j = menuCamera.j = screenWidth;

        // Initial game state
        active = false;
        topScore = 0;
        slideOffset = 500;
        slideActive = false;
        lastMessage = "";
        // Every text field starts as the empty string.
        infoText = displayName = tipText = statusText = hintText = "";

        createIntro();
    }

    /**
     * Renders the active screen
     */
    @Override
    public void h() {
        if (loading == false) {
            if (active) {
                // The game camera follows the ball's x, and its y rises only slightly with the
                // ball: at ball.y = 1000 it gets 360 + 70 = 430.
                gameCamera.a.j(ball.x,
                        gameCamera.k * 0.5F + ball.y * 0.07F, 0.0F);
                hudCamera.a.j(gameCamera.j * 0.5F,
                        gameCamera.k * 0.5F, 0.0F);
                physics.render();
                gameCamera.c();
                hudCamera.c();
            } else {
                menuCamera.a.j(menuCamera.j * 0.5F, menuCamera.k * 0.5F,
                        0.0F);
                // A username request flagged elsewhere is raised on the next menu frame, and the
                // flag is cleared so the prompt appears once per request.
                if (needsUsername) {
                    askUsername();
                    needsUsername = false;
                }
                menuScreen.render();
                menuCamera.c();
            }
            buttons.update();
            buttons.draw();
            updateSlide();
        } else {
            // Render splash animation while loading
            menuCamera.a.j(menuCamera.j * 0.5F, menuCamera.k * 0.5F,
                    0.0F);
            introAnimation.draw();
            menuCamera.c();
            // When the splash counter reaches 5, initialize() runs in this same frame and later
            // frames take the loaded branch. The counter is still incremented afterwards.
            if (introAnimation.frames >= 5) {
                loading = false;
                initialize();
            }
            introAnimation.frames++;
        }

        // The target of 62 gives a budget of 1000 / 62 = 16 ms per frame, by integer division.
        limitFrameRate(62); // Cap frame rate
    }

    /**
     * Slide animation logic
     */
    public void updateSlide() {
        // Starting from 500, the offset drops by 40 each frame: after 12 frames it is 20, and on
        // the 13th it would go to -20, so it is clamped to 0 and the slide stops.
        if (slideActive && slideOffset > 0) {
            slideOffset -= 40f;
            if (slideOffset <= 0) {
                slideOffset = 0;
                slideActive = false;
            }
        }
    }

    /**
     * Resets all objects to their default state.
     */
    public void resetGame() {
        // Clearing finished makes Hud.render() run its game-over work again after this round.
        hud.finished = false;
        playfield.obstacles.clear();
        objects.topRects.clear();
        objects.bottomRects.clear();
        playfield.floorSpikes.clear();
        playfield.upperBlocks.clear();
        objects.midRects.clear();
        objects.midAlphas.clear();
        objects.bottomAlphas.clear();
        objects.topAlphas.clear();

        playfield.elapsedTime = 0;
        difficulty.stage = 5;
        difficulty.timer = 0;
        // Hud.render() draws nothing until this offset has dropped to 0.6 or below, so setting it
        // back to 1.6 delays the next menu.
        difficulty.offset = 1.6f;
        physics.finished = false;
        playfield.initialized = false;
        levelLoader.index = 0;

        // Reset player
        ball.x = screenWidth / 2f - 25f;
        ball.y = 100;
        ball.frame = 0;
        ball.offsetY = 0;
        ball.dead = false;
        ball.jumping = false;
        ball.stunned = false;
        physics.scoreCount = 0;
        ball.velocityY = 0;
        ball.jumpSpeed = 0;
        ball.hitPending = false;
        ball.inAir = false;
        ball.landed = false;
        physics.jumpReady = false;
        physics.bounced = false;
        physics.elapsed = 0;
        physics.bounced = false;
        physics.dying = false;

        objects.ready = false;
        distanceTracker.distance = 0;
        distanceTracker.lastMark = 0f;
        hud.fadingOut = false;
        hud.menuShown = false;
        hud.fadingOut = false;
        hud.holding = false;
        hud.holdFrames = 0;
        hud.dropAlpha = 0;
        hud.facebookAlpha = 0;
        hud.storeAlpha = 0;
        hud.playAlpha = 0;
        hud.menuAlpha = 0;

        physics.jumpHeld = false;
        physics.ballSpawned = false;
        physics.trailing = false;
        physics.flashing = false;
        sprites.newHighscoreRegion.w(0f);

        // Clear projectiles and effects
        playfield.projectiles.clear();
        playfield.projectileScales.clear();
        playfield.markers.clear();
        playfield.heights.clear();
        // Hud.animate() lowers this by 60 per frame once the menu shows, taking 15 frames from 900
        // to 0.
        hud.shakeAmount = 900;

        objects.index = 1;
        particles.hitEffect.M(-10000, 0);
        particles.hitEffect.J();
        particles.trailEffect.M(-10000, 0);
        particles.trailEffect.J();

        // Clear physics world
        w0.a_2<Body> bodies = new w0.a_2<Body>();
        physics.world.E(bodies);
        for (Body body : bodies) {
            physics.world.B(body);
        }

        // With these reset, Hud.fadeInMusic() raises the menu music again from 0 in steps of 0.05,
        // reaching 0.5 after 10 frames.
        hud.musicVolume = 0;
        hud.musicFadeDone = false;

        // Handle music
        audio.menuMusic.a();
        audio.gameMusic.a();
        // The game-music calls run only when sound is not muted.
        if (!audio.muted) {
            audio.gameMusic.h(true);
            audio.gameMusic.z(0.5f);
            audio.gameMusic.r();
        }

        settings.paused = false;
        // Hud.render() writes the same two settings values after game over.
        settings.maxValue = 300;
    }

    /**
     * Initializes core game components
     */
    public void initialize() {
        // Components are built in order, each receiving this screen; settings is created near the
        // end, after the menu music calls.
        physics = new PlayScreen(this);
        playfield = new ObstacleSpawner(this);
        ball = new PlayerController(this);
        viewport = new Viewport(this);
        sprites = new SpriteAssets();
        particles = new ParticleEffects(this);
        distanceTracker = new DistanceTracker(this);
        objects = new ButtonPanel(this);
        fonts = new Fonts();
        difficulty = new ScrollController(this);
        audio = new SoundAssets();
        animations = new AnimationAssets();
        background = new Stats(this);
        hud = new Hud(this);
        levelLoader = new LevelLoader(this);
        menuScreen = new MenuScreen(this);
        pauseMenu = new PauseMenu(this);
        spawner = new Spawner(this);

        statKeys = new w0.a_2<String>();
        statValues = new w0.a_2<String>();

        stats = new PlayerStats(this);

        // username starts as the empty string, so a fresh start always asks for one here.
        if (username.length() > 0) {
            needsUsername = false;
        } else {
            askUsername();
        }

        audio.menuMusic.h(true);
        audio.menuMusic.z(0.5f);
        audio.menuMusic.r();
        settings = new Settings();

        // Hud.tickRefresh() repeats this refresh every 500 menu frames.
        platform.refresh();
    }

    /**
     * Prompts for user input
     */
    public void askUsername() {
        UsernameInputListener listener = new UsernameInputListener(this);
        // The prompt starts with empty text, and the listener built on this screen receives the
        // result.
        k0.i_2.d.d(listener, "Enter a Username(required)", "",
                "(needed for participating in the leaderboard)");
    }

    /**
     * Restricts frame rate to the target
     */
    public void limitFrameRate(int targetFPS) {
        // A target of zero or less skips limiting entirely and leaves lastFrameTime unchanged.
        if (targetFPS > 0) {
            frameDuration = System.currentTimeMillis() - lastFrameTime;
            long desired = 1000 / targetFPS;
            // For example, a frame that took 10 ms sleeps 16 - 10 = 6 ms, while a frame of 16 ms
            // or more does not sleep.
            if (frameDuration < desired) {
                try {
                    Thread.sleep(desired - frameDuration);
                } catch (InterruptedException e) {
                }
            }
            // Taken after any sleep, so the next frame's measurement covers only the work done
            // since this point.
            lastFrameTime = System.currentTimeMillis();
        }
    }
}
