/*
 * Holds the seven sheet views as public final fields, set by a subclass; inflate is the static way
 * to build one from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selvevan.grizzly.R;

/** The discreet app icon sheet (layout bottom_sheet_discreet_icon): the current and the new launcher icon. */
public abstract class DiscreetAppIconSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonClose;
    @NonNull
    public final Button buttonChange;
    @NonNull
    public final ImageView imageCurrentIcon;
    @NonNull
    public final TextView textCurrentIcon;
    @NonNull
    public final TextView textNewIcon;
    @NonNull
    public final ImageView imageNewIcon;
    @NonNull
    public final TextView title;

    /**
     * Parameters are positional and several share a type, so swapping two Buttons, ImageViews or
     * TextViews in a subclass call compiles but wires the wrong view to a field.
     */
    protected DiscreetAppIconSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonClose, Button buttonChange, ImageView imageCurrentIcon, TextView textCurrentIcon, TextView textNewIcon, ImageView imageNewIcon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.buttonChange = buttonChange;
        this.imageCurrentIcon = imageCurrentIcon;
        this.textCurrentIcon = textCurrentIcon;
        this.textNewIcon = textNewIcon;
        this.imageNewIcon = imageNewIcon;
        this.title = title;
    }

    @NonNull
    public static DiscreetAppIconSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DiscreetAppIconSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_discreet_icon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
