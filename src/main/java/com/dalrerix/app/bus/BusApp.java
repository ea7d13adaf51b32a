/*
 * Keeps the running Application in a static field so code without a Context can reach it once
 * onCreate has run.
 */
package com.dalrerix.app.bus;

import android.app.Application;

public class BusApp extends Application {
    private static BusApp instance;

    public static BusApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
