/*
 * Carries only the TypeSelectViewModel the layout is bound to. It exposes no views and never
 * assigns the field itself.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.TypeSelectViewModel;

/** Layout activity_type_choice, bound to its TypeSelectViewModel. */
public abstract class TypeSelectBinding extends ViewDataBinding {
    protected TypeSelectViewModel viewModel;

    protected TypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
