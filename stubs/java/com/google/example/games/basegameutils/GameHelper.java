// Stand-in for the Play Games samples' sign-in helper (BaseGameUtils' GameHelper): signs the
// player of its client in to the Play Games stand-in and out again, and tells its listener. A
// sign-in completes on the main thread (there is no account screen to answer); a helper stopped
// while signing in reports the sign-in failed; a player signed in when the activity stops is
// signed in again when it starts.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class GameHelper {
    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient client;
    private final Handler main = new Handler(Looper.getMainLooper());
    private GameHelperListener listener;
    private Runnable signingIn;
    private boolean debugLog, connectOnStart;

    public GameHelper(Activity activity, int clientsToUse) {
        client = new GoogleApiClient(activity);
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public boolean isConnecting() {
        return signingIn != null;
    }

    public void beginUserInitiatedSignIn() {
        if (client.isConnected() || signingIn != null) {
            debug("sign-in already done or under way");
            return;
        }
        signingIn = () -> {
            signingIn = null;
            client.connect();
            connectOnStart = true;
            debug("signed in as " + Games.Players.getCurrentPlayer(client).getDisplayName());
            if (listener != null) {
                listener.onSignInSucceeded();
            }
        };
        main.post(signingIn);
    }

    public void signOut() {
        if (client.isConnected()) {
            connectOnStart = false;
            client.disconnect();
            debug("signed out");
        }
    }

    public void onStart(Activity activity) {
        if (connectOnStart) {
            beginUserInitiatedSignIn();
        }
    }

    public void onStop() {
        if (signingIn != null) {
            main.removeCallbacks(signingIn);
            signingIn = null;
            debug("sign-in interrupted");
            if (listener != null) {
                listener.onSignInFailed();
            }
        }
        client.disconnect();
    }

    /** Sign-in here needs no resolution screen, so no activity result is the helper's. */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        debug("onActivityResult: request " + requestCode + ", response " + responseCode);
    }

    private void debug(String message) {
        if (debugLog) {
            Log.d("GameHelper", message);
        }
    }
}
