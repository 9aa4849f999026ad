/*
 * Binds the profile layout to an EncounterProfileFragment: the stateful root, a photo pager with
 * its indicator, a name line, a where-I-live line, an editable note and a row of clickable texts.
 * Five observable fields of the fragment are observed in slots 0 to 4, and the fragment itself in
 * slot 7. A change to any of them sets its dirty bit through onFieldChange and schedules a rebind.
 * executeBindings reapplies every value from the fragment on each pass, rebuilds the pager adapter
 * only when the photos or the model changed, and attaches listeners on the full-rebind pass.
 * Clicks return through ClickHandler ids 8 to 14, and page changes go out through pageCallback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.PageIndicatorView;
import com.selvevan.grizzly.view.StatefulLayout;

import app.screens.EncounterProfileFragment;
import callback.ClickHandler;
import com.selvevan.grizzly.adapter.VerticalSliderUserPhotosAdapter;

import java.util.ArrayList;

import app.model.PhotoItem;

/** The profile of another user (EncounterProfileFragment): photo pager, name, note and actions. */
public class FragmentUserProfileBinding extends ProfileBinding implements ClickHandler.ClickListener {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression need an id entry. The rest are found by their
        // binding tags, giving 15 slots in all.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.bottomContainer, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final View mboundView14;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 gives observer slots 0 to 7: slots 0 to 4 for the fragment's
        // observable fields and slot 7 for the fragment itself.
        super(bindingComponent, root, 8, (LinearLayout) bindings[4], (ConstraintLayout) bindings[1], (ImageView) bindings[8], (EditText) bindings[7], (PageIndicatorView) bindings[3], (ViewPager2) bindings[2]);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.noteEditButton.setTag(null);
        this.noteInput.setTag(null);
        this.photoIndicator.setTag(null);
        this.photoPager.setTag(null);
        setRootTag(root);
        // Each ClickHandler carries its source id to onClick, and these numbers must match the
        // switch cases there.
        mCallback8 = new ClickHandler(this, 8);
        mCallback9 = new ClickHandler(this, 9);
        mCallback10 = new ClickHandler(this, 10);
        mCallback11 = new ClickHandler(this, 11);
        mCallback12 = new ClickHandler(this, 12);
        mCallback13 = new ClickHandler(this, 13);
        mCallback14 = new ClickHandler(this, 14);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 to 0x10 are the observed fields, 0x20 is the full rebind, 0x40 a replaced
            // view model, and 0x80 a change reported by the fragment itself through slot 7.
            mDirtyFlags = 0x20L;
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
            setViewModel((EncounterProfileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EncounterProfileFragment viewModel) {
        // Registering before storing moves the observer from the old fragment to the new one;
        // passing null removes it.
        updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: photoItems, in slot 1, changing sets 1 << 1 = 0x2, and the fragment, in slot 7,
        // sets 0x80. Other field ids, which come from single property changes, return false, so no
        // rebind follows them.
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
        EncounterProfileFragment viewModel = this.viewModel;
        if (viewModel != null) {
            updateRegistration(0, viewModel.statefulState);
            updateRegistration(1, viewModel.photoItems);
            updateRegistration(2, viewModel.photoCount);
            updateRegistration(3, viewModel.encounterUser);
            updateRegistration(4, viewModel.isInProfileEdit);
            this.mboundView0.setState(viewModel.statefulState.get());
            // 0x62 is 0x40 | 0x20 | 0x02: a new fragment, a full rebind or a changed photo list.
            // Example: a change to photoCount alone sets 0x4, which fails this mask, so the pager
            // keeps its adapter and its current page.
            if ((dirtyFlags & 0x62L) != 0) {
                // A pager page per photo (full size); a tap opens the photo viewer.
                ArrayList<String> urls = new ArrayList<>();
                for (PhotoItem item : viewModel.photoItems) urls.add(item.getPhoto().getFull());
                // The viewModel::sharePhoto reference is bound to the fragment held during this
                // pass. A later fragment gets a new adapter because 0x40 is part of the mask
                // above. An empty photoItems list gives an adapter with no pages.
                this.photoPager.setAdapter(new VerticalSliderUserPhotosAdapter(getRoot().getContext(), viewModel::sharePhoto, urls));
            }
            Integer count = viewModel.photoCount.get();
            // A null count shows as 0 on the indicator.
            this.photoIndicator.setCount(count != null ? count : 0);
            EncounterUserEntity user = viewModel.encounterUser.get();
            // The age suffix is appended directly to the display name, with no separator added
            // here. With no user loaded, the text is set to null.
            TextViewBindingAdapter.setText(this.mboundView5, user != null ? user.getDisplayName() + viewModel.getProfileAgeSuffix() : null);
            TextViewBindingAdapter.setText(this.mboundView6, viewModel.getWhereILiveText());
            // The note is written into the input on every pass, so any rebind resets the input to
            // the stored note whenever the two differ.
            TextViewBindingAdapter.setText(this.noteInput, user != null ? user.getNote() : null);
            // GONE rather than INVISIBLE, so a hidden view frees its layout space.
            this.mboundView12.setVisibility(viewModel.hasNoInstagram() ? View.GONE : View.VISIBLE);
            this.mboundView13.setVisibility(viewModel.hasNoFacebook() ? View.GONE : View.VISIBLE);
            // The first profile's overlay, until the user ends it
            this.mboundView14.setVisibility(viewModel.isInProfileEdit.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Inside the 0x20 branch, so the page callback is added once per full rebind rather
            // than on every pass, where it would be added again and report each page change more
            // than once.
            this.photoPager.registerOnPageChangeCallback(pageCallback);
            this.noteEditButton.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView14.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        EncounterProfileFragment viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // These source ids match the ones given to the ClickHandlers in the constructor: 8 is
        // noteEditButton, and 9 to 14 are the views bound as mboundView9 to mboundView14.
        switch (sourceId) {
            case 8:
                viewModel.toggleNoteEditing();
                break;
            case 9:
                viewModel.openNotesDialog();
                break;
            case 10:
                viewModel.confirmBlockUser();
                break;
            case 11:
                viewModel.openReportUser();
                break;
            case 12:
                viewModel.openInstagramAccount();
                break;
            case 13:
                viewModel.openFacebookProfile();
                break;
            case 14:
                viewModel.onPremiumPurchased();
                break;
        }
    }

    /**
     * Reads the binding's viewModel field at each page change, so it follows the fragment set most
     * recently. Pages selected before a fragment is set are not reported.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (viewModel != null) {
                viewModel.setCurrentPhotoIndex(position);
            }
        }
    };
}
