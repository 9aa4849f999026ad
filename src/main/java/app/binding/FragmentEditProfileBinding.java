/*
 * Binds a ProfileSettingsViewModel to a settings menu. The menu has a completion progress bar and
 * text, a location label, an app-version label, a premium row and fifteen clickable rows. The
 * constructor takes twenty views from the bindings array, creates one ClickHandler per clickable
 * row and calls invalidateAll, so the first executeBindings attaches every listener. The model's
 * four observable fields are registered in slots 0–3, and a change to any of them, or a new model,
 * requests a rebind. Taps reach onClick with the handler's id and are routed to section or action
 * calls on whatever model is set at that moment.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.screens.ProfileSettingsViewModel;
import app.screens.ProfileSettingsViewModel.ProfileSection;
import callback.ClickHandler;

/** The profile settings menu: completion, sections, visibility options and links of ProfileSettingsViewModel. */
public class FragmentEditProfileBinding extends ActionBarBinding implements ClickHandler.ClickListener {

    /**
     * Bits 0–3 track the four registered observables, 0x10 marks a newly set model and 0x20 a full
     * rebind that wires listeners. It starts at -1 (every bit set) until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView19;
    /**
     * Each callback carries the id that onClick switches on. For ids 3–15 and 19 the id equals the
     * index of the view it is attached to, so mCallback3 serves mboundView3. Ids 17 and 18 go to
     * visibleOption and invisibleOption.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;

    public FragmentEditProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 20 tagged views (indices 0–19) into the array the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, null));
    }

    private FragmentEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the observable slots 0–3 used by updateRegistration in executeBindings.
        // The TextViews at indices 18 and 17 are handed to ActionBarBinding, which holds the
        // visibleOption and invisibleOption fields used below.
        super(bindingComponent, root, 4, (TextView) bindings[18], (TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.invisibleOption.setTag(null);
        this.visibleOption.setTag(null);
        setRootTag(root);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        mCallback7 = new ClickHandler(this, 7);
        mCallback8 = new ClickHandler(this, 8);
        mCallback9 = new ClickHandler(this, 9);
        mCallback10 = new ClickHandler(this, 10);
        mCallback11 = new ClickHandler(this, 11);
        mCallback13 = new ClickHandler(this, 13);
        mCallback14 = new ClickHandler(this, 14);
        mCallback15 = new ClickHandler(this, 15);
        mCallback17 = new ClickHandler(this, 17);
        mCallback18 = new ClickHandler(this, 18);
        mCallback19 = new ClickHandler(this, 19);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x20 instead of OR-ing into them. Only the listener and
     * app-version block checks bits; the model block runs on every pass anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 if this were asked before
            // the constructor finished.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the only variable id this layout accepts. Any other id changes nothing and reports
        // false.
        if (34 == variableId) {
            setViewModel((ProfileSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x10, announces property 34 and requests a rebind. The new model's observables are
     * registered in slots 0–3 on the next pass. With null, the model block is skipped, the views
     * keep their values, and onClick ignores every tap.
     */
    public void setViewModel(ProfileSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Property id 0 denotes a change to the whole observable. It sets the bit for the slot, so
        // completionText in slot 1 sets 0x2, and returning true asks for a rebind. Any other
        // property id is ignored.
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
        // Flags are read and cleared under the lock, so a change arriving during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileSettingsViewModel viewModel = this.viewModel;
        // Runs on every pass whatever bits are set, so all four values are re-read when any one of
        // them changes. updateRegistration ties each observable to its slot, so after a model swap
        // the pass listens to the new instances.
        if (viewModel != null) {
            updateRegistration(0, viewModel.completionPercent);
            updateRegistration(1, viewModel.completionText);
            updateRegistration(2, viewModel.premiumEnabled);
            updateRegistration(3, viewModel.getLocationName());
            // The completion value is passed unscaled, so it must already lie within the progress
            // bar's range.
            this.mboundView1.setProgress(viewModel.completionPercent.get());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.completionText.get());
            // mboundView13, the row that opens premium, is hidden when premium is enabled and
            // shown otherwise.
            this.mboundView13.setVisibility(viewModel.premiumEnabled.get() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.mboundView12, viewModel.getLocationName().get());
        }
        // Runs only on a full rebind. Here the app version is read once and all listeners are
        // attached. A later setViewModel sets only 0x10, so it does not refresh the version text.
        // The listeners read the model at click time, so they never need rewiring.
        if ((dirtyFlags & 0x20L) != 0) {
            // If no model is set during that pass, the version label is set to null.
            TextViewBindingAdapter.setText(this.mboundView16, viewModel != null ? viewModel.getAppVersion() : null);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView14.setOnClickListener(mCallback14);
            this.mboundView15.setOnClickListener(mCallback15);
            this.mboundView19.setOnClickListener(mCallback19);
            this.visibleOption.setOnClickListener(mCallback17);
            this.invisibleOption.setOnClickListener(mCallback18);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is copied into a local before the null check, so the check and the dispatched
        // call use the same model.
        ProfileSettingsViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Ids 3–11 and 19 open ProfileSection entries, and ids 13–15 call direct actions. Ids 17
        // and 18 both call onInvisibleClick, and only the view argument tells them apart. An
        // unknown id does nothing.
        switch (sourceId) {
            case 3:
                viewModel.onSectionClicked(ProfileSection.PERSONAL_INFO);
                break;
            case 4:
                viewModel.onSectionClicked(ProfileSection.PHOTOS);
                break;
            case 5:
                viewModel.onSectionClicked(ProfileSection.PRIVACY);
                break;
            case 6:
                viewModel.onSectionClicked(ProfileSection.ACCOUNT);
                break;
            case 7:
                viewModel.onSectionClicked(ProfileSection.VERIFY);
                break;
            case 8:
                viewModel.onSectionClicked(ProfileSection.REQUEST_FEATURING);
                break;
            case 9:
                viewModel.onSectionClicked(ProfileSection.BLOCKED_USERS);
                break;
            case 10:
                viewModel.onSectionClicked(ProfileSection.WEB_APP);
                break;
            case 11:
                viewModel.onSectionClicked(ProfileSection.TRAVEL);
                break;
            case 13:
                viewModel.openPremium();
                break;
            case 14:
                viewModel.openUnlockedAlbums();
                break;
            case 15:
                viewModel.openContactSupport();
                break;
            case 17:
                viewModel.onInvisibleClick(view);
                break;
            case 18:
                viewModel.onInvisibleClick(view);
                break;
            case 19:
                viewModel.onSectionClicked(ProfileSection.SIGN_OUT);
                break;
        }
    }
}
