/*
 * Binds the problem description layout. The report text input and the submit button go to
 * ReportConfirmBinding, and a ReportUserPresenter is held as the view model. Storing the view
 * model flags 0x1, notifies observers of variable 34 and requests a rebind. executeBindings writes
 * nothing to the views and only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

import app.screens.ReportUserPresenter;

public class FragmentReportUserProblemDescriptionBinding extends ReportConfirmBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reportInput, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentReportUserProblemDescriptionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentReportUserProblemDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slot order from sViewsWithIds: slot 1 is the input and slot 2
        // the button. A view of another type in either slot throws ClassCastException here.
        super(bindingComponent, root, 0, (EditText) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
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
        // Only variable id 34 is accepted. The cast throws ClassCastException if the value is not
        // a ReportUserPresenter.
        if (34 == variableId) {
            setViewModel((ReportUserPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReportUserPresenter viewModel) {
        this.viewModel = viewModel;
        // Uses the same lock as the flag reset in executeBindings.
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
