/*
 * Writes each tracked event to the log at info level under the Analytics tag, prefixed with event.
 */
package com.dalrerix.app.bus.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: logs the event.
 */
public class EventTracker {
    public static void trackEvent(Context context, String event) {
        Log.i("Analytics", "event " + event);
    }
}
