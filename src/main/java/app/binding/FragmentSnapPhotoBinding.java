/*
 * Binds a screen made of a FrameLayout container, a ViewPager2 and an included toolbar_avatar
 * layout, with a ToggleFragment as the view model. The included toolbar is a child binding:
 * invalidating, the pending check, the lifecycle owner and executing bindings are all passed on to
 * it, so it refreshes together with this binding. Each pass observes the fragment's switch state
 * in slot 0 and applies it to the toolbar icon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.selvevan.grizzly.R;

import app.binding2.BindingAdapters;
import app.screens.ToggleFragment;

public class FragmentSnapPhotoBinding extends ToggleBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // Index 0 is the layout node that holds the include. The included toolbar_avatar goes into
        // slot 2 of the bindings array.
        sIncludes.setIncludes(0, new String[]{"toolbar_avatar"}, new int[]{2}, new int[]{R.layout.toolbar_avatar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
    }

    private long mDirtyFlags = -1L;

    public FragmentSnapPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSnapPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is slot 0 and is kept as the container field, which is why container is the
        // view untagged below.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (ViewPager2) bindings[1], (ToolbarAvatarBinding) bindings[2]);
        this.container.setTag(null);
        // Registers the toolbar as a child, so its bindings follow this binding's lifecycle.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 means the switch state changed, 0x2 the view model was replaced, and 0x4 a
            // full rebind.
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending bindings counts as pending here too, so a pending-bindings run
        // reaches it.
        return topBar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((ToggleFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ToggleFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        ToggleFragment viewModel = this.viewModel;
        if (viewModel != null) {
            updateRegistration(0, viewModel.getSwitchState());
            // The value is read fresh on each pass rather than gated by the dirty bits, so any
            // rebind reapplies it.
            BindingAdapters.invisibleUnless(this.topBar.icon, viewModel.getSwitchState().get());
        }
        // Runs after this binding's own writes, so the toolbar's views are brought up to date
        // within the same pass.
        executeBindingsOn(topBar);
    }
}
