/*
 * Base for the photo picker screen's binding, keeping the InstagramPhotoPickerPresenter for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.InstagramPhotoPickerPresenter;

public abstract class InstagramPhotoPickerBinding extends ViewDataBinding {
    protected InstagramPhotoPickerPresenter viewModel;

    protected InstagramPhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
