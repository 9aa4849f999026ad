/*
 * Fills a RecyclerView with the filters returned by a FilterPresetsScreen view model. setViewModel
 * sets bit 0x1 and schedules a pass, and invalidateAll sets bit 0x2. When either bit is set and a
 * view model is present, executeBindings installs an adapter from the screen's header binding and
 * filter list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.banner.FilterPresetsScreen;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** The list of saved filters, each shown in its row layout. */
public class ActivitySavedFiltersBinding extends FilterPresetsBinding {
    private long mDirtyFlags = -1L;
    @NonNull
    private final RecyclerView filterList;

    public ActivitySavedFiltersBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots, and the list is found at index 1 by its binding tag because no
        // id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivitySavedFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: nothing on the view model is watched, so a new list from getFilters
        // shows up only after setViewModel or invalidateAll schedules another pass.
        super(bindingComponent, root, 0);
        this.filterList = (RecyclerView) bindings[1];
        this.filterList.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((FilterPresetsScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilterPresetsScreen viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterPresetsScreen viewModel = this.viewModel;
        // The view model is checked first because both the header and the filters are read from
        // it. Example: setViewModel(null) sets 0x1, and the pass finds null and leaves the current
        // adapter in place.
        if (viewModel != null && (dirtyFlags & 0x3L) != 0) {
            // getHeader's result is cast to ItemBinding, which then decides the layout each filter
            // row is bound with.
            BindingRecyclerViewAdapters.setAdapter(this.filterList, (ItemBinding) viewModel.getHeader(), viewModel.getFilters(), null, null, null, null);
        }
    }
}
