/*
 * An abstract binding that holds only a protected ProfileVerificationFragment reference, for a
 * concrete subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ProfileVerificationFragment;

public abstract class ProfileVerificationBinding extends ViewDataBinding {
    protected ProfileVerificationFragment viewModel;

    protected ProfileVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
