/*
 * Defers an ad load into a Runnable: the constructor stores all five load arguments unchanged, and
 * run() builds a um from them, passing the result of adRequest.a() rather than the request itself,
 * then calls its a(). An IllegalStateException from that call does not propagate; it goes to
 * i90.c(context).a with the label "AppOpenAd.load".
 */
package app.ads.load;

import android.content.Context;

import com.google.android.gms.internal.ads.i90;
import com.google.android.gms.internal.ads.um;

import z0.f_2;

public final class AppOpenAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final f_2 adRequest;
    public final int adFlags;
    public final AdLoadHost.AdLoadListener loadCallback;

    public AppOpenAdLoadTask(Context context, String adUnitId, f_2 adRequest, int adFlags, AdLoadHost.AdLoadListener loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.adFlags = adFlags;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
            try {
                // adRequest.a() is evaluated only when run() executes, not when the task is
                // constructed.
                new um(context, adUnitId, adRequest.a(), adFlags, loadCallback).a();
            } catch (IllegalStateException e2) {
                i90.c(context).a(e2, "AppOpenAd.load");
            }
        }
}
