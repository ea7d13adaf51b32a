/*
 * Wraps a response status code around a single UpdateInfo payload, with chainable setters; getData
 * returns null if no payload was ever set.
 */
package com.dalrerix.app.bus.model;

public class UpdateInfoRes {
    private int code;
    private UpdateInfo data;

    public int getCode() {
        return code;
    }

    public UpdateInfo getData() {
        return data;
    }

    public UpdateInfoRes setCode(int code) {
        this.code = code;
        return this;
    }

    public UpdateInfoRes setData(UpdateInfo data) {
        this.data = data;
        return this;
    }
}
