/*
 * Abstract base holding the LocationPermissionPresenter that concrete bindings set and bind
 * against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import location2.LocationPermissionPresenter;

public abstract class LocationPermissionBinding extends ViewDataBinding {
    protected LocationPermissionPresenter viewModel;

    protected LocationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
