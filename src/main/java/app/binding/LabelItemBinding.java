/*
 * Abstract binding exposing the single TextView of a label row; callers set its text themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** A date label between chat messages (layout item_chat_section_header). */
public abstract class LabelItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    protected LabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    @NonNull
    public static LabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library inflates the layout and returns the binding subclass mapped to it, using the
        // default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_section_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
