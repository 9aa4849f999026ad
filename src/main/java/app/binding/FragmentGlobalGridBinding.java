/*
 * Binds an EncountersFragment to a StatefulLayout root that wraps a SwipeRefreshLayout and a
 * RecyclerView. The fragment's items, loading flag and state observable are registered in slots
 * 0–2 and drive the adapter, the spinner and the StatefulLayout state on each pass. A pull calls
 * refresh(true) through RefreshListener. The empty, error and offline placeholders share one
 * ClickHandler that calls refresh(false). The fragment supplies a new layout manager only when the
 * fragment changes or on a full rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvevan.grizzly.view.StatefulLayout;

import app.screens.EncountersFragment;
import callback.ClickHandler;
import callback.RefreshListener;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** The global encounter grid of EncountersFragment: state, pull to refresh and its sectioned grid. */
public class FragmentGlobalGridBinding extends RecyclerRefreshBinding2 implements RefreshListener.RefreshHandler, ClickHandler.ClickListener {

    /**
     * Bits 0–2 track items, loading and state, 0x8 a newly set fragment and 0x10 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final SwipeRefreshLayout.OnRefreshListener mRefresh;
    private final View.OnClickListener mCallback3;
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final SwipeRefreshLayout mboundView1;
    @NonNull
    private final RecyclerView mboundView2;

    public FragmentGlobalGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentGlobalGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed to the base class. This class keeps its three views itself, and 3 is
        // the observable slot count.
        super(bindingComponent, root, 3);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The ids 1 and 3 reach the handlers, but onRefreshCallback and onClick both ignore
        // sourceId.
        mRefresh = new RefreshListener(this, 1);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10. That bit both wires the listeners and, through the
            // 0x18 mask, builds the layout manager.
            mDirtyFlags = 0x10L;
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
            setViewModel((EncountersFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x8, so the next pass both re-registers slots 0–2 and asks the new fragment for a
     * layout manager.
     */
    public void setViewModel(EncountersFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        EncountersFragment viewModel = this.viewModel;
        // Items, loading and state are re-read on every pass. Only the layout manager depends on
        // which bits are set.
        if (viewModel != null) {
            updateRegistration(0, viewModel.getItems());
            updateRegistration(1, viewModel.getLoadingObservable());
            updateRegistration(2, viewModel.getStateObservable());
            // 0x18 covers a new fragment (0x8) or a full rebind (0x10). If only the item list
            // changed, the flags are 0x1, 0x1 & 0x18 is 0, and the current layout manager is kept.
            if ((dirtyFlags & 0x18L) != 0) {
                this.mboundView2.setLayoutManager(viewModel.createLayoutManager());
            }
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.getItemBinder()), viewModel.getItems(), null, null, null, null);
            this.mboundView1.setRefreshing(viewModel.getLoadingObservable().get());
            // The state value goes straight to StatefulLayout, which decides what to show for it.
            this.mboundView0.setState(viewModel.getStateObservable().get());
        }
        // Listeners are attached once. They read the fragment field at event time, so a fragment
        // swap needs no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnRefreshListener(mRefresh);
            // All three placeholders share mCallback3, so a tap on any of them triggers the same
            // refresh.
            this.mboundView0.setEmptyClickHandler(mCallback3);
            this.mboundView0.setErrorClickHandler(mCallback3);
            this.mboundView0.setOfflineClickHandler(mCallback3);
        }
    }

    @Override
    public final void onRefreshCallback(int sourceId) {
        if (this.viewModel != null) {
            // A pull and a placeholder tap differ only in the boolean passed to refresh.
            this.viewModel.refresh(true);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (this.viewModel != null) {
            this.viewModel.refresh(false);
        }
    }
}
