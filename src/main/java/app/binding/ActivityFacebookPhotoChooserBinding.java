/*
 * Holds the photo chooser's recycler view and a FacebookPhotosFragment view model for the layout.
 * Setting the model raises bit 0x1 and requests a rebind, but executeBindings writes nothing to
 * the views and only clears the flags. Bit 0x2 stands for the full rebind that invalidateAll
 * raises.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.FacebookPhotosFragment;
import com.selvevan.grizzly.R;

public class ActivityFacebookPhotoChooserBinding extends FacebookPhotosFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the recycler view's id to slot 1 of the array that mapBindings fills; the private
        // constructor then casts that slot and hands it to the parent.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private long mDirtyFlags = -1L;

    public ActivityFacebookPhotoChooserBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityFacebookPhotoChooserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]);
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
        // Only id 34 is accepted, the same id setViewModel announces. Any other id returns false
        // and the value is dropped, and a value that is not a FacebookPhotosFragment throws
        // ClassCastException.
        if (34 == variableId) {
            setViewModel((FacebookPhotosFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FacebookPhotosFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is already set when listeners are notified, so hasPendingBindings reports a
        // pending rebind from this point on.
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
