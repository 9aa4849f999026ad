/*
 * Base for a layout binding that exposes two option text views and keeps a profile-settings view
 * model for subclasses to bind against.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.screens.ProfileSettingsViewModel;

public abstract class ActionBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView invisibleOption;
    @NonNull
    public final TextView visibleOption;

    /**
     * Starts null; being protected, subclasses set and read it.
     */
    protected ProfileSettingsViewModel viewModel;

    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView invisibleOption, TextView visibleOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.invisibleOption = invisibleOption;
        this.visibleOption = visibleOption;
    }
}
