/*
 * Binds seven CheckedTextViews to the EthnicityEnum values in VALUES order. Each pass reads the
 * selection state's observable list and checks every view whose value is in it, and a full rebind
 * attaches one ClickHandler per view. A tap reaches onClick, which toggles the matching value in
 * the selection state. The resulting list change arrives through onFieldChange as bit 0x1 and
 * schedules the next pass. All access to mDirtyFlags happens under this binding's lock.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import app.dialog.EthnicitySelectionState;
import callback.ClickHandler;
import com.selvevan.grizzly.enums.EthnicityEnum;

/** One check per value, checked while the value is selected; a tap toggles it. Bits: 0x1 selection, 0x2 selectionState, 0x4 full rebind. */
public class DialogEthnicityMultipleBottomSheetBinding extends EthnicityDialogBinding implements ClickHandler.ClickListener {
    /**
     * This order must match the layout: view bindings[i + 1] shows VALUES[i], and its click source
     * id is i + 1.
     */
    private static final EthnicityEnum[] VALUES = {EthnicityEnum.ASIAN, EthnicityEnum.BLACK, EthnicityEnum.LATINO_HISPANIC, EthnicityEnum.MIDDLE_EASTERN, EthnicityEnum.WHITE, EthnicityEnum.MIXED, EthnicityEnum.OTHER};
    private final CheckedTextView[] checks = new CheckedTextView[VALUES.length];
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[VALUES.length];
    private long mDirtyFlags = -1L;

    public DialogEthnicityMultipleBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven checks at 1 to 7, all found by tag since no id
        // map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private DialogEthnicityMultipleBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the selected-items list.
        super(bindingComponent, root, 1);
        for (int i = 0; i < VALUES.length; i++) {
            checks[i] = (CheckedTextView) bindings[i + 1];
            checks[i].setTag(null);
            // Ids begin at 1, so the fifth check gets id 5 and onClick toggles VALUES[4], WHITE.
            mCallbacks[i] = new ClickHandler(this, i + 1);
        }
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind uses 0x4, which falls inside both masks in executeBindings.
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
        // Only variable id 22 is accepted; every other id returns false.
        if (22 == variableId) {
            setViewModel((EthnicitySelectionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EthnicitySelectionState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 only makes the checks re-read; the listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notification with field id 0 on slot 0 marks the selection dirty; true tells the
        // framework to rebind.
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null selection state yields a null list, so every check is left unchecked.
            ObservableList<EthnicityEnum> selected = viewModel != null ? viewModel.getSelectedItemsObservable() : null;
            // Registering the list just read means changes to it call onFieldChange(0, ...); a
            // different or null list replaces the old registration.
            updateRegistration(0, selected);
            for (int i = 0; i < VALUES.length; i++) {
                checks[i].setChecked(selected != null && selected.contains(VALUES[i]));
            }
        }
        // Listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            for (int i = 0; i < VALUES.length; i++) {
                checks[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        EthnicitySelectionState viewModel = this.viewModel;
        // Taps made before a selection state is set do nothing.
        if (viewModel != null) {
            viewModel.toggleItem(VALUES[sourceId - 1]);
        }
    }
}
