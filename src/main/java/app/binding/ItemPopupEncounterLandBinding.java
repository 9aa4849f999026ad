/*
 * Reuses the portrait popup binding unchanged; only the layout differs, so flags, variables and
 * the empty binding pass behave identically.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** The user preview popup in landscape (layout-land/item_popup_encounter): the same views side by side. */
public class ItemPopupEncounterLandBinding extends ItemPopupEncounterBinding {

    public ItemPopupEncounterLandBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
