/*
 * Binds a sticker cell. Once a StickerItem is set, executeBindings paints the root's background
 * with the sticker's drawable and makes a tap on the root call the item's onClick. Nothing is
 * observed, so the cell changes only when setItem or invalidateAll schedules a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import items.StickerItem;

public class ItemStickerBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    private StickerItem item;

    public ItemStickerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields: the item is a plain object and changes inside it are not watched.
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
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setItem((StickerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing the item before flagging means the rebind reads the new item.
     */
    public void setItem(StickerItem item) {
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
        // The flags are cleared without being read, so every rebind repaints from the current
        // item, whichever bit was set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        StickerItem item = this.item;
        // With no item set, neither the background nor the listener is touched.
        if (item != null) {
            getRoot().setBackgroundResource(item.getSticker().getResId());
            // The lambda captures this bind's item; a later setItem installs a new listener on its
            // own rebind.
            getRoot().setOnClickListener(view -> item.onClick());
        }
    }
}
