/*
 * Binds one emoticon. Each bind pass sets the root's background from the resource of the item's
 * type and makes a tap call the item's onClick. The item comes through setItem, or through
 * setVariable with id 14, which marks the data bit and schedules the pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.emoticon.EmoticonItem;

public class ItemEmoticonBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    private EmoticonItem item;

    public ItemEmoticonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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
        if (14 == variableId) {
            setItem((EmoticonItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(EmoticonItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are cleared but never read, so every pass rebinds in full while an item
        // is set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        EmoticonItem item = this.item;
        // With no item, the root keeps the background and listener from the previous bind.
        if (item != null) {
            getRoot().setBackgroundResource(item.getType().getResId());
            // Each pass replaces the old listener with a new one, and the lambda holds the item of
            // that pass.
            getRoot().setOnClickListener(view -> item.onClick());
        }
    }
}
