/*
 * Row holder that keeps the data binding of its inflated layout, whose root becomes the item view.
 * bind stores the model under BR.vm and then applies it at once, so the row shows the new values
 * before it is drawn rather than on a later frame.
 */
package com.dalrerix.app.bus.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.dalrerix.app.bus.BR;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public ViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void bind(Object vm) {
        binding.setVariable(BR.vm, vm);
        binding.executePendingBindings();
    }
}
