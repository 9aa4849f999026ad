/*
 * Exposes the photo grid of the Facebook photos screen as a RecyclerView field, and keeps the
 * FacebookPhotosFragment itself as the view model for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.FacebookPhotosFragment;

public abstract class FacebookPhotosFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected FacebookPhotosFragment viewModel;

    protected FacebookPhotosFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
