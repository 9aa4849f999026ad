/*
 * Binds a PrivatePhotosSelectFragment to three views: a StatefulLayout driven by its state field,
 * a grid whose adapter is built from photoItems and itemBinding, and a text that calls
 * openPrivatePhotos on click. setViewModel and observable changes set dirty bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock, re-registers both
 * observables and pushes their current values to the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.PrivatePhotosSelectFragment;
import com.selvevan.grizzly.view.StatefulLayout;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** The private photo picker: its state, the photo grid and the text that opens the private photos screen. */
public class PrivatePhotosChatFragmentBinding extends OtherUserBinding {

    /**
     * Bit 0x1 means the view model or one of its observables changed; bit 0x2 means a full
     * invalidate. executeBindings runs its single binding pass when either bit is set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public PrivatePhotosChatFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: index 0 is the root, and indices 1 to 3 are the tagged
        // views that the private constructor casts. No id table is passed, so these views are
        // found only through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PrivatePhotosChatFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.mboundView1 = (StatefulLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The "Private photos" text opens the screen where they are added and deleted.
        this.mboundView3.setOnClickListener(v -> {
            // The view model is read at click time, so a tap before setViewModel, or after it is
            // set to null, does nothing.
            if (viewModel != null) {
                viewModel.openPrivatePhotos();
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
            setViewModel((PrivatePhotosSelectFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PrivatePhotosSelectFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification with fieldId 0 from a registered observable sets bit 0x1. Returning
        // true lets the base class schedule the rebind; all other field ids are ignored.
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
        PrivatePhotosSelectFragment viewModel = this.viewModel;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero. The
        // block runs with a null viewModel: it drops both registrations, sets a null state and
        // skips the adapter. A later setViewModel sets 0x1, and the next pass binds the real state
        // and items.
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<StatefulLayout.State> state = viewModel != null ? viewModel.state : null;
            ObservableList items = viewModel != null ? viewModel.photoItems : null;
            updateRegistration(0, state);
            updateRegistration(1, items);
            this.mboundView1.setState(state != null ? state.get() : null);
            if (viewModel != null) {
                BindingRecyclerViewAdapters.setAdapter(this.mboundView2, BindingCollectionAdapters.toItemBinding(viewModel.itemBinding), items, null, null, null, null);
            }
        }
    }
}
