/*
 * Passes zero observed fields to ViewDataBinding and answers every hook so that a binding with
 * nothing to observe never reports pending work and refuses every variable. A subclass that binds
 * a model overrides setVariable, executeBindings and hasPendingBindings together.
 */
package com.dalrerix.app.bus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the bindings written by hand: no variables, nothing to bind, unless overridden.
 */
abstract class BaseBinding extends ViewDataBinding {
    BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id was not used.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
