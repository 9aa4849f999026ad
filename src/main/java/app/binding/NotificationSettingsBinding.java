/*
 * Abstract binding with no views of its own. It keeps only a NotificationSettingsFragment
 * reference that subclasses may assign, and that reference is null by default.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.NotificationSettingsFragment;

public abstract class NotificationSettingsBinding extends ViewDataBinding {

    protected NotificationSettingsFragment viewModel;

    protected NotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
