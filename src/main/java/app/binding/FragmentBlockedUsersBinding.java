/*
 * Binds the blocked users screen to a BlockedUsersViewModel: a StatefulLayout shows the load
 * state, and a RecyclerView shows users in a grid with paged loading. Each observable the view
 * model hands out has a local field slot whose change sets one dirty bit, and setViewModel and
 * invalidateAll set the view model and full rebind bits. executeBindings takes and clears the bits
 * under the lock, then redoes only the groups whose mask meets them. A tap on the layout's error
 * view and a scroll near the end both call loadBlockedUsers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import app.chat.gallery.BlockedUsersViewModel;
import app.chat.gallery.EncounterItem;
import callback.ClickHandler;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** Bits: 0x1 state, 0x2 users, 0x4 span count, 0x8 loading, 0x10 page size, 0x20 result count, 0x40 view model, 0x80 full rebind. */
public class FragmentBlockedUsersBinding extends BlockedUsersBinding implements ClickHandler.ClickListener {
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the full
     * rebind bit alone before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentBlockedUsersBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentBlockedUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, 0 to 5, match the six observables registered in executeBindings.
        super(bindingComponent, root, 6);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so all pending bits fold into 0x80, which every group mask
            // below includes.
            mDirtyFlags = 0x80L;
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
            setViewModel((BlockedUsersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BlockedUsersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Only a whole-object change (field id 0) marks anything dirty. The slot number becomes the
     * bit, so slot 2, the span count, sets 1 << 2 = 0x4. Returning true makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlockedUsersViewModel viewModel = this.viewModel;
        // 0xc1 is the state, view model and full rebind bits; with no view model the layout gets a
        // null state and slot 0 is unregistered.
        if ((dirtyFlags & 0xc1L) != 0) {
            ObservableField<StatefulLayout.State> state = viewModel != null ? viewModel.getState() : null;
            updateRegistration(0, state);
            this.mboundView0.setState(state != null ? state.get() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableInt spanCount = viewModel != null ? viewModel.getSpanCount() : null;
            updateRegistration(2, spanCount);
            // A new GridLayoutManager is built on every span count change; without a view model it
            // falls back to one column.
            this.mboundView1.setLayoutManager(new GridLayoutManager(this.mboundView1.getContext(), spanCount != null ? spanCount.get() : 1));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ObservableArrayList<EncounterItem> users = viewModel != null ? viewModel.getUserItems() : null;
            updateRegistration(1, users);
            // Slot 1 observes the list itself, so any change to it reruns this group and resets
            // the adapter.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModel != null ? (ItemBinding) viewModel.getItemBinding() : null,
                    users, null, null, null, null);
        }
        // 0xf8 covers loading, page size, result count, view model and full rebind. The whole
        // block is skipped while there is no view model, so the list keeps whatever scroll
        // listener it had.
        if ((dirtyFlags & 0xf8L) != 0 && viewModel != null) {
            ObservableBoolean loading = viewModel.getLoading();
            ObservableInt pageSize = viewModel.getPageSize();
            ObservableInt resultCount = viewModel.getResultCount();
            updateRegistration(3, loading);
            updateRegistration(4, pageSize);
            updateRegistration(5, resultCount);
            BindingAdapters.setScrollListener(this.mboundView1, viewModel::loadBlockedUsers,
                    pageSize.get(), pageSize.get(), resultCount.get(), loading.get(), true);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only on a full rebind, since mCallback1 is a final field and never changes.
            this.mboundView0.setErrorClickHandler(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        BlockedUsersViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadBlockedUsers();
        }
    }
}
