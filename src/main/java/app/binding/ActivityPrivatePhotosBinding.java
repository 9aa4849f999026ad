/*
 * Drives a photos screen from a PhotosFragment. Its contentState field sets the StatefulLayout's
 * state, and its photoItems list feeds the RecyclerView through headerBinding. Both are observed
 * in slots 0 and 1. A reported change marks bit 0x1, the same bit setViewModel sets, and schedules
 * a pass. executeBindings then re-reads both objects, re-registers them and applies them again.
 * Bit 0x2 is the full pass requested by invalidateAll.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.PhotosFragment;
import com.selvevan.grizzly.view.StatefulLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** The private photos screen: its state and the grid of photo tiles. */
public class ActivityPrivatePhotosBinding extends PhotosBinding {
    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    public ActivityPrivatePhotosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityPrivatePhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observer slots that updateRegistration fills in executeBindings.
        super(bindingComponent, root, 2);
        // The root itself is the StatefulLayout at index 0, and the list is at index 1.
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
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
            setViewModel((PhotosFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotosFragment viewModel) {
        // The new view model's fields aren't watched until the scheduled pass calls
        // updateRegistration on them.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The state changes as a whole (fieldId 0); the list's own changes reach its adapter.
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
        PhotosFragment viewModel = this.viewModel;
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so both views
        // are rebound. When nothing is pending the result is 0 and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<StatefulLayout.State> state = viewModel != null ? viewModel.contentState : null;
            ObservableList items = viewModel != null ? viewModel.photoItems : null;
            // Re-pointing each slot drops the observer on the previous view model's objects, so
            // only the current ones can trigger passes; a null argument just empties the slot.
            updateRegistration(0, state);
            updateRegistration(1, items);
            // A null view model or a null field gives the layout a null state.
            this.mboundView0.setState(state != null ? state.get() : null);
            // With no view model the list keeps whatever adapter it already had, because
            // headerBinding can't be read.
            if (viewModel != null) {
                BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModel.headerBinding, items, null, null, null, null);
            }
        }
    }
}
