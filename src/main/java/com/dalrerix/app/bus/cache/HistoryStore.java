/*
 * Keeps the used lines in the history preferences file as one JSON array, most recent first. Every
 * change reads the array, edits it in memory and writes the whole array back. Lines are matched by
 * bus id only, so add leaves each id in the list at most once.
 */
package com.dalrerix.app.bus.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrerix.app.bus.model.BusInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The used lines, most recent first, kept across starts.
 */
public class HistoryStore {
    private final SharedPreferences prefs;

    public HistoryStore(Context context) {
        prefs = context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public List<BusInfo> getHistory() {
        // With nothing stored this parses an empty array; wrapping it in an ArrayList lets callers
        // add and remove entries.
        BusInfo[] saved = new Gson().fromJson(prefs.getString("lines", "[]"), BusInfo[].class);
        return new ArrayList<>(Arrays.asList(saved));
    }

    public void add(BusInfo busInfo) {
        // Example: with history [2, 1], add(1) removes 1 and puts it in front, giving [1, 2].
        List<BusInfo> history = without(busInfo);
        history.add(0, busInfo);
        save(history);
    }

    public void delete(BusInfo busInfo) {
        save(without(busInfo));
    }

    /**
     * Removes every key in the history file, not only the list.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    private List<BusInfo> without(BusInfo busInfo) {
        List<BusInfo> history = getHistory();
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getBusId().equals(busInfo.getBusId())) history.remove(i);
        }
        return history;
    }

    private void save(List<BusInfo> history) {
        prefs.edit().putString("lines", new Gson().toJson(history)).apply();
    }
}
