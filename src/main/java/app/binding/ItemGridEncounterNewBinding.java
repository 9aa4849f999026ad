/*
 * Binds one encounter grid cell to an EncounterItem: setItem or setVariable stores the item,
 * raises the data bit and schedules a rebind, and executeBindings then loads the user's photo and
 * writes the display title. The item's ObservableField of the user is watched through local field
 * 0, so replacing the user inside the item also reaches onFieldChange and marks the data bit
 * again. The click listener is attached only on a full pass and looks up the current item at tap
 * time, so rebinding to a new item needs no new listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingAdapters;
import app.chat.gallery.EncounterItem;
import callback.ClickHandler;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SelectorLinearLayout;

/** An encounter row: photo and name and age; a tap selects the user. Bits: 0x1 data, 0x2 full. */
public class ItemGridEncounterNewBinding extends SelectorBinding implements ClickHandler.ClickListener {

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private final View.OnClickListener mCallback1;

    public ItemGridEncounterNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemGridEncounterNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SelectorLinearLayout) bindings[0]);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // One ClickHandler is made per binding with source id 1; onClick ignores the id, so the
        // value only has to stay fixed.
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
        // Ids 14 and 5 both land in setItem; any other id returns false so the caller knows the
        // variable does not belong here.
        if (14 == variableId || 5 == variableId) {
            setItem((EncounterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(EncounterItem mVm) {
        this.mVm = mVm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 marks the data bit and returns true, which lets the framework request a
        // rebind; other ids are ignored.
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
        // Snapshot and clear under the lock, so a setItem racing with this pass sets fresh bits
        // for the next pass instead of having them wiped afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EncounterItem viewModel = this.mVm;
        // Example: setItem after the first pass leaves flags at 0x1; 0x1 & 0x3 is nonzero so photo
        // and title refresh, while 0x1 & 0x2 is zero so the listener is not set again.
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<EncounterUserEntity> item = viewModel != null ? viewModel.getItem() : null;
            // Registering on every pass moves the watch from the previous item's field to the
            // current one, or drops it when the item or field is null.
            updateRegistration(0, item);
            EncounterUserEntity user = item != null ? item.get() : null;
            BindingAdapters.setProfileImage(this.mboundView1, user != null ? user.getProfilePhotoUrl() : null, false);
            TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getDisplayTitle() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.selector.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (mVm != null) {
            mVm.onClick();
        }
    }
}
