/*
 * Exposes the sheet's title, subtitle, input field and its cancel and confirm buttons, which
 * callers fill and wire up after inflating. SingleInputBottomSheetBinding is the concrete subclass
 * that finds these views and passes them to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The one-field text input sheet (layout single_input_bottom_sheet). */
public abstract class TextInputDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;

    /**
     * The argument order matches the slots the subclass reads from its bindings array, 1 through
     * 5.
     */
    protected TextInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subTitleText, EditText inputEditText, Button cancelButton, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.inputEditText = inputEditText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Inflates with the default component, so the library builds the subclass registered for
     * single_input_bottom_sheet.
     */
    @NonNull
    public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.single_input_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
