/*
 * Binding for a bottom sheet whose only mapped child is a FragmentContainerView, handed up to
 * ResidenceFilterBinding. The presenter can be set through setVariable or setViewModel, which
 * store it, set bit 0 and request a rebind. executeBindings pushes nothing to views and only
 * clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.selvevan.grizzly.R;

import app.screens.ResidenceFilterFragment;

public class FragmentWhereILiveBottomSheetBinding extends ResidenceFilterBinding {
    /**
     * Puts the view with id fragmentContainer at slot 1 of the two-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 1);
    }

    /**
     * Bit 0 marks a new presenter and bit 1 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentWhereILiveBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentWhereILiveBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the container passed to the base class; slot 0 is the root, whose tag is then
        // cleared.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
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
        // Only variable id 34 is consumed; other ids return false.
        if (34 == variableId) {
            setViewModel((ResidenceFilterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ResidenceFilterFragment viewModel) {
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
        synchronized (this) {
            // Clearing the bits makes hasPendingBindings false until the next setter or
            // invalidation.
            mDirtyFlags = 0;
        }
    }
}
