/*
 * Holds the toolbar as a final view field and a protected TypePickerViewModel for a concrete
 * subclass to bind. The constructor stores the toolbar after the base constructor runs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import profile.typepicker.TypePickerViewModel;

public abstract class RoleBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    protected TypePickerViewModel viewModel;

    protected RoleBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
