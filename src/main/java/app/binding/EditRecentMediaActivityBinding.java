/*
 * Binds a DeleteMediaViewModel to a state layout, a recycler list and a delete button, observing
 * four of its fields in registration slots 0 to 3. Setters and field changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, then
 * refreshes only views whose bit, or the full-rebind bit, is set. The button's listener is a
 * ClickHandler built around this object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.view.StatefulLayout;

import app.model.GridItem;
import app.screens.DeleteMediaViewModel;
import callback.ClickHandler;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Bits: 0x1 state, 0x2 items, 0x4 selected count, 0x8 delete label, 0x10 view model, 0x20 full rebind. */
public class EditRecentMediaActivityBinding extends DeleteMediaBinding implements ClickHandler.ClickListener {
    @NonNull
    private final StatefulLayout mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final Button mboundView3;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public EditRecentMediaActivityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the root's tagged views into a four-slot array; slots 1 to 3 are the
        // views kept below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private EditRecentMediaActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.mboundView1 = (StatefulLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, yet every mask in executeBindings includes it, so the next pass
            // refreshes all views and attaches the click listener.
            mDirtyFlags = 0x20L;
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
            setViewModel((DeleteMediaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DeleteMediaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in the four field masks but not in the listener's 0x20, so a new view model
            // re-reads every field and re-registers its observables, while the click listener
            // stays.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks anything, and the slot id becomes the bit. A change in slot 2,
        // selectedCount, sets 1 << 2 = 0x4, so the next pass runs only the 0x34 block and updates
        // the button's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // One locked read-and-clear keeps a bit set during the pass for the next pass instead
            // of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteMediaViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<StatefulLayout.State> state = viewModel != null ? viewModel.contentState : null;
            // Moves slot 0's listener from the old observable to the new one, or to none when
            // null.
            updateRegistration(0, state);
            this.mboundView1.setState(state != null ? state.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableArrayList<GridItem> items = viewModel != null ? viewModel.items : null;
            updateRegistration(1, items);
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2,
                    viewModel != null ? BindingCollectionAdapters.toItemBinding(viewModel.itemBinding) : null,
                    items, null, null, null, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableInt count = viewModel != null ? viewModel.selectedCount : null;
            updateRegistration(2, count);
            // Shown only for a count above zero; without a view model or count the button is GONE
            // and takes no space.
            this.mboundView3.setVisibility(count != null && count.get() > 0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableField<String> label = viewModel != null ? viewModel.selectedLabel : null;
            updateRegistration(3, label);
            TextViewBindingAdapter.setText(this.mboundView3, label != null ? label.get() : null);
        }
        // Only invalidateAll sets 0x20, so the listener is attached on the first pass after
        // construction and after any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        DeleteMediaViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.deleteSelectedPhotos();
        }
    }
}
