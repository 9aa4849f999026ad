/*
 * Binds the build multiple choice sheet to a BuildSelectionState through an existing view of
 * layout dialog_build_multiple_bottom_sheet. getState and setState are aliases: one reads the
 * protected viewModel field, the other passes the value to the abstract setViewModel that a
 * subclass implements.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.dialog.BuildSelectionState;
import com.selvevan.grizzly.R;

/** The multiple choice sheet of layout dialog_build_multiple_bottom_sheet, bound to its BuildSelectionState. */
public abstract class FragmentBuildBinding extends ViewDataBinding {
    protected BuildSelectionState viewModel;

    protected FragmentBuildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentBuildBinding bind(@NonNull View view) {
        return (FragmentBuildBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_build_multiple_bottom_sheet);
    }

    public BuildSelectionState getState() {
        return viewModel;
    }

    /**
     * How the state is stored is up to the setViewModel implementation.
     */
    public void setState(BuildSelectionState state) {
        setViewModel(state);
    }

    public abstract void setViewModel(BuildSelectionState viewModel);
}
