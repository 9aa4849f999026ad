/*
 * Abstract binding for the name sheet, holding a close icon, a count label, the name field, a
 * header and a save button. inflate builds it from enter_name_bottomsheet with the default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selvevan.grizzly.R;

/** The name input sheet (layout enter_name_bottomsheet). */
public abstract class NameInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView maxCount;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final TextView nameSheetHeader;
    @NonNull
    public final Button saveName;

    /**
     * Views are kept in the order close, maxCount, nameField, nameSheetHeader, saveName. maxCount
     * and nameSheetHeader are both TextViews, so swapping them would compile without any error.
     */
    protected NameInputBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, TextView maxCount, EditText nameField, TextView nameSheetHeader, Button saveName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.maxCount = maxCount;
        this.nameField = nameField;
        this.nameSheetHeader = nameSheetHeader;
        this.saveName = saveName;
    }

    /**
     * root may be null, and LayoutInflater then ignores attachToRoot. The cast throws
     * ClassCastException if the binding generated for that layout is not a NameInputBinding.
     */
    @NonNull
    public static NameInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NameInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.enter_name_bottomsheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
