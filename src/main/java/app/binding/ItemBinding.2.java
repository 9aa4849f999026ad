package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import photos.InstagramPhotoItem;

/**
 * Holds only an InstagramPhotoItem variable; no views are exposed.
 */
public abstract class ItemBinding extends ViewDataBinding {
    protected InstagramPhotoItem mVm;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
