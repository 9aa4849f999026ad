/*
 * Binds the premium footer of the Nearby list to a PremiumAdItem: taps on the root call the item's
 * onClick, while the binding pass changes no views and just clears the flags. Setting the item
 * raises the data bit and schedules a rebind, which keeps hasPendingBindings true until that pass
 * runs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.PremiumAdItem;

public class ItemNearbyPremiumFooterBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    private PremiumAdItem viewModel;

    public ItemNearbyPremiumFooterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        // Reads viewModel at tap time, so replacing the item redirects taps without a new
        // listener; before any item is set a tap is ignored.
        root.setOnClickListener(view -> { if (viewModel != null) viewModel.onClick(); });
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
        // Ids 34 and 5 both set the item; others return false.
        if (34 == variableId || 5 == variableId) {
            setViewModel((PremiumAdItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PremiumAdItem viewModel) {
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
            mDirtyFlags = 0;
        }
    }
}
