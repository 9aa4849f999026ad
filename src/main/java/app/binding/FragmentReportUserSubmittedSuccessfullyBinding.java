/*
 * Binds a layout whose only bound view is a button kept here; a click on it calls finishWithResult
 * on the ResultFinishFragment held as the view model. The view model enters through setVariable or
 * setViewModel, which set bit 0x1 and request a rebind. executeBindings attaches the click
 * listener only when the full-rebind bit 0x2 is set, as it is by invalidateAll at construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.screens.ResultFinishFragment;
import callback.ClickHandler;

public class FragmentReportUserSubmittedSuccessfullyBinding extends ResultFinishBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;
    @NonNull
    private final Button mboundView1;
    private final View.OnClickListener mCallback1;

    public FragmentReportUserSubmittedSuccessfullyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // No view ids need mapping. mapBindings fills 2 slots: 0 for the root and 1 for the button
        // that is cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentReportUserSubmittedSuccessfullyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, where it is ignored because only one view can be
        // clicked.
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
            setViewModel((ResultFinishFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ResultFinishFragment viewModel) {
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
        // The listener object never changes, so it is set on the full-rebind pass and not again
        // when only the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ResultFinishFragment viewModel = this.viewModel;
        // Clicks made before a view model is set are dropped.
        if (viewModel == null) {
            return;
        }
        viewModel.finishWithResult();
    }
}
