/*
 * Declares the consent sheet's binding, with a close image, three texts, a switch and a confirm
 * button, and a static inflate that creates the binding. inflate hands the layout id and the
 * default binding component to ViewDataBinding.inflateInternal, which builds the subclass that
 * fills these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The consent sheet with one switch (layout toggle_input_bottom_sheet). */
public abstract class ConsentSheetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView fieldNameText;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final Button confirmButton;

    /**
     * The three TextViews arrive in a fixed order: title, subtitle, then field name. Swapping any
     * two would compile and show the text in the wrong place.
     */
    protected ConsentSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, TextView titleText, TextView subTitleText, TextView fieldNameText, SwitchCompat toggleSwitch, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.fieldNameText = fieldNameText;
        this.toggleSwitch = toggleSwitch;
        this.confirmButton = confirmButton;
    }

    /**
     * The return type is inferred from the generic inflateInternal, so a layout whose binding is
     * not a ConsentSheetBinding fails with ClassCastException here. With attachToRoot false, root
     * only supplies layout parameters and the caller must add the view; root may be null when not
     * attaching.
     */
    @NonNull
    public static ConsentSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.toggle_input_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
