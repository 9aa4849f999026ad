/*
 * Abstract binding that stores the grid's RecyclerView and its SwipeRefreshLayout from a subclass
 * constructor. The viewModel field is typed as the grid fragment and is left for subclass code to
 * set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.EncounterGridFragment;

/** The encounter grid (layout fragment_generic_grid) of EncounterGridFragment. */
public abstract class EncountersViewModel extends ViewDataBinding {
    @NonNull
    public final RecyclerView grid;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected EncounterGridFragment viewModel;

    protected EncountersViewModel(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView grid, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grid = grid;
        this.swipeRefresh = swipeRefresh;
    }
}
