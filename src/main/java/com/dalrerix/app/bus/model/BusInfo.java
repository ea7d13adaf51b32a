/*
 * Identifies a bus line by id and display name; being Serializable lets it travel as an Intent
 * extra, and Gson stores it in preferences. Setters return this for chaining.
 */
package com.dalrerix.app.bus.model;

import java.io.Serializable;

public class BusInfo implements Serializable {
    private String busId;
    private String busName;

    public String getBusId() {
        return busId;
    }

    public String getBusName() {
        return busName;
    }

    public BusInfo setBusId(String busId) {
        this.busId = busId;
        return this;
    }

    public BusInfo setBusName(String busName) {
        this.busName = busName;
        return this;
    }
}
