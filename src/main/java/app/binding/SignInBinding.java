/*
 * Holds the welcome screen's views in final fields, each filled once by the constructor, plus the
 * SignInFragment the layout is bound to. The subclass built for the layout passes every view in,
 * and callers then use the fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.StartIconButton;

import app.screens.SignInFragment;

/**
 * Views of the welcome screen (layout activity_welcome and its sw600dp variant), bound to a
 * SignInFragment. The activity sets the buttons' texts, icons and visibility itself.
 */
public abstract class SignInBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView logoImageView;
    @NonNull
    public final StartIconButton primaryButton;
    @NonNull
    public final StartIconButton secondaryButton;
    @NonNull
    public final TextView footerButton;
    @NonNull
    public final TextView termsTextView;

    /**
     * Nothing in this class assigns it, so it holds only what the subclass stores, and is null
     * until then.
     */
    protected SignInFragment viewModel;

    /**
     * Passes the component, root and count of observed fields to ViewDataBinding, then keeps each
     * view. The argument order must match the order the subclass supplies them in.
     */
    protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , ImageView backButton
        , ImageView logoImageView
        , StartIconButton primaryButton
        , StartIconButton secondaryButton
        , TextView footerButton
        , TextView termsTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.logoImageView = logoImageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerButton = footerButton;
        this.termsTextView = termsTextView;
    }
}
