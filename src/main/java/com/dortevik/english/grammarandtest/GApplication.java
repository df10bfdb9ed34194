/*
 * Holds the analytics trackers for the app and sends labelled screen reports through them.
 * reportScreen reaches the application context and casts it to GApplication. It then asks
 * getTracker for the app tracker and passes it a label of the form "FAN ADS: <label>". getTracker
 * creates one tracker per TrackerType on first request and caches it in trackers.
 */
package com.dortevik.english.grammarandtest;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.a.e;
import com.google.android.gms.a.f;
import com.google.android.gms.a.i;

import java.util.HashMap;

public class GApplication extends Application {
    public static int reportCount = 0;

    /**
     * Example: "Do test 1.4" becomes "FAN ADS: Do test 1.7". Any exception, including a failed
     * cast when the application is not a GApplication, is swallowed so reporting never disturbs
     * the caller.
     */
    public static void reportScreen(Context context, String str) {
        try {
            // Older version labels are all reported as 1.7
            String label = str.replace("1.4", "1.7")
                    .replace("1.5", "1.7")
                    .replace("1.6", "1.7");
            i tracker = ((GApplication) context.getApplicationContext())
                    .getTracker(TrackerType.APP_TRACKER);
            tracker.a("FAN ADS: " + label);
            tracker.a(new f.a().a());
        } catch (Exception ex) {
        }
    }

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Cache of one tracker per type; it is only touched inside the synchronized getTracker.
     */
    HashMap<TrackerType, i> trackers = new HashMap<TrackerType, i>();

    /**
     * Synchronized so two threads asking for the same type at once cannot both create a tracker.
     * APP_TRACKER is built from an id string, GLOBAL_TRACKER from global_tracker.xml, and every
     * other type falls to ecommerce_tracker.xml.
     */
    public synchronized i getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            e analytics = e.a(this);
            i tracker = null;
            if (trackerId == TrackerType.APP_TRACKER)
                tracker = analytics.a("UA-XXXXXXXXX-X");
            else if (trackerId == TrackerType.GLOBAL_TRACKER)
                tracker = analytics.a(R.xml.global_tracker);
            else
                tracker = analytics.a(R.xml.ecommerce_tracker);

            trackers.put(trackerId, tracker);
        }
        return trackers.get(trackerId);
    }
}
