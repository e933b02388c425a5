// Stand-in for the Google Mobile Ads SDK's MobileAds: keeps the app's AdMob id once initialized;
// ads load only after that.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
    }
}
