/*
 * An abstract binding that holds only a protected ProfilePhotosFragment reference, for a concrete
 * subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.ProfilePhotosFragment;

public abstract class ProfilePhotosBinding extends ViewDataBinding {

    protected ProfilePhotosFragment viewModel;

    protected ProfilePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
