/*
 * Keeps six CheckedTextViews in step with the selected positions of a SexualPositionFilter and
 * turns taps into toggles on it. It also exposes a submit button found by id. Setting a filter, or
 * a change in the watched list, marks the binding dirty. executeBindings then re-reads the list,
 * moves the watch onto it and checks each matching view. Listeners are attached only on a full
 * rebind, and a tap reaches onClick with an id that picks the value to toggle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import app.screens.SexualPositionFilter;
import callback.ClickHandler;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.SexualPositionEnum;

/** One check per value, checked while the value is selected; a tap toggles it. Bits: 0x1 selection, 0x2 selectionState, 0x4 full rebind. */
public class DialogSexualPositionsBottomSheetBinding extends SexualPositionDialogBinding implements ClickHandler.ClickListener {
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The submit button takes slot 7, just after the six checks in slots 1 to 6.
        sViewsWithIds.put(R.id.submitButton, 7);
    }

    /**
     * Index i ties check i and click id i + 1 to VALUES[i]; reordering the array remaps both.
     */
    private static final SexualPositionEnum[] VALUES = {SexualPositionEnum.TOP, SexualPositionEnum.TOP_VERS, SexualPositionEnum.VERSATILE, SexualPositionEnum.BOTTOM_VERS, SexualPositionEnum.BOTTOM, SexualPositionEnum.SIDE};
    private final CheckedTextView[] checks = new CheckedTextView[VALUES.length];
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[VALUES.length];
    private long mDirtyFlags = -1L;

    public DialogSexualPositionsBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, so the submit button at 7 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogSexualPositionsBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the watched list, and the button cast must match the
        // view in slot 7.
        super(bindingComponent, root, 1, (Button) bindings[7]);
        for (int i = 0; i < VALUES.length; i++) {
            checks[i] = (CheckedTextView) bindings[i + 1];
            checks[i].setTag(null);
            // Ids start at 1 and onClick subtracts 1, so the fifth check (id 5) toggles VALUES[4],
            // BOTTOM.
            mCallbacks[i] = new ClickHandler(this, i + 1);
        }
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 is enough because that bit alone passes both masks in executeBindings.
            mDirtyFlags = 0x4L;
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
        // Only variable id 22 is accepted; other ids return false and leave the binding alone.
        if (22 == variableId) {
            setViewModel((SexualPositionFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SexualPositionFilter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reacts only to local field 0, the list registered in executeBindings; the 0x1 it sets
        // refreshes the checks but not the listeners.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so changes made during the pass stay
            // pending for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableList<SexualPositionEnum> selected = viewModel != null ? viewModel.getSelectedPositionsObservable() : null;
            // Moves the watch to the current list. With no filter this gets null, so nothing stays
            // watched.
            updateRegistration(0, selected);
            for (int i = 0; i < VALUES.length; i++) {
                // Without a filter or list, every check is cleared.
                checks[i].setChecked(selected != null && selected.contains(VALUES[i]));
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            for (int i = 0; i < VALUES.length; i++) {
                // Only a full rebind (0x4) sets listeners; with flags 0x1 or 0x2 this loop is
                // skipped.
                checks[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        SexualPositionFilter viewModel = this.viewModel;
        if (viewModel != null) {
            // Taps are ignored while no filter is set.
            viewModel.togglePosition(VALUES[sourceId - 1]);
        }
    }
}
