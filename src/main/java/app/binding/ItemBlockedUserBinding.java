/*
 * Binds a blocked user's row: a circular photo from the user entity's profile photo address, the
 * item's display title, and a click on the whole row forwarded to the item. The item's user is an
 * observable registered as local field 0, so its changes come back through onFieldChange and start
 * a new pass. Bit 0 marks a changed user, bit 1 a new item and bit 2 a full invalidation, which
 * alone installs the click listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import app.binding2.BindingAdapters;
import app.chat.gallery.EncounterItem;
import callback.ClickHandler;

/** A blocked user row (an EncounterItem): photo and name; a tap passes the user to the list. */
public class ItemBlockedUserBinding extends ViewDataBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;
    /**
     * Read into a local in executeBindings and onClick so each works on one item throughout.
     */
    private EncounterItem viewModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private final View.OnClickListener mCallback3;

    public ItemBlockedUserBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemBlockedUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the observable user.
        super(bindingComponent, root, 1);
        // Slot 0 is the row root, slot 1 the photo and slot 2 the name.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 3 comes back to onClick unused.
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 34 is consumed; other ids return false.
        if (34 == variableId) {
            setViewModel((EncounterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EncounterItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with field id 0 mark a rebind, as bit 1 << localFieldId, so the user
        // observable at id 0 sets 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        EncounterItem viewModel = this.viewModel;
        // Any set bit rebinds the photo and the title from the current item; with no item, the row
        // keeps its last photo and name.
        if (viewModel != null) {
            updateRegistration(0, viewModel.getItem());
            // An empty observable gives a null user, so the image adapter receives a null address.
            EncounterUserEntity user = viewModel.getItem().get();
            BindingAdapters.setCircleImageUrl(this.mboundView1, user != null ? user.getProfilePhotoUrl() : null);
            // The title comes from the item rather than the observed user and is read again on
            // every pass.
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getDisplayTitle());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full invalidation; the listener reads the current item when
            // tapped.
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A tap before any item is set does nothing.
        EncounterItem viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        viewModel.onClick();
    }
}
