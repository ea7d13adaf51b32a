/*
 * Holds the variable id that bindings accept for their view model.
 */
package com.dalrerix.app.bus;

public class BR {
    public static final int vm = 1;
}
