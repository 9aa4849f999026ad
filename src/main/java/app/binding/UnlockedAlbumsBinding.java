/*
 * Carries only the UnlockedAlbumsFragment the layout is bound to. It exposes no views and never
 * assigns the field itself.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.UnlockedAlbumsFragment;

/** Layout activity_unlocked_albums, bound to its UnlockedAlbumsFragment. */
public abstract class UnlockedAlbumsBinding extends ViewDataBinding {
    protected UnlockedAlbumsFragment viewModel;

    protected UnlockedAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
