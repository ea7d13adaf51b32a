/*
 * Writes each tracked page to the log at info level under the Analytics tag, prefixed with page.
 */
package com.dalrerix.app.bus.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: logs the event.
 */
public class PageTracker {
    public static void trackPage(Context context, String page) {
        Log.i("Analytics", "page " + page);
    }
}
