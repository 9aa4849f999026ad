/*
 * Shows a section title taken from a TextViewModel: setViewModel stores the model, raises the data
 * bit and schedules a rebind, and executeBindings writes getText into the label view. The root
 * view is itself that label, taken from slot 0 of the mapped views and handed to the TextBinding
 * parent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TextViewModel;

/** A section title of the encounter grids. */
public class ItemGridNewHeaderBinding extends TextBinding {

    private long mDirtyFlags = -1L;

    public ItemGridNewHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemGridNewHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because the text is read once per pass and not observed; a later
        // change inside the model shows only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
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
        if (34 == variableId || 5 == variableId) {
            setViewModel((TextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextViewModel viewModel) {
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
        TextViewModel viewModel = this.viewModel;
        // Both a new model (0x1) and a full pass (0x2) rewrite the text; a null model writes null,
        // leaving the label empty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModel != null ? viewModel.getText() : null);
        }
    }
}
