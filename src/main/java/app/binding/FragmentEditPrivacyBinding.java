/*
 * Binds PrivacySettingsFragment to four switches and two text actions. The profile and the two
 * fingerprint flags take local field slots 0 to 2, with 0x8 marking a new view model and 0x10 a
 * full rebind. executeBindings sets every switch from them whenever a view model is present and
 * attaches the six click handlers only on a full rebind. onClick turns each source id into one
 * fragment call.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

import app.screens.PrivacySettingsFragment;
import callback.ClickHandler;

/** Privacy switches of PrivacySettingsFragment; each tap asks the presenter, which may refuse and reset the switch. */
public class FragmentEditPrivacyBinding extends PrivacySettingsBinding implements ClickHandler.ClickListener {

    /**
     * All bits are set at first; invalidateAll in the constructor reduces this to 0x10, so the
     * first pass wires the listeners.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final SwitchCompat mboundView1;
    @NonNull
    private final SwitchCompat mboundView2;
    @NonNull
    private final SwitchCompat mboundView3;
    @NonNull
    private final SwitchCompat mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public FragmentEditPrivacyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private FragmentEditPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three slots match registrations 0 to 2. The root view at index 0 has its tag cleared but
        // is not kept, since nothing binds to it.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (SwitchCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 belong to the switches for hide age, hide distance, invisible mode and
        // fingerprint, and 5 and 6 to the two text views.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((PrivacySettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PrivacySettingsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A slot's bit is 1 << slot, so fingerprintAvailable in slot 2 sets 0x4, just
                // below the view model's 0x8.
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
        PrivacySettingsFragment viewModel = this.viewModel;
        // Flags are not checked: every pass with a view model resets all four switches, so a pass
        // caused only by a fingerprint change also rewrites the profile switches from the profile.
        if (viewModel != null) {
            // Registering before reading means a replaced profile triggers another pass.
            updateRegistration(0, viewModel.getProfile());
            updateRegistration(1, viewModel.fingerprintEnabled);
            updateRegistration(2, viewModel.fingerprintAvailable);
            MyProfile profile = viewModel.getProfile().get();
            // A null profile unchecks all three profile switches.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, profile != null && profile.isHideMyAge());
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, profile != null && profile.isHideMyDistance());
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, profile != null && profile.isInvisibleMode());
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModel.fingerprintEnabled.get());
            // GONE rather than INVISIBLE, so the fingerprint switch takes no space when
            // fingerprints are unavailable.
            this.mboundView4.setVisibility(viewModel.fingerprintAvailable.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These are click listeners, not checked-change listeners, so the setChecked calls in
            // executeBindings never call back into the fragment.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        PrivacySettingsFragment viewModel = this.viewModel;
        // Taps before setViewModel are ignored, though the switch itself has still flipped, since
        // a SwitchCompat toggles on click.
        if (viewModel == null) {
            return;
        }
        // Ids outside 1 to 6 match no case and do nothing.
        switch (sourceId) {
            case 1:
                viewModel.toggleHideAge();
                break;
            case 2:
                viewModel.toggleHideDistance();
                break;
            case 3:
                viewModel.toggleInvisibleMode();
                break;
            case 4:
                viewModel.toggleFingerprint();
                break;
            case 5:
                viewModel.showInfoDialog();
                break;
            case 6:
                viewModel.pickDeleteReason();
                break;
        }
    }
}
