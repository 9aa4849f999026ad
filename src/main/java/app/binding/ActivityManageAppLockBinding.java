/*
 * Gives the app-lock settings layout typed public handles to its lock label, change-passcode
 * entry, auto-lock row and value, fingerprint row and switch, and the dividers between them. A
 * ManageAppLockViewModel can be set under id 34, which flags 0x1, announces the change and
 * requests a rebind. executeBindings only clears the flags, so a rebind never changes any of these
 * views. With no observed fields, onFieldChange always declines.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import viewmodel.ManageAppLockViewModel;

public class ActivityManageAppLockBinding extends ViewDataBinding {
    /**
     * Each id-only view gets a fixed slot from 1 to 9 that the private constructor's casts read
     * back, so changing a slot here means changing the matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvLock, 1);
        sViewsWithIds.put(R.id.changePasscode, 2);
        sViewsWithIds.put(R.id.changePasscodeDivider, 3);
        sViewsWithIds.put(R.id.autoLockLayout, 4);
        sViewsWithIds.put(R.id.tvLockSettingValue, 5);
        sViewsWithIds.put(R.id.automaticLockDivider, 6);
        sViewsWithIds.put(R.id.unlockWithFingerprintLayout, 7);
        sViewsWithIds.put(R.id.tgTouchScreen, 8);
        sViewsWithIds.put(R.id.fingerprintDivider, 9);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvLock;
    @NonNull
    public final TextView changePasscode;
    @NonNull
    public final View changePasscodeDivider;
    @NonNull
    public final LinearLayout autoLockLayout;
    @NonNull
    public final TextView tvLockSettingValue;
    @NonNull
    public final View automaticLockDivider;
    @NonNull
    public final LinearLayout unlockWithFingerprintLayout;
    @NonNull
    public final SwitchCompat tgTouchScreen;
    @NonNull
    public final View fingerprintDivider;
    /**
     * Held here rather than in a base class, since this binding extends ViewDataBinding directly.
     */
    private ManageAppLockViewModel viewModel;

    public ActivityManageAppLockBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the nine mapped views plus slot 0, which no cast reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityManageAppLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the type of the view with that slot's id in the layout, or
        // construction fails with a ClassCastException.
        this.tvLock = (TextView) bindings[1];
        this.changePasscode = (TextView) bindings[2];
        this.changePasscodeDivider = (View) bindings[3];
        this.autoLockLayout = (LinearLayout) bindings[4];
        this.tvLockSettingValue = (TextView) bindings[5];
        this.automaticLockDivider = (View) bindings[6];
        this.unlockWithFingerprintLayout = (LinearLayout) bindings[7];
        this.tgTouchScreen = (SwitchCompat) bindings[8];
        this.fingerprintDivider = (View) bindings[9];
        root.setTag(null);
        // The root's mapping tag is cleared and the binding is then stored on the root, so it can
        // be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the full pass; setViewModel adds 0x1 on top of whatever is pending.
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
        if (34 == variableId) {
            setViewModel((ManageAppLockViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ManageAppLockViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
