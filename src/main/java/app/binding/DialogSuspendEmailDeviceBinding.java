/*
 * Binds a dialog layout whose title and close button are found by id only; it has no variables and
 * no observed fields, so each binding pass only clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.R;

/**
 * Exposes the title and the close button through the base class for other code to use directly.
 */
public class DialogSuspendEmailDeviceBinding extends DialogSuspendEmailDeviceBindingBase  {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Slots 1 and 2 are found by their view ids; slot 0 is the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.dialogTitle, 1);
        VIEW_IDS.put(R.id.closeButton, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public DialogSuspendEmailDeviceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private DialogSuspendEmailDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, then the close button and the title, in the base
        // constructor's parameter order.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because nothing here depends on data.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the bits; no view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
