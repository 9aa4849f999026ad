/*
 * Binds the visitors screen. A RecyclerView is filled from the presenter's item list and item
 * binder, and a SwipeRefreshLayout's spinner follows the presenter's refreshing flag. Setters and
 * observable changes only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and pushes values to the views. The included toolbar
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one. A pull gesture comes back through the RefreshListener built in the
 * constructor to onRefreshCallback, which forwards it to the presenter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvevan.grizzly.R;

import app.screens.VisitorsFragment;
import callback.RefreshListener;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** The visitors list of VisitorsFragment under a toolbar, with pull to refresh. */
public class FragmentVisitorsBinding extends ListScreenBinding implements RefreshListener.RefreshHandler {
    /**
     * Describes the toolbar_normal include: it sits inside view 0, and its binding lands at slot 1
     * of the four-slot bindings array.
     */
    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{1}, new int[]{R.layout.toolbar_normal});
    }

    /**
     * Bits 0 and 1 mark changes of the items and refreshing observables (local fields 0 and 1),
     * bit 2 a new presenter and bit 3 a full invalidation. The constructor's invalidateAll
     * replaces the all-ones start with bit 3 alone.
     */
    private long mDirtyFlags = -1L;
    private final SwipeRefreshLayout.OnRefreshListener mCallback2;

    public FragmentVisitorsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private FragmentVisitorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the toolbar binding, 2 the swipe layout and 3 the list; the 2
        // passed up is the number of observables this binding can watch.
        super(bindingComponent, root, 2, (ToolbarBinding) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        this.listContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Source id 2 comes back to onRefreshCallback, which ignores it.
        mCallback2 = new RefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is set, so the next pass reinstalls the refresh listener; the toolbar is
            // invalidated as well so both rebind.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits left, pending toolbar work still counts as pending here.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is consumed; any other id returns false.
        if (34 == variableId) {
            setViewModel((VisitorsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VisitorsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with field id 0 mark a rebind, as bit 1 << localFieldId: the items
        // list sets 0x1 and the refreshing flag 0x2.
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
            // Taking and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitorsFragment viewModel = this.viewModel;
        // Whatever bits are set, a present presenter is rebound in full; with none, the list and
        // spinner keep their last state.
        if (viewModel != null) {
            // Watching both observables routes their changes to onFieldChange with local ids 0 and
            // 1.
            updateRegistration(0, viewModel.getItems());
            updateRegistration(1, viewModel.getRefreshing());
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.getItemBinder()), viewModel.getItems(), null, null, null, null);
            this.swipeRefresh.setRefreshing(viewModel.getRefreshing().get());
        }
        // The listener is set only on a full invalidation, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.swipeRefresh.setOnRefreshListener(mCallback2);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onRefreshCallback(int sourceId) {
        // A pull before any presenter is set is dropped.
        if (this.viewModel != null) {
            this.viewModel.onRefresh();
        }
    }
}
