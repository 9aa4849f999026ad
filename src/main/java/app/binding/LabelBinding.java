/*
 * Abstract binding base holding a LinearLayout and a TextView label plus a BuildFilter variable
 * named filter; subclasses pass the views from the inflated root to the constructor and supply the
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.BuildFilter;

public abstract class LabelBinding extends androidx.databinding.ViewDataBinding {

    protected BuildFilter filter;
    // views
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView label;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.label = label;
    }
}
