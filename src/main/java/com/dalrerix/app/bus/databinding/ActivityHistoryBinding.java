/*
 * Binding for the history screen that looks up its empty view and list by id once, at
 * construction, and keeps BaseBinding's behaviour of binding no variables.
 */
package com.dalrerix.app.bus.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerix.app.bus.R;

public class ActivityHistoryBinding extends BaseBinding {
    public final View emptyView;
    public final RecyclerView recyclerView;

    public ActivityHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        emptyView = root.findViewById(R.id.empty_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
