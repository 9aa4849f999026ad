/*
 * Binds the role-picking screen's radio group and next button to a TypePickerViewModel.
 * setViewModel, or a change of the observed selected-type value, raises a dirty bit and requests a
 * rebind. executeBindings then takes the flags once under the lock, observes the value again and
 * recomputes whether the button is enabled. Both listeners are attached only on the full pass that
 * the constructor's invalidateAll schedules. They and onClick read the current viewModel when the
 * event fires, so a view model set later is still reached.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;
import profile.typepicker.TypePickerViewModel;

/** The checked role (1 daddy, 2 hunter, 3 mister) goes to the view model; next, enabled once a role is checked, opens the about-me step. */
public class ActivityInputRoleBinding extends RoleBinding implements ClickHandler.ClickListener {
    /**
     * Maps the toolbar's id to slot 1 so mapBindings fills that slot for the base-class cast, even
     * though no expression here uses the toolbar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    /**
     * Bit 0x1 is set by setViewModel, 0x2 by invalidateAll and 0x4 by any change of the observed
     * selected-type value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RadioGroup typeGroup;
    @NonNull
    private final MaterialButton nextButton;
    private final View.OnClickListener mCallback1;

    public ActivityInputRoleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityInputRoleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]);
        this.typeGroup = (RadioGroup) bindings[2];
        this.typeGroup.setTag(null);
        this.nextButton = (MaterialButton) bindings[3];
        this.nextButton.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Forwards next-button clicks to onClick with source id 1; the listener is attached in
        // executeBindings, not here.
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
            setViewModel((TypePickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TypePickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every notification counts, whatever the field id, so each change of the observed
            // value schedules a rebind that refreshes the button's enabled state.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The button stays disabled until a role is picked (selectedType leaves -1).
        TypePickerViewModel viewModel = this.viewModel;
        ObservableInt selectedType = viewModel == null ? null : viewModel.getSelectedType();
        // Slot 0 is registered again on every pass, so replacing the view model moves observation
        // to the new selectedType; with no view model the slot gets null.
        updateRegistration(0, selectedType);
        this.nextButton.setEnabled(selectedType != null && selectedType.get() != -1);
        if ((dirtyFlags & 0x2L) != 0) {
            this.typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // The field is read on each check rather than captured, so the listener follows a
                // view model that is set after it was attached.
                TypePickerViewModel vm = this.viewModel;
                if (vm != null) {
                    // The role is the checked button's position among the group's children plus
                    // one, so the first child gives 1. When the check is cleared, checkedId is -1,
                    // no view is found, indexOfChild gives -1 and 0 is passed.
                    vm.onTypeSelected(group.indexOfChild(group.findViewById(checkedId)) + 1);
                }
            });
            this.nextButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        TypePickerViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        vm.openAboutMe();
    }
}
