// Stand-in for Google Play Games services' Achievements API.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Achievements {
    void unlock(GoogleApiClient client, String achievementId);

    Intent getAchievementsIntent(GoogleApiClient client);
}
