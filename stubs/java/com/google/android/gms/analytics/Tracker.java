// Stand-in for Google Analytics for Android's Tracker: keeps every hit sent, with the tracker's
// fields at the time (its tracking id "&tid" and screen name "&cd").
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }

    /** Stand-in only: the hits sent so far, oldest first, as Analytics would have received them. */
    public List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(hits);
    }
}
