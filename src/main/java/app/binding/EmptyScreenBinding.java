/*
 * Abstract base that only holds the view model field; subclasses such as EmptyStateGenericBinding
 * assign it in their setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.EmptyViewModel;

/** Layout empty_state_generic, bound to its EmptyViewModel. */
public abstract class EmptyScreenBinding extends ViewDataBinding {
    protected EmptyViewModel viewModel;

    protected EmptyScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
