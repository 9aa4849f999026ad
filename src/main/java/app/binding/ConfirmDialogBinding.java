/*
 * Declares the fields for the title, description and two buttons of the confirm dialog's binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The confirm dialog (layout dialog_standard). */
public abstract class ConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    /**
     * The buttons share a type, as do the two TextViews, so an argument swap would compile and
     * exchange the positive and negative roles.
     */
    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView descriptionView, Button positiveButton, Button negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
