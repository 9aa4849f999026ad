/*
 * Abstract data-binding base for the password screen: it exposes six views as public final fields
 * and keeps the PasswordViewModel as its model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import password.PasswordViewModel;

public abstract class PasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView hintPasswordRules;
    @NonNull
    public final AppCompatTextView submitButton;
    @NonNull
    public final TextInputEditText passwordEdit;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final AppCompatTextView passwordTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    protected PasswordViewModel viewModel;

    /**
     * Each view is stored exactly as passed, and three parameters share the AppCompatTextView
     * type, so a subclass that swaps hintPasswordRules, submitButton or passwordTitle still
     * compiles but wires the wrong view.
     */
    protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView hintPasswordRules, AppCompatTextView submitButton, TextInputEditText passwordEdit, TextInputLayout passwordInputLayout, AppCompatTextView passwordTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintPasswordRules = hintPasswordRules;
        this.submitButton = submitButton;
        this.passwordEdit = passwordEdit;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordTitle = passwordTitle;
        this.toolbar = toolbar;
    }
}
