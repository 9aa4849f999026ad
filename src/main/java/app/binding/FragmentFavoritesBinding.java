/*
 * Binds an EncounterListFragment to a pull-to-refresh list inside a layout that includes a
 * transparent toolbar as the child binding appBar. The fragment's observable item list and
 * refreshing flag are registered in slots 0 and 1, so each change re-sets the RecyclerView adapter
 * and the spinner. A pull reaches onRefreshCallback through RefreshListener, which calls the
 * fragment's refresh. Invalidation, pending checks, the lifecycle owner and each binding pass are
 * all forwarded to appBar, so the included toolbar stays in step.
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

import app.screens.EncounterListFragment;
import callback.RefreshListener;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** The favourites list of EncounterListFragment under a transparent toolbar, with pull to refresh. */
public class FragmentFavoritesBinding extends RecyclerRefreshBinding implements RefreshListener.RefreshHandler {
    /**
     * The table has 4 slots. The root (index 0) includes toolbar_transparent, whose binding lands
     * at index 1 and becomes appBar.
     */
    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{1}, new int[]{R.layout.toolbar_transparent});
    }

    /**
     * Bit 0 is the item list, bit 1 the refreshing flag, 0x4 a newly set fragment and 0x8 a full
     * rebind that attaches the refresh listener.
     */
    private long mDirtyFlags = -1L;
    private final SwipeRefreshLayout.OnRefreshListener mCallback2;

    public FragmentFavoritesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private FragmentFavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has 2 observable slots. Index 1 is the included toolbar binding, 0 the root
        // LinearLayout, 3 the list and 2 the refresh layout.
        super(bindingComponent, root, 2, (AppBarBinding) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        // Registers appBar as a child binding so that executeBindingsOn can run it from this one.
        setContainedBinding(this.appBar);
        setRootTag(root);
        mCallback2 = new RefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated as well, so a full invalidation also rebinds the included
        // layout.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this layout or the included toolbar has unbound changes.
        return appBar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the included toolbar binding observes with the same lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((EncounterListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EncounterListFragment viewModel) {
        this.fragment = viewModel;
        synchronized (this) {
            // A new fragment sets 0x4, and the next pass registers its list and flag in slots 0
            // and 1.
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
        EncounterListFragment viewModel = this.fragment;
        if (viewModel != null) {
            updateRegistration(0, viewModel.getItems());
            updateRegistration(1, viewModel.getRefreshing());
            // The adapter is set again on every pass from the fragment's item binder and list. The
            // trailing null arguments leave the other adapter options unset.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.getItemBinder()), viewModel.getItems(), null, null, null, null);
            this.swipeRefresh.setRefreshing(viewModel.getRefreshing().get());
        }
        // The refresh listener is attached only on a full rebind. It reads the fragment field at
        // pull time, so it survives a fragment swap.
        if ((dirtyFlags & 0x8L) != 0) {
            this.swipeRefresh.setOnRefreshListener(mCallback2);
        }
        // The toolbar's pending bindings run after this layout's own views are bound.
        executeBindingsOn(appBar);
    }

    @Override
    public final void onRefreshCallback(int sourceId) {
        // A pull while no fragment is set is ignored.
        if (this.fragment != null) {
            this.fragment.refresh();
        }
    }
}
