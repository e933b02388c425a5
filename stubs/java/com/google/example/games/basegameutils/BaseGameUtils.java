// Stand-in for the Play Games samples' BaseGameUtils: its alert and dialog makers, as Android
// AlertDialogs with an OK button.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class BaseGameUtils {
    private BaseGameUtils() {
    }

    public static void showAlert(Activity activity, String message) {
        makeSimpleDialog(activity, message).show();
    }

    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return new AlertDialog.Builder(activity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }

    public static Dialog makeSimpleDialog(Activity activity, String title, String text) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }
}
