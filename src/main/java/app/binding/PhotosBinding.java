/*
 * Abstract data-binding base that keeps a PhotosFragment as its model, a fragment rather than a
 * separate view model object.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.PhotosFragment;

public abstract class PhotosBinding extends ViewDataBinding {
    protected PhotosFragment viewModel;

    protected PhotosBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
