/*
 * Reuses the encounter grid cell binding as it is. Only a constructor exists, and it passes
 * straight to the parent, so views, bits and clicks match.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** An encounter cell of the Encounters grid (layout item_global_spannable_encounter_new), the views of item_grid_encounter. */
public class ItemGlobalSpannableEncounterNewBinding extends ItemGridEncounterBinding {

    public ItemGlobalSpannableEncounterNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
