/*
 * An abstract binding that holds only a protected ProfileVerificationFragment2 reference, for a
 * concrete subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ProfileVerificationFragment2;

public abstract class ProfileVerificationBinding2 extends ViewDataBinding {

    protected ProfileVerificationFragment2 viewModel;

    protected ProfileVerificationBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
