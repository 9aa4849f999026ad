/*
 * Binds the body hair multiple choice sheet to a BodyHairSelectionState and exposes its root
 * LinearLayout. bind attaches to an existing view of layout
 * dialog_body_hair_multiple_bottom_sheet; getState reads the stored state, and setState forwards
 * to the abstract setViewModel so the subclass's rebind logic runs.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

import app.dialog.BodyHairSelectionState;

/** The multiple choice sheet of layout dialog_body_hair_multiple_bottom_sheet, bound to its BodyHairSelectionState. */
public abstract class FragmentBodyHairBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    protected BodyHairSelectionState viewModel;

    protected FragmentBodyHairBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FragmentBodyHairBinding bind(@NonNull View view) {
        return (FragmentBodyHairBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_body_hair_multiple_bottom_sheet);
    }

    public BodyHairSelectionState getState() {
        return viewModel;
    }

    /**
     * Does not write viewModel itself; the setViewModel implementation must store it for getState
     * to return it.
     */
    public void setState(BodyHairSelectionState state) {
        setViewModel(state);
    }

    public abstract void setViewModel(BodyHairSelectionState viewModel);
}
