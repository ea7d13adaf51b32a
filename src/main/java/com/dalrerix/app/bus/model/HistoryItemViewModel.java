/*
 * Carries the values one history row displays: an alpha level, a line identifier, a bus name and a
 * times field.
 */
package com.dalrerix.app.bus.model;

/**
 * The home screen's adapter builds one of these for each bound row, chaining setters because each
 * returns this, and hands it to the row's binding; there, alpha is always 0.1, 0.5 or 1.0.
 */
public class HistoryItemViewModel {
    private float alpha;
    private String lineId;
    private String busName;
    private int times;

    public float getAlpha() {
        return alpha;
    }

    public String getBusName() {
        return busName;
    }

    public String getLineId() {
        return lineId;
    }

    public int getTimes() {
        return times;
    }

    public HistoryItemViewModel setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public HistoryItemViewModel setBusName(String busName) {
        this.busName = busName;
        return this;
    }

    public HistoryItemViewModel setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    public HistoryItemViewModel setTimes(int times) {
        this.times = times;
        return this;
    }
}
