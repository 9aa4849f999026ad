/*
 * Builds the height picker bottom sheet's binding by mapping sixteen views into the fields
 * declared by HeightPickerBinding. The public constructor runs mapBindings with the id table, and
 * the private constructor casts each array slot to its view type, passes the views up, registers
 * on the root and schedules a first pass. Only one dirty bit exists, set by invalidateAll and
 * cleared by executeBindings, because no variables or observed fields are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;
import com.shawnlin.numberpicker.NumberPicker;

public class BottomsheetHeightPickerBinding extends HeightPickerBinding {
    /**
     * Each id's slot number is the array index the private constructor casts. For example,
     * R.id.secondPicker goes to slot 6, which becomes the second NumberPicker argument.
     * Renumbering one entry means changing both places.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.minusButton, 1);
        sViewsWithIds.put(R.id.plusButton, 2);
        sViewsWithIds.put(R.id.firstPicker, 3);
        sViewsWithIds.put(R.id.firstIcon, 4);
        sViewsWithIds.put(R.id.firstLabel, 5);
        sViewsWithIds.put(R.id.secondPicker, 6);
        sViewsWithIds.put(R.id.secondContainer, 7);
        sViewsWithIds.put(R.id.secondIcon, 8);
        sViewsWithIds.put(R.id.secondLabel, 9);
        sViewsWithIds.put(R.id.secondRoot, 10);
        sViewsWithIds.put(R.id.thirdPicker, 11);
        sViewsWithIds.put(R.id.thirdLabel, 12);
        sViewsWithIds.put(R.id.thirdButton, 13);
        sViewsWithIds.put(R.id.thirdContainer, 14);
        sViewsWithIds.put(R.id.fourthContainer, 15);
        sViewsWithIds.put(R.id.fourthRoot, 16);
    }

    private long mDirtyFlags = -1L;

    public BottomsheetHeightPickerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 17: slot 0 plus slots 1 to 16 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private BottomsheetHeightPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order. If the layout puts a different view type under an id, for
        // example a TextView under R.id.thirdButton in slot 13, this line throws
        // ClassCastException when the binding is created. Slot 0 is not read.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (NumberPicker) bindings[3], (AppCompatImageView) bindings[4], (TextView) bindings[5], (NumberPicker) bindings[6], (LinearLayout) bindings[7], (AppCompatImageView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[10], (NumberPicker) bindings[11], (TextView) bindings[12], (MaterialButton) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (ConstraintLayout) bindings[16]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll marks the single bit and asks for a rebind; the lock keeps this write
            // and the reset in executeBindings from interleaving.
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
        // Returning false for every id means no layout variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
