/*
 * Behaves exactly as ItemGridEncounterBinding except that the inherited blur flag is switched on
 * once the parent constructor has finished.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** A locked cell of the Nearby grid (layout item_grid_encounter_new_blur): the photo is blurred. */
public class ItemGridEncounterNewBlurBinding extends ItemGridEncounterBinding {

    public ItemGridEncounterNewBlurBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        blur = true;
    }
}
