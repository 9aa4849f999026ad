/*
 * Declares the date picker sheet's binding, with a title, a DatePicker and three buttons, and
 * provides two static inflate methods. The one-argument form calls the three-argument form, which
 * passes the layout id and the default binding component to ViewDataBinding.inflateInternal so
 * that the subclass fills these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The date picker sheet (layout select_date_bottomsheet). */
public abstract class DatePickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;

    /**
     * The three Buttons share a type, so their order (clear, cancel, confirm) must match the
     * fields, or the roles would swap without any compile error.
     */
    protected DatePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, DatePicker datePicker, Button clearButton, Button cancelButton, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.datePicker = datePicker;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Passes a null root with attachToRoot false, so the view is not attached anywhere and the
     * caller must add getRoot() itself.
     */
    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The result type is inferred from the generic inflateInternal, so a layout bound to another
     * binding class throws ClassCastException here. With attachToRoot true, root must be non-null
     * to receive the view.
     */
    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.select_date_bottomsheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
