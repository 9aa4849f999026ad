/*
 * Binding for the camera layout that finds the capture button, the switch-camera button and the
 * preview view and hands them up to CameraBinding. A camera view model can be stored, but
 * executeBindings only clears the dirty bits, so no view gets listeners or values from here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import app.camera.CameraViewModel;
import com.selvevan.grizzly.R;

public class ActivityCameraBinding extends CameraBinding {
    /**
     * View ids mapped to the slots the constructor casts: capture to 1, switch to 2, preview to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.buttonCapture, 1);
        sViewsWithIds.put(R.id.buttonSwitchCamera, 2);
        sViewsWithIds.put(R.id.previewView, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityCameraBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots so that indices 1 to 3 from the id map fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (PreviewView) bindings[3]);
        root.setTag(null);
        // Links this binding to the root view once the root's old tag has been cleared.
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
        // Only id 34 is accepted; the cast throws ClassCastException if the object is not a
        // CameraViewModel.
        if (34 == variableId) {
            setViewModel((CameraViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CameraViewModel viewModel) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
