/*
 * Keeps the approve and reject buttons as final view fields and a protected UserReportViewModel
 * that a concrete subclass sets. The constructor stores the buttons after the base constructor has
 * run.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.screens.UserReportViewModel;

public abstract class ReportReasonBinding extends ViewDataBinding {
    @NonNull
    public final Button approveButton;
    @NonNull
    public final Button rejectButton;

    protected UserReportViewModel viewModel;

    protected ReportReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button approveButton, Button rejectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
    }
}
