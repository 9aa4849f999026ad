/*
 * Holds the report input field and the submit button as final fields set in the constructor, next
 * to a protected ReportUserPresenter for the concrete subclass to bind. No logic runs here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.screens.ReportUserPresenter;

public abstract class ReportConfirmBinding extends ViewDataBinding {
    @NonNull
    public final EditText reportInput;
    @NonNull
    public final Button submitButton;

    protected ReportUserPresenter viewModel;

    protected ReportConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText reportInput, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportInput = reportInput;
        this.submitButton = submitButton;
    }
}
