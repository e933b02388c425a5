// Stand-in for Google Play Games services' Invitation: an invitation to a real-time room; it
// travels in intents, so it is Parcelable.
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface Invitation extends Parcelable {
    String getInvitationId();
}
