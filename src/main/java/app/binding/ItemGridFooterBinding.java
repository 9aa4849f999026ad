/*
 * Binds the premium banner cell to a PremiumBannerViewModel used only for the tap: setViewModel
 * stores it and raises the data bit, but executeBindings reads no model data and just attaches the
 * click listener on a full pass. The listener is a ClickHandler that calls back into onClick,
 * which reads the stored view model at tap time and calls onUpgradeClick.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.PremiumBannerViewModel;
import callback.ClickHandler;

/** The premium banner cell of the encounter grids; a tap upgrades. */
public class ItemGridFooterBinding extends ViewDataBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView0;
    private PremiumBannerViewModel viewModel;
    private final View.OnClickListener mCallback1;

    public ItemGridFooterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemGridFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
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
        // Only id 34 is accepted; every other id returns false.
        if (34 == variableId) {
            setViewModel((PremiumBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PremiumBannerViewModel viewModel) {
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
        // A data-only change (flags 0x1) skips this block, so swapping view models leaves the
        // listener in place; it reaches the new model on the next tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A tap before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.onUpgradeClick();
        }
    }
}
