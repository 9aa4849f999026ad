/*
 * An abstract binding for the profile stat choice sheet that holds its title, its description, the
 * options container and the clear, cancel and done buttons. The constructor stores five of these
 * views under a second set of field names. inflate builds the layout through the default data
 * binding component and returns it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The profile stat choice sheet (layout profile_stat_bottom_sheet); the filterBottomsheet* names are the same views. */
public abstract class FragmentStatFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView profileStatTitle;
    @NonNull
    public final TextView profileStatDescription;
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final TextView filterBottomsheetHeader;
    @NonNull
    public final LinearLayout filterBottomsheetContainer;
    @NonNull
    public final Button filterBottomsheetClear;
    @NonNull
    public final Button filterBottomsheetCancel;
    @NonNull
    public final Button filterBottomsheetConfirm;

    /**
     * profileStatDescription is the one view that gets no second name.
     */
    protected FragmentStatFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView profileStatTitle, TextView profileStatDescription, LinearLayout optionsContainer, Button clearButton, Button cancelButton, Button doneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileStatTitle = profileStatTitle;
        this.profileStatDescription = profileStatDescription;
        this.optionsContainer = optionsContainer;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        // The aliases are assigned from the constructor arguments, not read back from the other
        // fields, so both names hold the same reference from the start. Title maps to header,
        // optionsContainer to container, clear to clear, cancel to cancel, and done to confirm.
        this.filterBottomsheetHeader = profileStatTitle;
        this.filterBottomsheetContainer = optionsContainer;
        this.filterBottomsheetClear = clearButton;
        this.filterBottomsheetCancel = cancelButton;
        this.filterBottomsheetConfirm = doneButton;
    }

    @NonNull
    public static FragmentStatFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it. inflateInternal's generic return gives the cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_stat_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
