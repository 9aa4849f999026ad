/*
 * Abstract base binding that holds a DeleteMediaViewModel for its subclasses and passes the
 * binding component, root view and local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.DeleteMediaViewModel;

/** Layout edit_recent_media_activity, bound to its DeleteMediaViewModel. */
public abstract class DeleteMediaBinding extends ViewDataBinding {
    protected DeleteMediaViewModel viewModel;

    protected DeleteMediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
