/*
 * Binds an already inflated type choice sheet and carries its TypeSelectionState, which callers
 * hand over through setSelectionState.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.dialog.TypeSelectionState;
import com.selvevan.grizzly.R;

/** The multiple choice sheet of layout dialog_type_multiple_bottom_sheet, bound to its TypeSelectionState. */
public abstract class TypeDialogBinding extends ViewDataBinding {
    protected TypeSelectionState viewModel;

    protected TypeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The layout id lets the library pick the generated subclass; the default binding component is
     * used.
     */
    @NonNull
    public static TypeDialogBinding bind(@NonNull View view) {
        return (TypeDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_type_multiple_bottom_sheet);
    }

    public TypeSelectionState getSelectionState() {
        return viewModel;
    }

    /**
     * Only forwards to the abstract setViewModel. getSelectionState returns the field, so it shows
     * the new state only if that implementation stores it.
     */
    public void setSelectionState(TypeSelectionState selectionState) {
        setViewModel(selectionState);
    }

    public abstract void setViewModel(TypeSelectionState viewModel);
}
