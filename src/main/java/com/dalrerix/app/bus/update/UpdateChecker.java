/*
 * Downloads a JSON update description on a background thread, parses it with Gson into
 * UpdateInfoRes and reads the installed version code. It then decides on the main thread whether
 * to call onUpdate or onNoUpdate. The URL comes from a system property, so tests can point it at a
 * local file. A version the user skipped is stored by ignoreVersion and compared in answer. Any
 * failure to fetch or parse is only logged, and the listener then gets no call at all.
 */
package com.dalrerix.app.bus.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrerix.app.bus.BusApp;
import com.dalrerix.app.bus.model.UpdateInfo;
import com.dalrerix.app.bus.model.UpdateInfoRes;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Checks the document at update.url, one at a time. Unless manual, an ignored version is offered
 * only when forced.
 */
public class UpdateChecker {
    /**
     * One thread shared by all instances runs checks in submission order.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Taken from BusApp, so an instance must be created after the application's onCreate.
     */
    private final Context context = BusApp.getInstance();
    private final SharedPreferences prefs = context.getSharedPreferences("update", Context.MODE_PRIVATE);

    public interface UpdateListener {
        void onNoUpdate();

        void onUpdate(UpdateInfo info, boolean forceUpdate);
    }

    public void checkUpdate(final UpdateListener listener, final boolean manual) {
        // Read on every call, so a change to the property applies to the next check.
        final String url = System.getProperty("update.url", "https://bus-app.example/bus/gz/update.json");
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Decodes the body as UTF-8; try-with-resources closes the stream even when
                // parsing throws.
                try (InputStreamReader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                    final UpdateInfoRes res = new Gson().fromJson(reader, UpdateInfoRes.class);
                    final int versionCode = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    // Posting to the main looper lets the listener touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            answer(res, versionCode, listener, manual);
                        }
                    });
                } catch (Exception e) {
                    // Only the URL and error are logged; neither listener method runs.
                    Log.w("UpdateChecker", url, e);
                }
            }
        });
    }

    public void ignoreVersion(UpdateInfo info) {
        // Only the latest ignored version is kept; ignoring another replaces it.
        prefs.edit().putInt("ignoredVer", info.getVer()).apply();
    }

    private void answer(UpdateInfoRes res, int versionCode, UpdateListener listener, boolean manual) {
        // A null response or one without data counts as no update.
        UpdateInfo info = res == null ? null : res.getData();
        // An update exists only when the server code is 0 and ver is above the installed
        // versionCode. Example: installed 1, ver 2, minVer 0 gives an optional update; minVer 2
        // makes it forced because 1 < 2.
        if (info != null && res.getCode() == 0 && info.getVer() > versionCode) {
            boolean forceUpdate = versionCode < info.getMinVer();
            // Example: after ignoreVersion on ver 2, a start-up check of ver 2 gives onNoUpdate,
            // but a manual check, a forced update or ver 3 still reaches onUpdate.
            if (forceUpdate || manual || prefs.getInt("ignoredVer", 0) != info.getVer()) {
                listener.onUpdate(info, forceUpdate);
                return;
            }
        }
        listener.onNoUpdate();
    }
}
