/*
 * Binds the discreet app icon layout: it finds the change-icon button, the icon list and an
 * included toolbar and passes them to DiscreetAppIconBinding. Only the toolbar gets work from
 * here: invalidation, pending-state checks, lifecycle owner and each binding pass are forwarded to
 * its binding. A view model can be stored, but no view is set from it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.mivovia.MivoViaViewModel;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;

public class ActivityDiscreetAppIconBinding extends DiscreetAppIconBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Layout index 0 includes toolbar_normal into slot 3, beside the button in slot 1 and the
        // list in slot 2.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3}, new int[]{R.layout.toolbar_normal});
        sViewsWithIds.put(R.id.buttonChangeIcon, 1);
        sViewsWithIds.put(R.id.recyclerIcons, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityDiscreetAppIconBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDiscreetAppIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (ToolbarBinding) bindings[3]);
        // Makes this binding the toolbar's container, tying the included binding to this one.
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
        // Invalidating the toolbar too means a full rebind reaches the included layout.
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
        // When this binding is clean, pending state comes from the toolbar.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            // The cast throws ClassCastException if another type is passed under id 34.
            setViewModel((MivoViaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MivoViaViewModel viewModel) {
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
        // The toolbar's pass runs on every call, whatever bits were set.
        executeBindingsOn(toolbarLayout);
    }
}
