/*
 * Stand-in for the analytics service's entry point (getInstance and newTracker under their
 * shrunk names), which is not served here. It sends nothing anywhere: see i.
 */
package com.google.android.gms.a;

import android.content.Context;

public class e {
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    public static e a(Context context) {
        return new e(context.getApplicationContext());
    }

    /** A tracker for a tracking id. */
    public i a(String trackingId) {
        return new i(trackingId);
    }

    /** A tracker set up by an xml resource, named by the resource. */
    public i a(int configResId) {
        return new i(context.getResources().getResourceEntryName(configResId));
    }
}
