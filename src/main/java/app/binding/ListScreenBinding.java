/*
 * Abstract binding base for a list screen. It stores an included toolbar binding, a LinearLayout,
 * a RecyclerView and a SwipeRefreshLayout as public final fields for callers to use directly,
 * while the VisitorsFragment variable in viewModel is left for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.VisitorsFragment;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    protected VisitorsFragment viewModel;
    /**
     * localFieldCount is passed straight to ViewDataBinding. The four views must already be
     * resolved by the subclass, because they are only assigned here.
     */
    protected ListScreenBinding(Object o, View view, int localFieldCount, ToolbarBinding toolbar, LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(o, view, localFieldCount);
        this.toolbar = toolbar;
        listContainer = linearLayout;
        this.recyclerView = recyclerView;
        swipeRefresh = swipeRefreshLayout;
    }

}
