/*
 * Binds the shared header: an image that acts as a back button and a text showing the screen's
 * title. A presenter set through setViewModel or setFragment sets bit 0, and invalidateAll sets
 * bit 1. executeBindings installs the click listener only on bit 1 and rewrites the title on
 * either. A tap reaches onClick through ClickHandler and calls the presenter's handleBack.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.screens.BaseFragment;
import callback.ClickHandler;

public class HeaderBinding extends IncludedHeaderBinding implements ClickHandler.ClickListener {

    /**
     * Bit 0 means the presenter changed and bit 1 a full invalidation; the mask 0x3 tests either.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private final View.OnClickListener mCallback1;

    public HeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Slot 1 is the back image, slot 2 the title text and slot 0 the root.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick unused.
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
        // Variable id 34 goes to setViewModel; other ids return false.
        if (34 == variableId) {
            setViewModel((BaseFragment<?>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaseFragment<?> viewModel) {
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
        BaseFragment<?> viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // With no presenter the title is set to null, so clearing the presenter empties it. The
        // title is read once per pass and not observed, so a later change shows only after another
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getTitle() : null);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A tap before any presenter is set does nothing.
        if (viewModel != null) {
            viewModel.handleBack();
        }
    }
}
