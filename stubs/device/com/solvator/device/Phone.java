// Stand-in for the phone: loads libGDX's host libraries, starts AndroidLauncher under Robolectric,
// plays the GL thread by calling AndroidGraphics' renderer callbacks once a frame on a 1280x720
// surface, each frame 16 ms of the game's time, and hands taps to the game's view as MotionEvents.
package com.solvator.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.solvator.game.AndroidLauncher;
import com.solvator.game.MelreRenMain;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {
    public static final int WIDTH = 1280, HEIGHT = 720;
    static final Duration FRAME = Duration.ofMillis(16);

    private final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = Gl.gl10();
    private final GL20 gl20 = Gl.gl20();
    private final Field lastFrameTime;

    private Phone(AndroidLauncher activity) {
        this.activity = activity;
        graphics = (AndroidGraphics) activity.getGraphics();
        try {
            lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        graphics.setGL20(gl20);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Starts the program as the launcher would and renders its first frame. */
    public static Phone start() {
        new SharedLibraryLoader().load("gdx");
        GdxNativesLoader.disableNativesLoading = true;
        // The media player plays any of the game's sounds as a one-second track. At the end of a
        // looping track Robolectric's media player schedules the next round twice: once as it
        // restarts the track and once more after the end's events have run, so the rounds pending
        // on the main looper would double every second. An event after the restart drops the
        // first, and one round stays pending.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo track = new ShadowMediaPlayer.MediaInfo(1000, 0);
            track.scheduleEventAtOffset(1000, (player, shadow) -> shadow.getHandler().removeMessages(1));
            return track;
        });
        Phone phone = new Phone(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
        phone.frame();
        return phone;
    }

    public AndroidLauncher activity() {
        return activity;
    }

    public MelreRenMain game() {
        return (MelreRenMain) activity.getApplicationListener();
    }

    /**
     * One frame of the GL thread, then the UI thread's work of the same 16 ms. The game's delta
     * time is 16 ms too, however fast this machine computes the frame.
     */
    public void frame() {
        Gdx.app = activity;
        Gdx.graphics = graphics;
        Gdx.input = activity.getInput();
        Gdx.audio = activity.getAudio();
        Gdx.files = activity.getFiles();
        Gdx.net = activity.getNet();
        Gdx.gl = Gdx.gl20 = gl20;
        try {
            lastFrameTime.setLong(graphics, System.nanoTime() - FRAME.toNanos());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** A finger put down at pixel (x, y) of the screen, y from the top; the game reads it next frame. */
    public void touchDown(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Down, a frame, up, a frame. */
    public void tap(float x, float y) {
        touchDown(x, y);
        frame();
        touchUp(x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }
}
