/*
 * Binds a locked encounter cell. The bind pass loads the user's profile photo with blur on, and on
 * a full rebind it also attaches the click callback to the container. The EncounterItem arrives
 * through setViewModel, or through setVariable with id 34, and is kept in the inherited
 * headerBinding field. Its ObservableField item is registered as local observable 0, so putting a
 * new user into it marks the data bit and triggers a rebind without another setViewModel call.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding2.BindingAdapters;
import app.chat.gallery.EncounterItem;
import callback.ClickHandler;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

/** A locked encounter cell (blurred photo and a lock); a tap selects the user. Bits: 0x1 data, 0x2 full. */
public class ItemDiscoverEncounterNewBlurBinding extends FrameBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Created once in the constructor with this listener and id 1, and reused on every full pass.
     */
    private final View.OnClickListener mCallback1;

    public ItemDiscoverEncounterNewBlurBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemDiscoverEncounterNewBlurBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit makes executeBindings both reload the photo and reattach the
            // click listener.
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
            setViewModel((EncounterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EncounterItem headerBinding) {
        this.headerBinding = headerBinding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableField reports its changes with fieldId 0, so any change of the user marks
        // the photo for reloading.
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
        EncounterItem viewModel = this.headerBinding;
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<EncounterUserEntity> item = viewModel != null ? viewModel.getItem() : null;
            // Moves the listener to the current item's field and drops the old registration. A
            // null item only unregisters.
            updateRegistration(0, item);
            EncounterUserEntity user = item != null ? item.get() : null;
            BindingAdapters.setProfileImage(this.mboundView1, user != null ? user.getProfilePhotoUrl() : null, true);
        }
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x2 is 0, so the listener that
        // the first full pass attached is left alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the field at tap time, so a tap goes to the most recently set item, and does
        // nothing before one is set.
        if (headerBinding != null) {
            headerBinding.onClick();
        }
    }
}
