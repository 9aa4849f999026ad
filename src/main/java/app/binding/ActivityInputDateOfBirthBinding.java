/*
 * Binds the date-of-birth layout to a DateOfBirthViewModel for one action. On a full rebind the
 * next button gets a ClickHandler, and a tap calls openRole on whatever model is set at that
 * moment. setViewModel stores the model and raises bit 0x1, but executeBindings reacts only to bit
 * 0x2, so changing the model does not rewire the button.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;
import dateofbirth.DateOfBirthViewModel;

/** The picked date goes to the view model from the activity; next opens the role step. */
public class ActivityInputDateOfBirthBinding extends DateOfBirthBinding implements ClickHandler.ClickListener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 go to the parent's date picker and toolbar. Slot 3 holds the next button,
        // which this class keeps for itself.
        sViewsWithIds.put(R.id.datePicker, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final MaterialButton nextButton;
    private final View.OnClickListener mCallback1;

    public ActivityInputDateOfBirthBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityInputDateOfBirthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DatePicker) bindings[1]
            , (Toolbar) bindings[2]);
        this.nextButton = (MaterialButton) bindings[3];
        this.nextButton.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one, and onClick ignores the id and calls openRole.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((DateOfBirthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DateOfBirthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A model change sets 0x1, which this test
        // skips, and no rewiring is needed because the listener reads the model on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        DateOfBirthViewModel vm = this.viewModel;
        // A tap before any model is set does nothing.
        if (vm != null) {
            vm.openRole();
        }
    }
}
