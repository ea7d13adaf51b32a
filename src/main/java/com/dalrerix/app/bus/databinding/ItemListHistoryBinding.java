/*
 * Binding for one history row. setVariable keeps the HistoryItemViewModel given under BR.vm, and
 * executeBindings copies its bus name into the text view and its alpha onto the whole row.
 * ViewHolder.bind sets the variable and then executes pending bindings, which runs executeBindings
 * once a model is present.
 */
package com.dalrerix.app.bus.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.dalrerix.app.bus.BR;
import com.dalrerix.app.bus.R;
import com.dalrerix.app.bus.model.HistoryItemViewModel;

public class ItemListHistoryBinding extends BaseBinding {
    public final TextView busName;
    public final View delete;
    private HistoryItemViewModel vm;

    public ItemListHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        busName = root.findViewById(R.id.bus_name);
        delete = root.findViewById(R.id.delete);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused so the caller knows it was not bound.
        if (variableId != BR.vm) return false;
        vm = (HistoryItemViewModel) variable;
        return true;
    }

    @Override
    protected void executeBindings() {
        busName.setText(vm.getBusName());
        getRoot().setAlpha(vm.getAlpha());
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever a model is set, so every executePendingBindings call after
        // bind applies it again.
        return vm != null;
    }
}
