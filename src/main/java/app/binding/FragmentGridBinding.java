/*
 * Binds a RatingFragment to a tabbed screen with an app bar, toolbar, tab strip and pager, plus a
 * rating prompt made of a title and two buttons. Views that need only an id are listed in
 * sViewsWithIds so that mapBindings can place them by index, and the other views are found by
 * their binding tags. Four observables from the fragment, in slots 0–3, set the title text, the
 * icon image and the visibility of the left and right buttons on each pass. Four ClickHandler ids
 * route taps on the left button, the icon and the two prompt buttons to fragment calls in onClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.R;

import app.binding2.BindingAdapters;
import app.screens.RatingFragment;
import callback.ClickHandler;

/** The tabbed grid screen of RatingFragment: toolbar icons, tabs, pager and the rating prompt. */
public class FragmentGridBinding extends TabbedPagerBinding implements ClickHandler.ClickListener {
    /**
     * Maps a view id to its index in the bindings array. For example R.id.pager maps to 7, which
     * the constructor casts to ViewPager.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.ratingPrompt, 8);
    }

    /**
     * Bits 0–3 track the four registered observables, 0x10 a newly set fragment and 0x20 a full
     * rebind that attaches listeners.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final Button mboundView10;
    @NonNull
    private final Button mboundView11;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public FragmentGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 12 views (indices 0–11), using sViewsWithIds for the five views that have no
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are passed in the order TabbedPagerBinding's constructor takes them, not in
        // numeric order. The 4 is the number of observable slots.
        super(bindingComponent, root, 4, (ImageButton) bindings[3], (ImageButton) bindings[5], (ConstraintLayout) bindings[0], (ViewPager) bindings[7], (AppCompatImageView) bindings[4], (FrameLayout) bindings[8], (TabLayout) bindings[6], (AppBarLayout) bindings[1], (Toolbar) bindings[2]);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Ids 1–4 are the cases onClick switches on: 1 for leftButton, 2 for iconView, 3 for
        // mboundView10 and 4 for mboundView11.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x20. The fragment block runs on every pass, so only
            // listener wiring depends on this bit.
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
            setViewModel((RatingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RatingFragment viewModel) {
        // Sets 0x10 and requests a rebind, so the next pass re-registers slots 0–3 on the new
        // fragment. With null, the views keep their values and taps are ignored.
        this.mVm = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        RatingFragment viewModel = this.mVm;
        // Runs on every pass regardless of bits, so all four values are re-read whenever any of
        // them changes.
        if (viewModel != null) {
            updateRegistration(0, viewModel.getRatingTitleText());
            updateRegistration(1, viewModel.getRatingCountText());
            updateRegistration(2, viewModel.getRatingVisibleFlag());
            updateRegistration(3, viewModel.getShowRatingFlag());
            TextViewBindingAdapter.setText(this.mboundView9, viewModel.getRatingTitleText().get());
            // The BindingAdapters helpers receive the raw values. iconView's image comes from
            // getRatingCountText, and the two button visibilities come from the flags through
            // invisible and invisibleUnless.
            BindingAdapters.setCircleImageUrl(this.iconView, viewModel.getRatingCountText().get());
            BindingAdapters.invisible(this.leftButton, viewModel.getRatingVisibleFlag().get());
            BindingAdapters.invisibleUnless(this.rightButton, viewModel.getShowRatingFlag().get());
        }
        // Listeners are attached only on a full rebind. They read the fragment field at tap time,
        // so setViewModel does not need to rewire them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftButton.setOnClickListener(mCallback1);
            this.iconView.setOnClickListener(mCallback2);
            this.mboundView10.setOnClickListener(mCallback3);
            this.mboundView11.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is copied into a local before the null check, so the check and the dispatched
        // call use the same fragment.
        RatingFragment viewModel = this.mVm;
        if (viewModel == null) {
            return;
        }
        // Id 1 opens premium, 2 opens profile editing, and 3 and 4 submit a positive or negative
        // review from the prompt buttons. Any other id does nothing.
        switch (sourceId) {
            case 1:
                viewModel.openPremium();
                break;
            case 2:
                viewModel.openEditProfileFromRating();
                break;
            case 3:
                viewModel.submitPositiveReview();
                break;
            case 4:
                viewModel.submitNegativeReview();
                break;
        }
    }
}
