/*
 * Binds a recent media tile. The root forwards taps to the RecentMediaItem, the ImageView loads
 * the media URL, and the second view's background shows the item's observable background resource.
 * setViewModel and changes to that observable set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings reads and clears the flags under the lock, then refreshes both views if either
 * bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import recentmedia.RecentMediaItem;

/** A recent media tile: the picture and the selection frame the screen sets. */
public class ItemRecentPhotosBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final View mboundView2;
    private RecentMediaItem viewModel;

    public ItemRecentPhotosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemRecentPhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the background int.
        super(bindingComponent, root, 1);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(null);
        // A tap on the tile goes to its item, which hands it on to the screen.
        root.setOnClickListener(v -> {
            // Taps made before a view model is set, or after it is set to null, are ignored.
            if (viewModel != null) {
                viewModel.onClick();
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
        // Only variable id 34 is accepted; anything else returns false.
        if (34 == variableId) {
            setViewModel((RecentMediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecentMediaItem viewModel) {
        // The item is stored before the flag is set, so the rebind scheduled below reads the new
        // value.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change with field id 0 from the background marks the view model bit, and true lets the
        // base class rebind.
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
        RecentMediaItem viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            RecentMediaEntity media = viewModel != null ? viewModel.getMedia() : null;
            ObservableInt background = viewModel != null ? viewModel.getBackground() : null;
            // Watching the background lets a change to it repaint the frame without a new view
            // model; null clears the slot.
            updateRegistration(0, background);
            BindingAdapters.setImageUrl(this.mboundView1, media != null ? media.getUrl() : null);
            // Resource 0 removes the background, which is what a tile with no view model or no
            // background gets.
            this.mboundView2.setBackgroundResource(background != null ? background.get() : 0);
        }
    }
}
