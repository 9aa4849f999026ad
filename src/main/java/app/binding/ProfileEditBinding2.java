/*
 * An abstract binding that holds only a protected ProfileEditFragment reference, for a concrete
 * subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ProfileEditFragment;

public abstract class ProfileEditBinding2 extends ViewDataBinding {
    protected ProfileEditFragment viewModel;

    protected ProfileEditBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
