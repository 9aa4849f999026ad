/*
 * Binds a visitor tile to an EncounterUserViewModel, which is itself observed in slot 0.
 * setViewModel registers it, and a notification from it with field id 0 marks the view model bit
 * so the tile refreshes. executeBindings attaches the single click callback on a full rebind, and
 * on any bit loads the photo URL, sets the display name and shows or hides the online dot. The
 * callback sends taps to onClick, which hands them to the view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;

import app.binding2.BindingAdapters;
import app.encounter.EncounterUserViewModel;
import callback.ClickHandler;

/** A visitor tile: photo, name and online dot; a tap goes to the view model. Bits: 0x1 view model, 0x2 full. */
public class ItemVisitorsEncounterBinding extends ItemVisitorBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;

    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    private final View.OnClickListener mCallback1;

    public ItemVisitorsEncounterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVisitorsEncounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 bindings: the SquareFrameLayout root at 0 and three child views. One observable slot
        // holds the view model.
        super(bindingComponent, root, 1, (SquareFrameLayout) bindings[0]);
        this.rootView.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, because the first bind attaches it to the root.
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
        if (14 == variableId) {
            setViewModel((EncounterUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EncounterUserViewModel viewModel) {
        // Registering first makes the tile watch the new view model, and stop watching the old
        // one, before the rebind runs.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from the view model's slot triggers a refresh.
        if (localFieldId == 0 && fieldId == 0) {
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
        EncounterUserViewModel viewModel = this.viewModel;
        // Read before the dirty checks but used only inside the 0x3 branch.
        EncounterUserEntity entity = viewModel != null ? viewModel.getEntity() : null;
        // The callback object never changes, so it is attached only when invalidateAll has set
        // 0x2, first in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.mboundView1, viewModel != null ? viewModel.getPhotoUrl() : null);
            TextViewBindingAdapter.setText(this.mboundView2, entity != null ? entity.getDisplayName() : null);
            // GONE rather than INVISIBLE, so the hidden dot takes no space. A missing view model
            // or entity hides it.
            this.mboundView3.setVisibility(entity != null && entity.isOnline() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Taps made with no view model set are ignored.
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
}
