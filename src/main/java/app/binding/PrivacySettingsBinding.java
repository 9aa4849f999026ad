/*
 * An abstract binding that holds only a protected PrivacySettingsFragment reference, for a
 * concrete subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.PrivacySettingsFragment;

public abstract class PrivacySettingsBinding extends ViewDataBinding {

    protected PrivacySettingsFragment viewModel;

    protected PrivacySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
