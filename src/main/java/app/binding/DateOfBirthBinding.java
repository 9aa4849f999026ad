/*
 * Declares the date-of-birth screen's binding: a framework DatePicker, an AppCompat Toolbar and a
 * DateOfBirthViewModel slot that a subclass fills.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import dateofbirth.DateOfBirthViewModel;

public abstract class DateOfBirthBinding extends ViewDataBinding {
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final Toolbar toolbar;

    /**
     * This class never assigns the field; it stays null until a subclass stores a value.
     */
    protected DateOfBirthViewModel viewModel;

    protected DateOfBirthBinding(Object _bindingComponent, View _root, int _localFieldCount, DatePicker datePicker, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datePicker = datePicker;
        this.toolbar = toolbar;
    }
}
