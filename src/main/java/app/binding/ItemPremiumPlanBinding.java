/*
 * Binds a subscription plan row to a PremiumProductItem stored under id 34; the binding pass
 * copies nothing into the views and only resets the dirty flags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import premium.PremiumProductItem;

public class ItemPremiumPlanBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    private PremiumProductItem viewModel;

    public ItemPremiumPlanBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        // Only the root view is held; no child views are mapped and no fields are observed.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: after construction the flags are 0x2; setViewModel before the first pass
            // makes them 0x3, and executeBindings clears them to 0.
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
            setViewModel((PremiumProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any id other than 34 is refused in setVariable, so this setter is the only way in; it flags
     * the data bit and requests a rebind.
     */
    public void setViewModel(PremiumProductItem viewModel) {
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
