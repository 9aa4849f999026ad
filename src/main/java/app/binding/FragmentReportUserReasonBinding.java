/*
 * Binds the reason list screen. The RecyclerView goes to ReportReasonListBinding, the continue
 * button is kept here, and a ReportReasonPresenter is the view model. Each pass observes the
 * presenter's hasSelection field in slot 0. A change to that field sets dirty bit 0x1 through
 * onFieldChange and leads to a rebind that enables or disables the button. The click listener is
 * attached only on the full-rebind pass, and a click calls submitReport on the current presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;

import app.screens.ReportReasonPresenter;
import callback.ClickHandler;

/** The report reasons of ReportReasonPresenter and the button that goes on once one is picked. */
public class FragmentReportUserReasonBinding extends ReportReasonListBinding implements ClickHandler.ClickListener {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reasonList, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final Button mboundView2;
    /**
     * A ClickHandler that routes the button's clicks to onClick with source id 2.
     */
    private final View.OnClickListener mCallback2;

    public FragmentReportUserReasonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentReportUserReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 means hasSelection changed, 0x2 the view model was replaced, and 0x4
            // a full rebind. executeBindings tests only 0x4, to decide whether to attach the
            // listener.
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
            setViewModel((ReportReasonPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReportReasonPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A fieldId of 0 means the observable as a whole changed, and bit 1 << localFieldId marks
        // its slot. Example: hasSelection going from false to true sets 1 << 0 = 0x1 and returns
        // true, so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        ReportReasonPresenter viewModel = this.viewModel;
        if (viewModel != null) {
            // Registering on every pass keeps the observer on the field of the presenter held now.
            // The enabled state is then read directly from that field rather than from the dirty
            // bits.
            updateRegistration(0, viewModel.hasSelection);
            this.mboundView2.setEnabled(viewModel.hasSelection.get());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ReportReasonPresenter viewModel = this.viewModel;
        // A click before a presenter is set does nothing.
        if (viewModel == null) {
            return;
        }
        viewModel.submitReport();
    }
}
