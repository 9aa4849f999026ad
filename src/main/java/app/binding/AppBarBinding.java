/*
 * Stores the title TextView that a concrete subclass passes in after mapping views. The class
 * keeps no variables or dirty state of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A transparent toolbar with a title (layout toolbar_transparent), included by screens. */
public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
