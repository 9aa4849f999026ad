/*
 * Binds an encounter cell. The bind pass loads the user's profile photo, shows the item's display
 * title and shows the online dot only for an online user, and a full rebind also attaches the
 * click callback to the root. The EncounterItem arrives through setViewModel, or through
 * setVariable with id 34 or 5. Its ObservableField item is registered as local observable 0, so
 * replacing the user in it marks the data bit and refreshes the photo, the title and the dot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingAdapters;
import app.chat.gallery.EncounterItem;
import callback.ClickHandler;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

/** An encounter cell: photo (blurred when locked), name and age, online dot; a tap selects the user. Bits: 0x1 data, 0x2 full. */
public class ItemGridEncounterBinding extends ViewDataBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;
    @NonNull
    private final View mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView3;
    private EncounterItem viewModel;
    /**
     * Read on every data pass as the blur argument. Nothing in this class sets it, so it stays
     * false unless a subclass or same-package code sets it.
     */
    protected boolean blur;
    private final View.OnClickListener mCallback1;

    public ItemGridEncounterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemGridEncounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, filled by updateRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
        if (34 == variableId || 5 == variableId) {
            // Both ids lead to the same setter, which notifies only id 34.
            setViewModel((EncounterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EncounterItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        EncounterItem viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<EncounterUserEntity> item = viewModel != null ? viewModel.getItem() : null;
            updateRegistration(0, item);
            EncounterUserEntity user = item != null ? item.get() : null;
            BindingAdapters.setProfileImage(this.mboundView1, user != null ? user.getProfilePhotoUrl() : null, blur);
            // The title is read from the EncounterItem on every data pass, including passes caused
            // by a change of the observed user.
            TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getDisplayTitle() : null);
            // Example: a user whose isOnline is false, or no user at all, gives GONE, so the dot
            // takes no space.
            this.mboundView3.setVisibility(user != null && user.isOnline() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only full passes attach the listener. The 0x2 flag from invalidateAll does; the 0x1
            // flag from setViewModel or a user change does not.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is read at tap time, so a tap goes to the current item and does nothing while
        // none is set.
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
}
