/*
 * Reuses the whole photo tile binding unchanged. Only a constructor is declared, and it passes
 * straight to the parent, so views, dirty bits and clicks behave the same.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** A photo tile of the photos screen (layout item_edit_photos_new), the views of item_edit_photos. */
public class ItemEditPhotosNewBinding extends ItemEditPhotosBinding {

    public ItemEditPhotosNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
