/*
 * Declares the profile verification confirm screen's binding: the user photo, the included
 * toolbar's binding and a ProfileVerificationViewModel slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.verification.ProfileVerificationViewModel;

public abstract class ConfirmProfileVerificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageUserPhoto;
    /**
     * This is the binding of an included toolbar layout; its views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;

    /**
     * This class never assigns the field; a subclass sets it.
     */
    protected ProfileVerificationViewModel viewModel;

    protected ConfirmProfileVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageUserPhoto, ToolbarBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageUserPhoto = imageUserPhoto;
        this.toolbarLayout = toolbarLayout;
    }
}
