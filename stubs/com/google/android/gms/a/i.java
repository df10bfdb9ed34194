/*
 * Stand-in for the analytics service's tracker (see e): it logs each hit that it is sent, with
 * the screen name set last, and sends nothing anywhere.
 */
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class i {
    static final String TAG = "Analytics";
    private final String trackerId;
    private String screenName;

    i(String trackerId) {
        this.trackerId = trackerId;
    }

    /** Sets the screen name of the hits that follow. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i(TAG, trackerId + " " + hit.get("&t") + ": " + screenName);
    }
}
