/*
 * Binds an EncounterGridFragment to a pull-to-refresh grid whose root is the SwipeRefreshLayout.
 * The fragment's item list and refreshing flag are registered in slots 0 and 1, and each change
 * re-sets the grid adapter and the spinner state. A pull reaches onRefreshCallback through
 * RefreshListener and asks the fragment to refresh. The constructor's invalidateAll sets 0x8, so
 * the first pass attaches that listener.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.screens.EncounterGridFragment;
import callback.RefreshListener;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The base class supplies the grid, swipeRefresh and viewModel fields that this binding writes.
 */
public class FragmentGenericGridBinding extends EncountersViewModel implements RefreshListener.RefreshHandler {

    /**
     * Bit 0 is the item list, bit 1 the refreshing flag, 0x4 a newly set fragment and 0x8 a full
     * rebind. The initial -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;
    private final SwipeRefreshLayout.OnRefreshListener mCallback2;

    public FragmentGenericGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentGenericGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has 2 observable slots. bindings[1] is the grid and bindings[0] the root
        // refresh layout.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.grid.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        mCallback2 = new RefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8. The fragment block runs on every pass anyway, so
            // only listener wiring depends on this.
            mDirtyFlags = 0x8L;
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
            setViewModel((EncounterGridFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x4 and requests a rebind. The next pass re-registers slots 0 and 1 on the new
     * fragment's observables. With null, the grid and spinner keep their current state.
     */
    public void setViewModel(EncounterGridFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EncounterGridFragment viewModel = this.viewModel;
        // Runs whatever bits are set, so a change to the refreshing flag alone also re-sets the
        // adapter.
        if (viewModel != null) {
            updateRegistration(0, viewModel.getItems());
            updateRegistration(1, viewModel.getRefreshing());
            BindingRecyclerViewAdapters.setAdapter(this.grid, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.getItemBinder()), viewModel.getItems(), null, null, null, null);
            this.swipeRefresh.setRefreshing(viewModel.getRefreshing().get());
        }
        // The listener is attached once on a full rebind and reads the fragment field at pull
        // time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.swipeRefresh.setOnRefreshListener(mCallback2);
        }
    }

    @Override
    public final void onRefreshCallback(int sourceId) {
        // A pull with no fragment set does nothing.
        if (this.viewModel != null) {
            this.viewModel.refresh();
        }
    }
}
