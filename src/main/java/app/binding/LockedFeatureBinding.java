/*
 * Abstract binding base that holds a LockedFeatureFragment reference and passes its constructor
 * arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.LockedFeatureFragment;

/** Layout dialog_grid_premium, bound to its LockedFeatureFragment. */
public abstract class LockedFeatureBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it, and nothing here reads it.
     */
    protected LockedFeatureFragment viewModel;

    protected LockedFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
