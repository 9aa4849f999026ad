/*
 * Abstract binding base for the location picker that only passes its constructor arguments up to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.BaseFragment;

/** The location picker, bound to whichever presenter its host shows. */
public abstract class LocationPickerBinding extends ViewDataBinding {
    /**
     * Accepts any BaseFragment type and stays null until a subclass sets it.
     */
    protected BaseFragment<?> viewModel;

    protected LocationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
