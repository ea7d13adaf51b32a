/*
 * Writes each tracked bus to the log at info level under the Analytics tag, prefixed with bus.
 */
package com.dalrerix.app.bus.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: logs the event.
 */
public class BusTracker {
    public static void trackBus(Context context, String bus) {
        Log.i("Analytics", "bus " + bus);
    }
}
