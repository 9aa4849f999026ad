/*
 * Binds the verification camera screen. Three image views and a CameraX PreviewView are found by
 * id, and a VerificationCameraViewModel is kept. The exit view gets its click listener in the
 * constructor, and that listener reads viewModel at click time. A press before setViewModel
 * therefore does nothing, and a later setViewModel takes effect without rewiring. executeBindings
 * binds no values and only clears the dirty bits (0x1 for a new model, 0x2 for a full rebind).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selvevan.grizzly.R;
import verificationviewmodel.VerificationCameraViewModel;

public class ActivityVerificationCameraBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices cast in the private constructor. A mismatch gives a
        // ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.captureButton, 1);
        sViewsWithIds.put(R.id.exit, 2);
        sViewsWithIds.put(R.id.gestureImage, 3);
        sViewsWithIds.put(R.id.previewView, 4);
    }

    @NonNull
    public final ImageView captureButton;
    @NonNull
    public final ImageView exit;
    @NonNull
    public final ImageView gestureImage;
    @NonNull
    public final PreviewView previewView;
    protected VerificationCameraViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityVerificationCameraBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0 and the four views in 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityVerificationCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.captureButton = (ImageView) bindings[1];
        this.exit = (ImageView) bindings[2];
        this.gestureImage = (ImageView) bindings[3];
        this.previewView = (PreviewView) bindings[4];
        // the close mark leaves the camera, as back does
        this.exit.setOnClickListener(v -> {
            if (viewModel != null) viewModel.handleBack();
        });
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
        if (34 == variableId) {
            setViewModel((VerificationCameraViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing the model is enough for the exit listener, which reads this field on each click.
     */
    public void setViewModel(VerificationCameraViewModel viewModel) {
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
