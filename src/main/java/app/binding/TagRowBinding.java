/*
 * Exposes the LinearLayout that holds one row's chips, so callers fill the rows one at a time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** One row of profile attribute chips (layout view_row). */
public abstract class TagRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tagsContainer;

    protected TagRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tagsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsContainer = tagsContainer;
    }
}
