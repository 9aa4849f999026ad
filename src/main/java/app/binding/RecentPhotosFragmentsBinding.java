/*
 * Connects a RecentMediaPickerViewModel to a StatefulLayout, the inherited list RecyclerView and a
 * text that calls openEditRecentMedia on click. setViewModel, invalidateAll and observable
 * callbacks collect dirty bits. executeBindings consumes them: it re-registers contentState and
 * items and pushes both to the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.RecentMediaPickerViewModel;
import com.selvevan.grizzly.view.StatefulLayout;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** The recent media picker: its state, the media grid and the text that opens the screen to edit them. */
public class RecentPhotosFragmentsBinding extends EventRefreshBinding {

    /**
     * invalidateAll sets 0x2; setViewModel or an observed change sets 0x1. Either bit leads to the
     * same full pass in executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RecentPhotosFragmentsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private RecentPhotosFragmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 of the four mapped slots is the RecyclerView given to EventRefreshBinding. Two
        // observable slots are reserved, matching the two registrations made during binding.
        super(bindingComponent, root, 2, (RecyclerView) bindings[2]);
        this.mboundView1 = (StatefulLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.list.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The "Edit media" text opens the screen where recent media are deleted.
        this.mboundView3.setOnClickListener(v -> {
            // The view model is read at tap time, so a tap before setViewModel does nothing.
            if (viewModel != null) {
                viewModel.openEditRecentMedia();
            }
        });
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
            setViewModel((RecentMediaPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecentMediaPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners for id 34, the same id setVariable routes here, before asking for a
        // rebind.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks the binding dirty. A notification with that id from either
        // registered observable sets bit 0x1 and schedules the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        RecentMediaPickerViewModel viewModel = this.viewModel;
        // Example: setViewModel leaves the flags at 0x1, and 0x1 & 0x3 is non-zero. The pass reads
        // contentState and items, registers them in slots 0 and 1 and sets the adapter. With a
        // null view model, both registrations are dropped and the layout gets a null state.
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<StatefulLayout.State> state = viewModel != null ? viewModel.contentState : null;
            ObservableList items = viewModel != null ? viewModel.items : null;
            updateRegistration(0, state);
            updateRegistration(1, items);
            this.mboundView1.setState(state != null ? state.get() : null);
            if (viewModel != null) {
                // The adapter is set only when a view model exists, because itemBinding is read
                // from it; otherwise the list keeps whatever adapter it already has.
                BindingRecyclerViewAdapters.setAdapter(this.list, BindingCollectionAdapters.toItemBinding(viewModel.itemBinding), items, null, null, null, null);
            }
        }
    }
}
