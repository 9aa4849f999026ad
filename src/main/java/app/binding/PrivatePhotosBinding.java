/*
 * An abstract binding that holds only a protected PrivatePhotosFragment reference, for a concrete
 * subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.PrivatePhotosFragment;

public abstract class PrivatePhotosBinding extends ViewDataBinding {

    protected PrivatePhotosFragment viewModel;

    protected PrivatePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
