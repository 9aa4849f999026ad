/*
 * Builds the date bottom sheet binding from views without binding tags. A static id table lets
 * mapBindings collect the title, the picker and three buttons, which the constructor passes to
 * DatePickerDialogBinding in slot order. No data is bound, so a rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class SelectDateBottomsheetBinding extends DatePickerDialogBinding {
    /**
     * Filled once when the class loads. Each slot number fixes both the array index and the
     * constructor argument the view ends up in.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.datePicker, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.confirmButton, 5);
    }

    private long mDirtyFlags = -1L;

    public SelectDateBottomsheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots: index 0 for the root and one for each mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SelectDateBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.confirmButton maps to slot 5, so bindings[5] is cast to Button and passed
        // as the last argument. A view of another type in that slot would throw ClassCastException
        // during construction.
        super(bindingComponent, root, 0, (TextView) bindings[1], (DatePicker) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5]);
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
