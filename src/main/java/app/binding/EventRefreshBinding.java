/*
 * Holds the recent media picker's list and its RecentMediaPickerViewModel for a subclass to bind;
 * this base class does not connect the two.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.RecentMediaPickerViewModel;

/** The recent media picker of a chat (layout recent_photos_fragments). */
public abstract class EventRefreshBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * Left for a subclass to set, since no setter is declared at this level.
     */
    protected RecentMediaPickerViewModel viewModel;

    protected EventRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
