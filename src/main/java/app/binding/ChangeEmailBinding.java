/*
 * Holds the ChangeEmailPresenter slot for the change-email screen's binding, with no view fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ChangeEmailPresenter;

public abstract class ChangeEmailBinding extends ViewDataBinding {
    /**
     * A subclass assigns this field; this class never sets it.
     */
    protected ChangeEmailPresenter viewModel;

    protected ChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
