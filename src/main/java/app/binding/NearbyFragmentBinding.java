/*
 * Abstract binding for the nearby grid that exposes the grid's RecyclerView and its
 * SwipeRefreshLayout under two field names each, plus a NearbyGridFragment reference.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.NearbyGridFragment;

/** The nearby grid (layout fragment_nearby_grid); the screens name the grid and its refresh layout recyclerView and swipeRefresh. */
public abstract class NearbyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView gridRecycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Null until a subclass assigns it.
     */
    protected NearbyGridFragment viewModel;

    /**
     * recyclerView and swipeRefresh receive the same instances as gridRecycler and refreshLayout.
     * A change made through either name therefore affects the one underlying view.
     */
    protected NearbyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout recyclerContainer,
            RecyclerView gridRecycler, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridRecycler = gridRecycler;
        this.refreshLayout = refreshLayout;
        this.recyclerView = gridRecycler;
        this.swipeRefresh = refreshLayout;
    }
}
