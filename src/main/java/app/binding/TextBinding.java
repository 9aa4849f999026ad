/*
 * Abstract binding base holding one TextView label and a TextViewModel variable; subclasses pass
 * the label found in the inflated root and implement the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model.TextViewModel;

public abstract class TextBinding extends androidx.databinding.ViewDataBinding {

    protected TextViewModel viewModel;
    // views
    @NonNull
    public final TextView label;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
