/*
 * Exposes only the chip's title text view, which callers set; the binding holds no variable.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A profile attribute chip (layout view_enum_icon_chip). */
public abstract class TagItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
