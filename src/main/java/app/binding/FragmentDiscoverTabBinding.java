/*
 * Binds the discover tab to its DiscoverFragment: a StatefulLayout for the load state, a
 * swipe-to-refresh grid of GridItem results with endless scrolling, and a second list of filter
 * chips. Eight observables from the fragment each own a local field slot and a dirty bit, with the
 * fragment itself on 0x80 and a full rebind on 0x100. executeBindings clears the bits under the
 * lock and reruns each group whose mask they hit. Pull to refresh and a scroll near the end call
 * back into the fragment.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import app.model.GridItem;
import app.screens.DiscoverFragment;
import app.screens.NearbyGridFragment;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Bits: 0x1 state, 0x2 items, 0x4 refreshing, 0x8 loading, 0x10 count, 0x20 total, 0x40 footer span, 0x80 view model, 0x100 full rebind, 0x200 filter chips. */
public class FragmentDiscoverTabBinding extends RefreshListBinding {
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView3;
    /** The chips are the nearby grid's, so they take its chip layout. */
    private final NearbyGridFragment.DefaultItemBinding filterItemBinding = new NearbyGridFragment.DefaultItemBinding();
    /**
     * Calls showEncounterResults(true) on whichever fragment is set at refresh time; before
     * setViewModel it does nothing.
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback1 = () -> {
        DiscoverFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.showEncounterResults(true);
        }
    };
    /**
     * All bits are set at first, but the constructor's invalidateAll narrows this to 0x100 before
     * anything binds.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiscoverTabBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentDiscoverTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views 1 and 2 go to the parent as its swipeRefresh and recyclerView fields, while 0 and
        // 3 stay private here. Eight slots, 0 to 7, back the registrations below.
        super(bindingComponent, root, 8, (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.swipeRefresh.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((DiscoverFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DiscoverFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 7, the filter chips, cannot use 1 << 7 = 0x80 because that bit belongs to
                // the view model, so it moves to 0x200. Slots 0 to 6 map straight to 0x1 through
                // 0x40.
                mDirtyFlags |= localFieldId == 7 ? 0x200L : 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverFragment viewModel = this.viewModel;
        // Every mask includes 0x180, so a new view model or a full rebind redoes every group;
        // 0x181 adds the state slot, and a missing view model gives a null state.
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableField<StatefulLayout.State> state = viewModel != null ? viewModel.getLayoutState() : null;
            updateRegistration(0, state);
            this.mboundView0.setState(state != null ? state.get() : null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Redone only for a new view model or a full rebind, since no observed field affects
            // it; a null view model clears the layout manager.
            this.recyclerView.setLayoutManager(viewModel != null ? viewModel.createLayoutManager() : null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableList<GridItem> items = viewModel != null ? viewModel.getItems() : null;
            updateRegistration(1, items);
            // The item renderer is turned into an item binding, and slot 1 watches the list so any
            // change to it reruns this group.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView,
                    viewModel != null ? BindingCollectionAdapters.toItemBinding(viewModel.getItemRenderer()) : null,
                    items, null, null, null, null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableBoolean refreshing = viewModel != null ? viewModel.isSwipeRefreshing() : null;
            updateRegistration(2, refreshing);
            // A null observable counts as not refreshing.
            this.swipeRefresh.setRefreshing(refreshing != null && refreshing.get());
        }
        // 0x1f8 is loading, count, total, footer span, view model and full rebind. The block is
        // skipped while the view model is null, so any earlier listener stays on the grid. The
        // values go in as footer span, total, count, loading, in that order.
        if ((dirtyFlags & 0x1f8L) != 0 && viewModel != null) {
            ObservableBoolean loading = viewModel.isLoading();
            ObservableInt count = viewModel.getEncounterCount();
            ObservableInt total = viewModel.getTotalCount();
            ObservableInt footerSpan = viewModel.getFooterSpan();
            updateRegistration(3, loading);
            updateRegistration(4, count);
            updateRegistration(5, total);
            updateRegistration(6, footerSpan);
            BindingAdapters.setGridScrollListener(this.recyclerView, viewModel::onLoadMoreRequested,
                    footerSpan.get(), total.get(), count.get(), loading.get(), true);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            ObservableList<GridItem> filterItems = viewModel != null ? viewModel.getFilterItemList() : null;
            updateRegistration(7, filterItems);
            // The chip list uses filterItemBinding even with no view model, and only its items
            // come from the fragment; mask 0x380 reaches this group through bit 0x200.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView3, BindingCollectionAdapters.toItemBinding(filterItemBinding),
                    filterItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Set once per full rebind, because mCallback1 is a fixed field.
            this.swipeRefresh.setOnRefreshListener(mCallback1);
        }
    }
}
