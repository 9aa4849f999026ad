/*
 * Abstract binding base with no views of its own, carrying two variables, a MyProfileItem and an
 * InstagramPhotoItem, for subclasses to bind.
 */
package app.binding;

import android.view.View;

import app.model.MyProfileItem;

import instagram.InstagramPhotoItem;

public abstract class ItemBinding extends androidx.databinding.ViewDataBinding {

    protected MyProfileItem viewModel;
    protected InstagramPhotoItem mVm;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
