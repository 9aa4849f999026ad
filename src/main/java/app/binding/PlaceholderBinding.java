package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.PlaceholderFragment;

/** The error placeholder screen (layout placeholder_error), bound to a PlaceholderFragment. */
public abstract class PlaceholderBinding extends ViewDataBinding {

    protected PlaceholderFragment viewModel;

    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
