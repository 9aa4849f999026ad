/*
 * Binds a message row: container, message text and time text are found by id and passed to
 * TextItemBinding. No variables are bound. One dirty bit is set at construction and on
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class ItemChatOtherMessageBinding extends TextItemBinding {
    /**
     * Maps the container, message text and time text to slots 1, 2 and 3; slot 0 is the view whose
     * tag is cleared.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageContainer, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.timeText, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemChatOtherMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 4 is one more than the highest slot in the map, so all three casts stay in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemChatOtherMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts to LinearLayout, TextView and TextView in the order TextItemBinding's constructor
        // takes them. A mismatch with the layout throws ClassCastException when the row is
        // created.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Reached only when the flag is zero, meaning the last rebind has run and nothing has
        // invalidated since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
