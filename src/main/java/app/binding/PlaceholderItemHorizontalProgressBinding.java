/*
 * Adds no behaviour of its own: the constructor forwards to PlaceholderItemProgressBinding, so
 * variables, dirty flags and rebinding all work exactly as they do there.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** A loading cell with a horizontal bar (layout placeholder_item_horizontal_progress). */
public class PlaceholderItemHorizontalProgressBinding extends PlaceholderItemProgressBinding {

    public PlaceholderItemHorizontalProgressBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
