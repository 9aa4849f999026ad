/*
 * Concrete keypad binding: it finds the twelve keypad views by id, hands them to KeypadBinding and
 * binds nothing else. The static table maps each view id to an index in the bindings array that
 * mapBindings fills, and the constructor casts each slot to the type KeypadBinding expects.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class LayoutKeypadViewBinding extends KeypadBinding {
    /**
     * Maps view ids to slots 1 to 12; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.key1, 1);
        sViewsWithIds.put(R.id.key2, 2);
        sViewsWithIds.put(R.id.key3, 3);
        sViewsWithIds.put(R.id.key4, 4);
        sViewsWithIds.put(R.id.key5, 5);
        sViewsWithIds.put(R.id.key6, 6);
        sViewsWithIds.put(R.id.key7, 7);
        sViewsWithIds.put(R.id.key8, 8);
        sViewsWithIds.put(R.id.key9, 9);
        sViewsWithIds.put(R.id.fingerprint, 10);
        sViewsWithIds.put(R.id.key0, 11);
        sViewsWithIds.put(R.id.backspace, 12);
    }

    private long mDirtyFlags = -1L;

    public LayoutKeypadViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private LayoutKeypadViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table above; a mismatch would hand over the wrong view or fail
        // the cast.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (ImageView) bindings[12]);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
