/*
 * Binding for the history list header, with no views looked up and no variables.
 */
package com.dalrerix.app.bus.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ItemListHistoryHeaderBinding extends BaseBinding {
    public ItemListHistoryHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
