/*
 * Gives the sign-up screen's about and first text fields and its type radio group to the code that
 * reads them, and carries the SignUpFragment the layout is bound to.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.screens.SignUpFragment;

public abstract class SignUpBinding extends ViewDataBinding {
    @NonNull
    public final EditText aboutInput;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final RadioGroup typeRadioGroup;

    /**
     * Not assigned here, so it is null until a subclass sets it.
     */
    protected SignUpFragment viewModel;

    protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText aboutInput, EditText firstInput, RadioGroup typeRadioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutInput = aboutInput;
        this.firstInput = firstInput;
        this.typeRadioGroup = typeRadioGroup;
    }
}
