/*
 * Drives a photo verification screen from a ProfileVerificationFragment2 view model. The
 * StatefulLayout root shows the state, a TextView shows the countdown text, and an ImageView shows
 * either the photo just taken or the photo at a url. Five observables are registered at indexes 0
 * to 4, so a change in any of them triggers a rebind, and executeBindings then refreshes every
 * view from the current values. Two buttons, wired on the full rebind, send confirm and cancel to
 * the view model that is set at click time.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import app.screens.ProfileVerificationFragment2;
import callback.ClickHandler;

/** The photo verification step of ProfileVerificationFragment2: the pose to copy or the taken photo, and the time left. */
public class FragmentOnboardingVerificationBinding extends ProfileVerificationBinding2 implements ClickHandler.ClickListener {

    /**
     * Bits 0x1 to 0x10 mark the state, countdown text, photo url, photo uri and captured flag, in
     * registration order. Bit 0x20 marks a new view model and 0x40 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Here the root is itself a bound view: the StatefulLayout whose state executeBindings sets.
     */
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    /**
     * These are numbered 3 and 4 after the buttons they serve, and onClick switches on those
     * numbers.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public FragmentOnboardingVerificationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentOnboardingVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, one for each registration in executeBindings.
        super(bindingComponent, root, 5);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
            setViewModel((ProfileVerificationFragment2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileVerificationFragment2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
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
        ProfileVerificationFragment2 viewModel = this.viewModel;
        if (viewModel != null) {
            // Registration order fixes the bit each observable sets. For example, a new countdown
            // text, at index 1, sets 1L << 1 = 0x2.
            updateRegistration(0, viewModel.getStateLiveData());
            updateRegistration(1, viewModel.countdownText);
            updateRegistration(2, viewModel.photoUrl);
            updateRegistration(3, viewModel.photoUri);
            updateRegistration(4, viewModel.hasCapturedPhoto);
            this.mboundView0.setState(viewModel.getStateLiveData().get());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.countdownText.get());
            // Both branches load from the current values, so setting hasCapturedPhoto back to
            // false shows the url photo again.
            if (viewModel.hasCapturedPhoto.get()) {
                BindingAdapters.setImageUri(this.mboundView1, viewModel.photoUri.get());
            } else {
                BindingAdapters.setImageUrl(this.mboundView1, viewModel.photoUrl.get());
            }
        }
        // Listeners are attached only at a full rebind, and they read the view model when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ProfileVerificationFragment2 viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Only ids 3 and 4 are handled; any other id does nothing.
        switch (sourceId) {
            case 3:
                viewModel.onPhotoConfirmed();
                break;
            case 4:
                viewModel.onCancelClick();
                break;
        }
    }
}
