/*
 * Binds the ethnicity multiple choice sheet to an EthnicitySelectionState. The state goes through
 * two name pairs: getSelectionState reads the protected viewModel field, and setSelectionState
 * forwards to the abstract setViewModel, so the implementing class decides how a new state is
 * stored and rebound.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.dialog.EthnicitySelectionState;
import com.selvevan.grizzly.R;

/** The multiple choice sheet of layout dialog_ethnicity_multiple_bottom_sheet, bound to its EthnicitySelectionState. */
public abstract class EthnicityDialogBinding extends ViewDataBinding {
    protected EthnicitySelectionState viewModel;

    protected EthnicityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EthnicityDialogBinding bind(@NonNull View view) {
        return (EthnicityDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ethnicity_multiple_bottom_sheet);
    }

    public EthnicitySelectionState getSelectionState() {
        return viewModel;
    }

    /**
     * Goes through setViewModel rather than assigning viewModel directly, so any rebinding the
     * implementation does on a new state still happens.
     */
    public void setSelectionState(EthnicitySelectionState selectionState) {
        setViewModel(selectionState);
    }

    public abstract void setViewModel(EthnicitySelectionState viewModel);
}
