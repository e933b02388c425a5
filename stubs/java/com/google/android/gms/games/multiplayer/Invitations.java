// Stand-in for Google Play Games services' Invitations API.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Invitations {
    PendingResult<LoadInvitationsResult> loadInvitations(GoogleApiClient client);

    Intent getInvitationInboxIntent(GoogleApiClient client);

    /**
     * Play Games' own result also carries a status and can be released; this one only gives the
     * invitations.
     */
    interface LoadInvitationsResult {
        InvitationBuffer getInvitations();
    }
}
