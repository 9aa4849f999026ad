/*
 * Exposes an included toolbar as a ToolbarBinding and carries the PasswordResetViewModel the
 * layout is bound to; nothing here assigns that field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.screens.PasswordResetViewModel;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbar;

    protected PasswordResetViewModel mViewModel;

    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
