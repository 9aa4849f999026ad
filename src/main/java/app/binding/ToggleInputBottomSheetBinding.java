/*
 * Concrete binding of the consent sheet. It finds the close button, title, subtitle, field name,
 * switch and confirm button by id and passes them up to ConsentSheetBinding in that order. The
 * layout has no variables, so binding work only resets a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class ToggleInputBottomSheetBinding extends ConsentSheetBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. The array is sized 7 so slots 1 to 6
        // fit, and each cast in the private constructor relies on its slot holding that view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subTitleText, 3);
        sViewsWithIds.put(R.id.fieldNameText, 4);
        sViewsWithIds.put(R.id.toggleSwitch, 5);
        sViewsWithIds.put(R.id.confirmButton, 6);
    }

    private long mDirtyFlags = -1L;

    public ToggleInputBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Clearing the root's tag before setRootTag replaces the layout tag that mapBindings used with
     * this binding. invalidateAll then schedules the first bind, which has nothing to set.
     */
    private ToggleInputBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (SwitchCompat) bindings[5], (Button) bindings[6]);
        root.setTag(null);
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

    /**
     * Every variable id is refused.
     */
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
