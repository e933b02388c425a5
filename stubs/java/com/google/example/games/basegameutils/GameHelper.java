// Stand-in for the Play Games samples' sign-in helper (BaseGameUtils' GameHelper): signs the
// player of its client in to the Play Games stand-in and out again, and tells its listener. A
// sign-in completes on the main thread (there is no account screen to answer); a helper stopped
// while signing in reports the sign-in failed. The player who signed in is kept in the activity's
// preferences until signing out, and signed in again whenever the activity starts, as Play Games
// does for a returning player.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

public class GameHelper {
    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private static final String PLAYER = "signed_in_player";

    private final GoogleApiClient client;
    private final SharedPreferences preferences;
    private final Handler main = new Handler(Looper.getMainLooper());
    private GameHelperListener listener;
    private Runnable signingIn;
    private boolean debugLog;

    public GameHelper(Activity activity, int clientsToUse) {
        client = new GoogleApiClient(activity);
        preferences = activity.getPreferences(Activity.MODE_PRIVATE);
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
            Player player = Games.Players.getCurrentPlayer(client);
            preferences.edit().putString(PLAYER, player.getPlayerId()).apply();
            debug("signed in as " + player.getDisplayName());
            if (listener != null) {
                listener.onSignInSucceeded();
            }
        };
        main.post(signingIn);
    }

    public void signOut() {
        if (client.isConnected()) {
            preferences.edit().remove(PLAYER).apply();
            client.disconnect();
            debug("signed out");
        }
    }

    public void onStart(Activity activity) {
        if (preferences.contains(PLAYER)) {
            client.setAccountName(preferences.getString(PLAYER, null));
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
