/*
 * Binds the type choice screen. The radio group reports each checked change to
 * TypeSelectViewModel.onTypeChecked, and the button calls onConfirm and is enabled from the
 * model's canConfirm ObservableBoolean. Listeners are attached only on a full rebind, while the
 * enabled state is recomputed on any dirty bit. Both listeners read viewModel when the event
 * fires, so an event before a model is set does nothing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.screens.TypeSelectViewModel;
import callback.ClickHandler;

/** A checked type enables confirm. Bits: 0x1 canConfirm, 0x2 view model, 0x4 full rebind. */
public class ActivityTypeChoiceBinding extends TypeSelectBinding implements ClickHandler.ClickListener {
    @NonNull
    private final RadioGroup mboundView1;
    @NonNull
    private final Button mboundView2;
    private final View.OnClickListener mCallback1;
    /**
     * Copies the field into a local so the null check and the call see the same model.
     */
    private final RadioGroup.OnCheckedChangeListener mCallback2 = (group, checkedId) -> {
        TypeSelectViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onTypeChecked(group, checkedId);
        }
    };
    private long mDirtyFlags = -1L;

    public ActivityTypeChoiceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActivityTypeChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the canConfirm observable registered at slot 0 in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView1 = (RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // The handler is built here but attached to the button only in the first executeBindings.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (34 == variableId) {
            setViewModel((TypeSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TypeSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of the observed canConfirm arrives as local field 0 with field id 0. Returning
        // true makes the framework schedule a rebind, which re-reads the value.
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
            // Example: with no model, canConfirm is null, the slot 0 registration is dropped and
            // the button is disabled. With a model whose canConfirm is true, it is observed and
            // the button is enabled.
            ObservableBoolean canConfirm = viewModel != null ? viewModel.getCanConfirm() : null;
            updateRegistration(0, canConfirm);
            this.mboundView2.setEnabled(canConfirm != null && canConfirm.get());
        }
        // Only bit 0x4, set by invalidateAll, attaches the listeners, so a canConfirm change does
        // not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnCheckedChangeListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        TypeSelectViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onConfirm(view);
        }
    }
}
