/*
 * Binds a contact row: a button, a container and a status badge are found by id and handed to
 * ContactItemBinding. No variables are bound. The only state is one dirty bit, set by the
 * constructor and invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class ItemChatMyRequestInfoBinding extends ContactItemBinding {
    /**
     * Gives each view id its slot in the mapBindings result: button 1, container 2, badge 3, with
     * slot 0 taken by the view whose tag is cleared.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contactButton, 1);
        sViewsWithIds.put(R.id.containerView, 2);
        sViewsWithIds.put(R.id.statusBadge, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemChatMyRequestInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 4 as the slot count, one more than the highest slot mapped above, so indexes 0 to
        // 3 are valid in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemChatMyRequestInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must agree with the widget types in the layout and with the parameter order of
        // ContactItemBinding's constructor: Button, LinearLayout, ImageView.
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier flag value is replaced rather than combined, since only the one
            // full-rebind bit exists.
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
            mDirtyFlags = 0;
        }
    }
}
