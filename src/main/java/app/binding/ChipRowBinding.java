/*
 * Declares the container field for a row of saved-phrase chips. The root LinearLayout is the
 * parent that the chips are added to.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A row of saved-phrase chips; the root holds the chips. */
public abstract class ChipRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tagsContainer;

    /**
     * tagsContainer is the same view as the root that is passed to ViewDataBinding.
     */
    protected ChipRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tagsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsContainer = tagsContainer;
    }
}
