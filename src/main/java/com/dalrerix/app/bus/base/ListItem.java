/*
 * Pairs a view type with its payload; set overwrites both and returns this for chaining.
 */
package com.dalrerix.app.bus.base;

public class ListItem<T> {
    private int type;
    private T data;

    public ListItem<T> set(int type, T data) {
        this.type = type;
        this.data = data;
        return this;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
