/*
 * Exposes the submit button of a multiple choice sheet and carries the SexualPositionFilter the
 * sheet shows. A caller binds a view that was inflated elsewhere, then hands the filter in through
 * setSelectionState.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.screens.SexualPositionFilter;
import com.selvevan.grizzly.R;

/** The multiple choice sheet of layout dialog_sexual_positions_bottom_sheet, bound to its SexualPositionFilter. */
public abstract class SexualPositionDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    protected SexualPositionFilter viewModel;

    protected SexualPositionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
    }

    /**
     * Binds a view inflated from dialog_sexual_positions_bottom_sheet with the default binding
     * component. The layout id lets the library pick the subclass built for that layout.
     */
    @NonNull
    public static SexualPositionDialogBinding bind(@NonNull View view) {
        return (SexualPositionDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sexual_positions_bottom_sheet);
    }

    public SexualPositionFilter getSelectionState() {
        return viewModel;
    }

    /**
     * Only forwards to the abstract setViewModel. getSelectionState returns the field directly, so
     * it shows the new filter only if that implementation stores it in viewModel.
     */
    public void setSelectionState(SexualPositionFilter selectionState) {
        setViewModel(selectionState);
    }

    public abstract void setViewModel(SexualPositionFilter viewModel);
}
