/*
 * Counts how often each line is chosen, stored in the cache preferences file as one JSON map from
 * bus name to CacheHistoryItem. Each addCount reads the whole map, raises one entry and writes the
 * map back. Preferences are reached through BusApp, so BusApp.onCreate must have run before any
 * call.
 */
package com.dalrerix.app.bus.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrerix.app.bus.BusApp;
import com.dalrerix.app.bus.model.BusInfo;
import com.dalrerix.app.bus.model.CacheHistoryItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage counts of the lines, keyed by bus name, kept across starts.
 */
public class CacheManager {
    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) instance = new CacheManager();
        return instance;
    }

    /**
     * Parses a fresh map on every call, so edits to the result are not saved unless written back;
     * with nothing stored it parses an empty JSON object.
     */
    public Map<String, CacheHistoryItem> getHistoryItems() {
        return new Gson().fromJson(prefs().getString("counts", "{}"),
                new TypeToken<HashMap<String, CacheHistoryItem>>() {
                }.getType());
    }

    /**
     * Entries are keyed by name, not id, so two lines with the same name share a count. An unknown
     * name gets a new item carrying the line id; after that the count is raised by one and the
     * whole map saved, so one selection of a new line gives a count of 1.
     */
    public void addCount(BusInfo busInfo) {
        Map<String, CacheHistoryItem> items = getHistoryItems();
        CacheHistoryItem item = items.get(busInfo.getBusName());
        if (item == null) item = new CacheHistoryItem().setLineId(busInfo.getBusId());
        items.put(busInfo.getBusName(), item.setCount(item.getCount() + 1));
        prefs().edit().putString("counts", new Gson().toJson(items)).apply();
    }

    /**
     * Clears every key in the cache file, which drops all counts.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * Looked up on each call rather than held, so it follows the current application instance.
     */
    private SharedPreferences prefs() {
        return BusApp.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }
}
