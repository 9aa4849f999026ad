/*
 * Binds a snap-loading layout with two ProgressBars, an ImageView and an included toolbar, and
 * stores a SnapLoadingFragment view model under id 34. Bit 0x1 marks a new view model and 0x2 a
 * full pass. The toolbar is invalidated, queried for pending work, given the lifecycle owner and
 * executed along with this binding, while no view is set from the view model here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.screens.SnapLoadingFragment;
import com.selvevan.grizzly.R;

public class ActivitySnapExpiringPhotoBinding extends SnapLoadingBinding {
    /**
     * Five slots: the root at 0, the toolbar include at 2, and the id-mapped views at 1, 3 and 4.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar_normal layout included under the root is bound into slot 2, so slot 2 holds
        // a ToolbarBinding rather than a view.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{R.layout.toolbar_normal});
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.snapImage, 3);
        sViewsWithIds.put(R.id.loadingBar, 4);
    }

    private long mDirtyFlags = -1L;

    public ActivitySnapExpiringPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySnapExpiringPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the view types the base constructor takes; a layout that doesn't match
        // them fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (ToolbarBinding) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[4]);
        // As a contained binding, the toolbar routes its rebind requests through this one.
        setContainedBinding(this.toolbarLayout);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full pass reaches it as well.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding's flags or the toolbar's are set.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down so the included toolbar observes the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((SnapLoadingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SnapLoadingFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the toolbar's pass does work here; this binding's own flags are just cleared.
        executeBindingsOn(toolbarLayout);
    }
}
