/*
 * Points a VideoView at the string held in the view model's snapUrl field. That field is observed
 * in slot 0, so replacing its value schedules a pass. Replacing the view model or invalidating
 * does the same. Each pass re-reads the field, re-registers it and hands its current value to
 * BindingAdapters.setExomediaSource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.binding2.BindingAdapters;
import app.screens.SnapUrlFragment;

/** Plays the snap from the fragment's URL. Bits: 0x1 the URL field, 0x2 view model, 0x4 full rebind. */
public class ActivitySnapVideoBinding extends SnapUrlBinding {
    @NonNull
    private final VideoView mboundView1;
    private long mDirtyFlags = -1L;

    public ActivitySnapVideoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivitySnapVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observer slot used for the snapUrl field.
        super(bindingComponent, root, 1);
        // The VideoView is slot 1, found by its binding tag; the root is slot 0.
        this.mboundView1 = (VideoView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The initial -1 is replaced by the full-pass bit, which the pass mask 0x7 includes.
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
            setViewModel((SnapUrlFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SnapUrlFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-field change (fieldId 0) on slot 0 counts. Example: setting a new string on
        // snapUrl marks 0x1 and returns true, so a pass is scheduled; anything else returns false
        // and is ignored.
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
        // Example: after a URL change the flags are 0x1, and 0x1 & 0x7 is non-zero, so the source
        // is set again; the same holds for 0x2 and 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> snapUrl = viewModel != null ? viewModel.getSnapUrl() : null;
            // Re-registering moves slot 0 to the current view model's field and stops watching the
            // previous one.
            updateRegistration(0, snapUrl);
            // A null view model or field passes a null source.
            BindingAdapters.setExomediaSource(this.mboundView1, snapUrl != null ? snapUrl.get() : null);
        }
    }
}
