/*
 * Passes construction straight to ItemGridEncounterBinding, so this cell binds exactly as that
 * class does.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** An encounter cell of the Discover grid (layout item_spannable_encounter_new), the views of item_grid_encounter. */
public class ItemSpannableEncounterNewBinding extends ItemGridEncounterBinding {

    public ItemSpannableEncounterNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
