/*
 * Binds a video row: a duration badge and the video view are located by id and passed to
 * VideoItemBinding. No variables are bound. One dirty bit is set on construction and invalidateAll
 * and cleared by each rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class ItemChatMyVideoBinding extends VideoItemBinding {
    /**
     * Slot 1 is the duration badge and slot 2 the video view; the order matters because the
     * constructor reads them by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.durationBadge, 1);
        sViewsWithIds.put(R.id.videoView, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemChatMyVideoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 is one more than the highest slot, giving indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemChatMyVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TextView and slot 2 to ImageView, matching VideoItemBinding's
        // parameter order. Swapping the map entries would cause a ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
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
            // Clears the pending flag only; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
