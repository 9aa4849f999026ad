/*
 * Base binding that exposes a close button and a title view, both supplied by subclasses at
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSuspendEmailDeviceBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView dialogTitle;

    /**
     * Passes the component, root and local field count to ViewDataBinding and keeps both views for
     * callers to read.
     */
    protected DialogSuspendEmailDeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, TextView dialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.dialogTitle = dialogTitle;
    }
}
