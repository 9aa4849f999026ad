/*
 * Binds a photo tile. The root view forwards taps to the PhotoItemViewModel, and executeBindings
 * loads the photo's square image into the first ImageView and picks the icon for the second.
 * setViewModel, and any change to the observed icon ints, marks bit 0x1 dirty, while invalidateAll
 * marks 0x2. executeBindings takes and clears the flags under the lock before it touches any view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import items.PhotoItemViewModel;

/** A private photo tile: the photo and its selection icon (iconRes, or checkIcon where the screen sets that one). */
public class ItemPrivatePhotosBinding extends ViewDataBinding {

    /**
     * -1 starts with every bit pending; the constructor's invalidateAll then narrows it to 0x2,
     * which still falls inside the 0x3 mask, so the first bind refreshes everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    private PhotoItemViewModel viewModel;

    public ItemPrivatePhotosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemPrivatePhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: iconRes is watched in slot 0 and checkIcon in slot 1.
        super(bindingComponent, root, 2);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(null);
        // A tap on the tile goes to its item, which hands it on to the screen.
        root.setOnClickListener(v -> {
            // The tile can be tapped before a view model is set, or after it is set to null; such
            // taps are dropped.
            if (viewModel != null) {
                viewModel.onClick(v);
            }
        });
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
        // Both variable ids store the same view model. Any other id returns false, so the caller
        // knows the variable was not taken.
        if (34 == variableId || 16 == variableId) {
            setViewModel((PhotoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change reported with field id 0 marks the view model bit, from either slot.
        // Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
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
        PhotoItemViewModel viewModel = this.viewModel;
        // Either bit leads to the same full refresh, since there is only one group of bound
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            PhotoEntity photo = viewModel != null ? viewModel.getPhoto() : null;
            ObservableInt iconRes = viewModel != null ? viewModel.getIconRes() : null;
            ObservableInt checkIcon = viewModel != null ? viewModel.getCheckIcon() : null;
            // Registering again on every bind moves observation to the current view model's ints;
            // a null value just clears the slot.
            updateRegistration(0, iconRes);
            updateRegistration(1, checkIcon);
            BindingAdapters.setImageUrl(this.mboundView1, photo != null ? photo.getSquare() : null);
            // A non-zero iconRes wins; otherwise checkIcon is used, and 0 leaves no drawable.
            // Example: iconRes at 0 and checkIcon holding a drawable id shows that drawable; with
            // no view model both are null, so 0 is set.
            this.mboundView2.setImageResource(iconRes != null && iconRes.get() != 0 ? iconRes.get() : checkIcon != null ? checkIcon.get() : 0);
        }
    }
}
