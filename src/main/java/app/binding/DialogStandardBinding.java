/*
 * Binds a dialog layout with a title, a description and positive and negative buttons. The views
 * are looked up by id and handed to ConfirmDialogBinding. It has no variables or observed fields,
 * so a rebind only clears its pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.selvevan.grizzly.R;

public class DialogStandardBinding extends ConfirmDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot that the constructor casts: slots 1 to 4 become the title, the
        // description, the positive button and the negative button.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.descriptionView, 2);
        sViewsWithIds.put(R.id.positiveButton, 3);
        sViewsWithIds.put(R.id.negativeButton, 4);
    }

    private long mDirtyFlags = -1L;

    public DialogStandardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, so the negative button at slot 4 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogStandardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast must match the view
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3], (Button) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, and it stays set until executeBindings runs.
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
        // No variable id is defined for this layout, so every value is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the rebind, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
