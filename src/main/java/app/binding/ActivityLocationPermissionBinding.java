/*
 * Wires the allow button of the location-permission layout to a LocationPermissionPresenter. The
 * click listener is built once in the constructor and attached on the full pass that invalidateAll
 * schedules. Each click reaches onClick, which reads the current presenter and asks it to check
 * whether location is enabled; while no presenter is set the click does nothing. With no observed
 * fields, setViewModel and invalidateAll are the only sources of rebinds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import location2.LocationPermissionPresenter;

public class ActivityLocationPermissionBinding extends LocationPermissionBinding implements ClickHandler.ClickListener {
    private long mDirtyFlags = -1L;
    @NonNull
    private final MaterialButton allowButton;
    /**
     * Shared listener that forwards allow-button clicks to onClick with source id 1.
     */
    private final View.OnClickListener mCallback1;

    public ActivityLocationPermissionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityLocationPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The allow button is mapped from a binding tag into slot 1; its tag is cleared once it
        // has been found.
        this.allowButton = (MaterialButton) bindings[1];
        this.allowButton.setTag(null);
        root.setTag(null);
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
        if (34 == variableId) {
            setViewModel((LocationPermissionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LocationPermissionPresenter viewModel) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 attaches the listener. Setting a presenter (0x1) leaves it
        // in place, since onClick looks the presenter up at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.allowButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LocationPermissionPresenter vm = this.viewModel;
        if (vm == null) {
            return;
        }
        vm.checkLocationEnabled();
    }
}
