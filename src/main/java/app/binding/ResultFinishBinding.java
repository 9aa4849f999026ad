/*
 * An abstract binding that holds only a protected ResultFinishFragment reference, for a concrete
 * subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ResultFinishFragment;

public abstract class ResultFinishBinding extends ViewDataBinding {

    protected ResultFinishFragment viewModel;

    protected ResultFinishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
