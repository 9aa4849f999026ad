/*
 * Builds the age-range bottom sheet's binding over the views and view-model field declared by
 * AgeRangeFilterBinding. Construction maps four views through the id table and schedules a first
 * pass. setVariable routes variable id 34 to setViewModel, which stores the AgeRangeFilter, sets
 * its dirty bit, notifies listeners and requests a rebind. Two dirty bits exist: 0x1 for the view
 * model and 0x2 for a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.screens.AgeRangeFilter;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.RangeSeekBar;

public class BottomsheetPreferAgeBinding extends AgeRangeFilterBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.buttonContainer, 3);
        sViewsWithIds.put(R.id.ageSeekBar, 4);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks invalidateAll; the initial -1 is narrowed
     * to 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public BottomsheetPreferAgeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BottomsheetPreferAgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 come from the id table; for example, R.id.ageSeekBar is slot 4 and is cast
        // to RangeSeekBar.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3], (RangeSeekBar) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses 0x2 for a full invalidation, unlike its sibling bindings, because
            // bit 0x1 belongs to the view model.
            mDirtyFlags = 0x2L;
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
        // Only id 34 is accepted. A value of another type under that id makes the cast in the next
        // line throw ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((AgeRangeFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned before the lock is taken. The bit is then ORed in, so after
     * construction the flags go from 0x2 to 0x3. notifyPropertyChanged(34) tells listeners on this
     * binding that the variable changed.
     */
    public void setViewModel(AgeRangeFilter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The id notified is the same one that setVariable matches.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing both bits here is what ends the pending state, whichever of setViewModel or
            // invalidateAll raised it.
            mDirtyFlags = 0;
        }
    }
}
