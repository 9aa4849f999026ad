/*
 * Binds a view pager to an InstagramGalleryViewModel's photo URLs and nests the binding of an
 * included toolbar layout. Setting the view model or a change to the observed list raises a dirty
 * bit. executeBindings takes the flags under the lock and registers the list again in slot 0. It
 * rebuilds the pager adapter from the item binding and list, jumps to the start position and then
 * runs the toolbar's own pending bindings. Invalidation, the pending-state check and the lifecycle
 * owner are all passed down to the toolbar, so the two behave as one screen.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.selvevan.grizzly.R;

import app.screens.InstagramGalleryViewModel;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding of the Instagram photo pager: the included toolbar and a pager of the view model's photo
 * URLs, opened at its start position. Bits: 0x1 the URL list, 0x2 the view model, 0x4 full rebind.
 */
public class ActivityInstagramGalleryBinding extends PagerScreenBinding {

    private static final IncludedLayouts sIncludes;

    static {
        // 3 slots: the root, the pager (binding_1) and the toolbar included in the root.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{R.layout.toolbar_normal});
    }

    /**
     * The -1 start is overwritten by invalidateAll in the constructor, which sets only the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityInstagramGalleryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ActivityInstagramGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the photo URL list, observed in slot 0.
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[2], (ViewPager) bindings[1]);
        // Makes the toolbar binding a child of this one, so a rebind the toolbar asks for is
        // carried out through this binding's pass.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, because its views are rebound only through
        // executeBindingsOn at the end of this binding's pass.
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
        // Work still pending in the nested toolbar counts as pending for the whole screen.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar's bindings follow the same lifecycle as the pager.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((InstagramGalleryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InstagramGalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a field-0 notice on slot 0, the URL list, sets 0x1 and returns true to schedule a
        // rebind; any other notice is ignored.
        if (localFieldId == 0 && fieldId == 0) {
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
        InstagramGalleryViewModel viewModel = this.viewModel;
        ItemBinding itemBinding = null;
        ObservableList<String> photoUrls = null;
        int startPosition = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, the item binding and list stay null and the start position stays
            // 0.
            if (viewModel != null) {
                itemBinding = viewModel.itemBinding;
                photoUrls = viewModel.photoUrls;
                startPosition = viewModel.getStartPosition();
            }
            // A change of the list rebinds, so the start position is applied once the photos are in.
            updateRegistration(0, photoUrls);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits rebuilds the adapter, and setCurrentItem runs on each such
            // pass, so every list change also moves the pager back to the start position.
            BindingCollectionAdapters.setAdapter(this.pager, itemBinding, photoUrls, null, null);
            this.pager.setCurrentItem(startPosition);
        }
        // Runs last, so the toolbar's pending bindings are flushed in the same pass as this
        // screen's.
        executeBindingsOn(toolbar);
    }
}
