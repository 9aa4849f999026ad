/*
 * Abstract binding base for a list screen: an included AppBarBinding, a container, a RecyclerView
 * and a SwipeRefreshLayout, plus an EncounterListFragment variable named fragment. Subclasses pass
 * these views, found in the inflated root, to the constructor and implement the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.EncounterListFragment;

public abstract class RecyclerRefreshBinding extends androidx.databinding.ViewDataBinding {

    protected EncounterListFragment fragment;
    // views
    @NonNull
    public final AppBarBinding appBar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarBinding appBar
        , LinearLayout container
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
