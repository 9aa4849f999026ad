/*
 * Keeps ten switches and the NotificationSettingsEntity of the NotificationSettingsFragment view
 * model in step, in both directions. executeBindings copies the entity's flags into the switches
 * on every rebind. On the first full bind it also attaches this binding as the switches' change
 * listener, and onCheckedChanged then writes a flipped switch back through the matching setter.
 * mDirtyFlags is the shared state: setViewModel, onFieldChange and invalidateAll each set a bit
 * and request a rebind, and executeBindings takes the bits and clears them under the same lock.
 * Switch changes have no effect until a view model with settings is set.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;

import app.screens.NotificationSettingsFragment;

/** One switch per notification kind; a change is written to the presenter settings copy, which saves it. */
public class FragmentNotificationsBinding extends NotificationSettingsBinding implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bit 0x1 marks a change in the observed settings, 0x2 a new view model and 0x4 a full rebind.
     * The starting value of -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * mboundView1 to mboundView10 are the ten switches, and each is paired with one isX/setX flag
     * of the entity in the same order in executeBindings and in onCheckedChanged.
     */
    @NonNull
    private final SwitchCompat mboundView1;
    @NonNull
    private final SwitchCompat mboundView2;
    @NonNull
    private final SwitchCompat mboundView3;
    @NonNull
    private final SwitchCompat mboundView4;
    @NonNull
    private final SwitchCompat mboundView5;
    @NonNull
    private final SwitchCompat mboundView6;
    @NonNull
    private final SwitchCompat mboundView7;
    @NonNull
    private final SwitchCompat mboundView8;
    @NonNull
    private final SwitchCompat mboundView9;
    @NonNull
    private final SwitchCompat mboundView10;

    public FragmentNotificationsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 views: index 0 is the root and indexes 1 to 10 are the switches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private FragmentNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration slot 0 that
        // executeBindings uses for the settings entity.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (SwitchCompat) bindings[1];
        // The tags were needed only by mapBindings to find the views, so each one is cleared once
        // its view is stored.
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SwitchCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SwitchCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SwitchCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SwitchCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SwitchCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (SwitchCompat) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit, so the first executeBindings attaches the change listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits collapse into the full-rebind bit.
            // That is enough, because executeBindings refreshes the switches whatever bits are
            // set.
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
        // Only variable id 34 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable was not set.
        if (34 == variableId) {
            setViewModel((NotificationSettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NotificationSettingsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 only records the change; executeBindings reads the current view model's
            // settings on every run anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with field id 0 marks a bit. For the settings, registered at slot
        // 0, that bit is 1L << 0 = 0x1. Any other id returns false and schedules no rebind.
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
        // The flags are copied and cleared under the lock. A change that arrives during the bind
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationSettingsFragment viewModel = this.viewModel;
        // With no view model the settings are null, which leaves the switches as they are.
        NotificationSettingsEntity settings = viewModel != null ? viewModel.notificationSettings : null;
        // Registering slot 0 routes later changes of this settings object to onFieldChange. After
        // a new view model is set, the slot follows the new settings.
        updateRegistration(0, settings);
        if (settings != null) {
            // On later rebinds the listeners are already attached. A switch that this code flips
            // therefore reports back through onCheckedChanged and writes the same value into the
            // settings.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, settings.isText());
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, settings.isBirthday());
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, settings.isRelationship());
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, settings.isPhoto());
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, settings.isInstagram());
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, settings.isFeeling());
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, settings.isLocation());
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, settings.isMarket());
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, settings.isRemote());
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, settings.isShoutout());
        }
        // Only a full rebind attaches the listeners. A settings change or a new view model leaves
        // the existing ones in place, because onCheckedChanged reads this.viewModel at change
        // time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnCheckedChangeListener(this);
            this.mboundView2.setOnCheckedChangeListener(this);
            this.mboundView3.setOnCheckedChangeListener(this);
            this.mboundView4.setOnCheckedChangeListener(this);
            this.mboundView5.setOnCheckedChangeListener(this);
            this.mboundView6.setOnCheckedChangeListener(this);
            this.mboundView7.setOnCheckedChangeListener(this);
            this.mboundView8.setOnCheckedChangeListener(this);
            this.mboundView9.setOnCheckedChangeListener(this);
            this.mboundView10.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // The view model is read on each change, so after setViewModel the changes go to the new
        // settings. With no view model or no settings the change is dropped.
        NotificationSettingsEntity settings = this.viewModel != null ? this.viewModel.notificationSettings : null;
        if (settings == null) {
            return;
        }
        // Views are matched by identity against the bound switches, so a view that is none of them
        // changes nothing.
        if (view == this.mboundView1) {
            settings.setText(checked);
        }         else if (view == this.mboundView2) {
            settings.setBirthday(checked);
        }         else if (view == this.mboundView3) {
            settings.setRelationship(checked);
        }         else if (view == this.mboundView4) {
            settings.setPhoto(checked);
        }         else if (view == this.mboundView5) {
            settings.setInstagram(checked);
        }         else if (view == this.mboundView6) {
            settings.setFeeling(checked);
        }         else if (view == this.mboundView7) {
            settings.setLocation(checked);
        }         else if (view == this.mboundView8) {
            settings.setMarket(checked);
        }         else if (view == this.mboundView9) {
            settings.setRemote(checked);
        }         else if (view == this.mboundView10) {
            settings.setShoutout(checked);
        }
    }
}
