/*
 * Lazily creates one Google Analytics Tracker from the analytics_tracker XML configuration and
 * returns that same tracker on every call.
 */
package com.solvator.game;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    /**
     * synchronized keeps concurrent first calls from each creating a separate tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if(mTracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
            mTracker = ga.newTracker(R.xml.analytics_tracker);
        }
        return mTracker;
    }

}
