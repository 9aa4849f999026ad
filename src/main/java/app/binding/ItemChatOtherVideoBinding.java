/*
 * Binds a video message row. The thumbnail views are looked up by id and passed to
 * VideoSnapItemBinding. The stored ImageViewModel2 is not read when bindings run, so a binding
 * pass only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SquareImageView;

import message.ImageViewModel2;

public class ItemChatOtherVideoBinding extends VideoSnapItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2 hold the thumbnail container and the square thumbnail image that the
        // superclass receives.
        sViewsWithIds.put(R.id.player_thumb, 1);
        sViewsWithIds.put(R.id.player_thumb_back, 2);
    }

    public ItemChatOtherVideoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0, the image model, marks bit 0x1 when the whole object reports a change.
     */
    private boolean onImageChanged(ImageViewModel2 viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private ItemChatOtherVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the model.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (SquareImageView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation marker; nothing reads individual bits here.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageChanged((ImageViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setViewModel((ImageViewModel2) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ImageViewModel2 viewModel) {
        // The model is only stored; no registration is made and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until the next invalidation.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
