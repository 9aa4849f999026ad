/*
 * Base for chip bindings: a subclass passes the chip's TextView, kept in a final field; the other
 * three arguments go unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEnumChipBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView chipText;

    protected ViewEnumChipBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView chipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipText = chipText;
    }
}
