/*
 * An abstract base binding that holds a SaferSexSelectionState and binds existing views of the
 * dialog_safer_sex_practices_multiple_bottom_sheet layout. getState and setState are a second name
 * for the view model. setState goes through the abstract setViewModel, so a subclass's dirty
 * marking and rebind still run.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.dialog.SaferSexSelectionState;
import com.selvevan.grizzly.R;

/** The multiple choice sheet of layout dialog_safer_sex_practices_multiple_bottom_sheet, bound to its SaferSexSelectionState. */
public abstract class FragmentSaferSexBinding extends ViewDataBinding {
    /**
     * Filled in by the subclass's setViewModel, and returned as is by getState.
     */
    protected SaferSexSelectionState viewModel;

    protected FragmentSaferSexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentSaferSexBinding bind(@NonNull View view) {
        return (FragmentSaferSexBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_safer_sex_practices_multiple_bottom_sheet);
    }

    public SaferSexSelectionState getState() {
        return viewModel;
    }

    public void setState(SaferSexSelectionState state) {
        setViewModel(state);
    }

    public abstract void setViewModel(SaferSexSelectionState viewModel);
}
