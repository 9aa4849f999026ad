/*
 * Concrete NameInputBinding for the name sheet: a static table maps five view ids to binding
 * slots, and mapBindings fills a six-slot array from the root. The constructor casts slots 1 to 5
 * into the parent's view fields. It has no variables and no observed fields, so a binding pass
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.selvevan.grizzly.R;

public class EnterNameBottomsheetBinding extends NameInputBinding {
    /**
     * Slot numbers 1 to 5 are the array indexes the constructor reads; changing a number here
     * means changing the matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.maxCount, 2);
        sViewsWithIds.put(R.id.nameField, 3);
        sViewsWithIds.put(R.id.nameSheetHeader, 4);
        sViewsWithIds.put(R.id.saveName, 5);
    }

    private long mDirtyFlags = -1L;

    public EnterNameBottomsheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EnterNameBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each id's view must be the type cast here, or construction fails with
        // ClassCastException; the 0 means no observable slots.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (EditText) bindings[3], (TextView) bindings[4], (Button) bindings[5]);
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
