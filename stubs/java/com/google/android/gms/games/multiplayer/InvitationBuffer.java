// Stand-in for Google Play Games services' InvitationBuffer: the invitations a load answered with.
package com.google.android.gms.games.multiplayer;

public interface InvitationBuffer {
    int getCount();
}
