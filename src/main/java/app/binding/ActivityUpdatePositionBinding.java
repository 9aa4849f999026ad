/*
 * Binds the update position screen. It exposes three buttons found by id and holds an
 * UpdatePositionViewModel that no view reads. The constructor maps four slots, the root in 0 and
 * the buttons in 1 to 3 as set in sViewsWithIds, then requests a first pass. executeBindings only
 * clears the dirty bits (0x1 for a new model, 0x2 for a full rebind), and no listener is attached
 * here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selvevan.grizzly.R;
import updatepositionviewmodel.UpdatePositionViewModel;

public class ActivityUpdatePositionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot in the bindings array where mapBindings places the view with that
        // id. These slots must match the casts in the private constructor.
        sViewsWithIds.put(R.id.butcom, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.saveButton, 3);
    }

    @NonNull
    public final Button butcom;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button saveButton;
    protected UpdatePositionViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityUpdatePositionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityUpdatePositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.butcom = (Button) bindings[1];
        this.cancelButton = (Button) bindings[2];
        this.saveButton = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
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
            setViewModel((UpdatePositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and marks bit 0x1. The scheduled pass reads nothing from it, so button
     * state does not change here.
     */
    public void setViewModel(UpdatePositionViewModel viewModel) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
