/*
 * Builds the auto-lock time bottom sheet's binding and tracks whether it still has a binding pass
 * to run. The public constructor collects the views through the id table, and the private
 * constructor hands them to AppLockModesBinding and schedules a first pass. A single dirty bit is
 * set by invalidateAll and cleared by executeBindings. No variables or observable fields are
 * bound, so the flag is the only state the methods share.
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

public class BottomSheetAutoLockTimeBinding extends AppLockModesBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills. The slot numbers must
     * match the indexes the private constructor reads; for example, R.id.appLockModeDoneBtn goes
     * to slot 2, which is cast to Button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appLockModeCloseBtn, 1);
        sViewsWithIds.put(R.id.appLockModeDoneBtn, 2);
        sViewsWithIds.put(R.id.modes, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetAutoLockTimeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 4: slot 0 plus the three ids in the table. Adding an id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BottomSheetAutoLockTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3]);
        // Clears the tag that inflation left on the root, and setRootTag then stores this binding
        // on the root so it can be looked up from the view. invalidateAll runs last, so the first
        // pass sees every field already assigned.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses. It is written under the lock, while
            // requestRebind is called outside the lock.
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
            // No values are pushed to views here; clearing the flags is what makes
            // hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
}
