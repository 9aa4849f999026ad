/*
 * An abstract binding that holds only a protected ProfileRequiredFieldsFragment reference, for a
 * concrete subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ProfileRequiredFieldsFragment;

public abstract class RequiredFieldsBinding extends ViewDataBinding {
    protected ProfileRequiredFieldsFragment viewModel;

    protected RequiredFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
