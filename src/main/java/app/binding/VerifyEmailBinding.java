/*
 * Exposes the screen's email text and toolbar, and carries the VerifyEmailViewModel the layout is
 * bound to.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import verifyemail.VerifyEmailViewModel;

/** The verify email screen (layout activity_verify_email). */
public abstract class VerifyEmailBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Nothing here assigns it, so it stays null unless a subclass sets it.
     */
    protected VerifyEmailViewModel viewModel;

    protected VerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emailText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailText = emailText;
        this.toolbar = toolbar;
    }
}
