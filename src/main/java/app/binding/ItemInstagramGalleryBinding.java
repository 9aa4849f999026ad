/*
 * Binds one page of a photo pager to a URL string: setUrl stores it, raises the data bit and
 * schedules a rebind, and executeBindings hands the URL to BindingAdapters.setImageUrl for the
 * root ImageView. The URL is plain state, not observed, so only setUrl or invalidateAll causes a
 * reload.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;

/** One page of the Instagram photo pager: the photo at its URL. */
public class ItemInstagramGalleryBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView0;
    private String url;

    public ItemInstagramGalleryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemInstagramGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view is the ImageView, slot 0 of the single mapped view.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Only id 32 carries the URL; other ids are refused with false.
        if (32 == variableId) {
            setUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUrl(String url) {
        this.url = url;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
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
        // Example: the constructor's full pass (0x2) calls setImageUrl with a null URL because
        // none is set yet; a later setUrl (0x1) passes the real one.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.mboundView0, url);
        }
    }
}
