/*
 * Holds the view-model slot for the blocked users list, with no view fields of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.gallery.BlockedUsersViewModel;

/** The blocked users list (layout fragment_blocked_users), bound to its BlockedUsersViewModel. */
public abstract class BlockedUsersBinding extends ViewDataBinding {
    /**
     * This class never assigns the field; a subclass sets it.
     */
    protected BlockedUsersViewModel viewModel;

    protected BlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
