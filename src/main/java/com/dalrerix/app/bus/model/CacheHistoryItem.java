/*
 * Pairs a line identifier with a usage count, which the home screen's adapter reads to scale how
 * faded each row is; every setter returns the object for chaining.
 */
package com.dalrerix.app.bus.model;

public class CacheHistoryItem {
    private String lineId;
    private long count;

    public long getCount() {
        return count;
    }

    public String getLineId() {
        return lineId;
    }

    public CacheHistoryItem setCount(long count) {
        this.count = count;
        return this;
    }

    public CacheHistoryItem setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }
}
