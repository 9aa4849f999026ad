/*
 * Abstract binding that holds a request MaterialButton and a LocationPermissionFragment reference,
 * and passes the remaining arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.location.LocationPermissionFragment;
import com.google.android.material.button.MaterialButton;

public abstract class NotificationPermissionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton requestButton;

    /**
     * Typed as LocationPermissionFragment and null until a subclass sets it.
     */
    protected LocationPermissionFragment viewModel;

    protected NotificationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton requestButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.requestButton = requestButton;
    }
}
