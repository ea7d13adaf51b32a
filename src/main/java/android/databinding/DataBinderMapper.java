/*
 * Maps a layout resource id to the binding class that wraps the view inflated from that layout,
 * passing the component and root view through unchanged.
 */
package android.databinding;

import android.view.View;

import com.dalrerix.app.bus.R;
import com.dalrerix.app.bus.databinding.ActivityHistoryBinding;
import com.dalrerix.app.bus.databinding.ItemListHistoryBinding;
import com.dalrerix.app.bus.databinding.ItemListHistoryHeaderBinding;

/**
 * Written by hand, with BR and the bindings, as the data binding compiler would generate it.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 14;

    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_history) return new ActivityHistoryBinding(component, view);
        if (layoutId == R.layout.item_list_history) return new ItemListHistoryBinding(component, view);
        if (layoutId == R.layout.item_list_history_header) {
            return new ItemListHistoryHeaderBinding(component, view);
        }
        // Any other layout id gets null, meaning no binding exists for it.
        return null;
    }
}
