/*
 * Holds the ChangePasswordPresenter slot for the change-password screen's binding, with no view
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ChangePasswordPresenter;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    /**
     * A subclass assigns this field; this class never sets it.
     */
    protected ChangePasswordPresenter viewModel;

    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
