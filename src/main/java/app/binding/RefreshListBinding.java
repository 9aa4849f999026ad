/*
 * Exposes the swipe refresh container and its list as final view fields, and keeps a protected
 * DiscoverFragment for a concrete subclass to bind. The base class only stores what its
 * constructor receives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.DiscoverFragment;

/** The Discover tab (layout fragment_discover_tab), bound to its DiscoverFragment. */
public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected DiscoverFragment viewModel;

    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
}
