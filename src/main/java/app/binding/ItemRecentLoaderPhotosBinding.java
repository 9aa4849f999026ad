/*
 * Reuses PlaceholderItemProgressBinding unchanged; the constructor only passes the component and
 * root through to it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** The upload progress tile of the recent media grid (layout item_recent_loader_photos). */
public class ItemRecentLoaderPhotosBinding extends PlaceholderItemProgressBinding {

    public ItemRecentLoaderPhotosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
