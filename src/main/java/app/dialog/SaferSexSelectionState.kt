/*
 * Keeps the ticked practices in an observable list that bound views follow, with a flag that the
 * first toggle raises.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.SaferSexPracticesEnum

/** The practices ticked in the safer sex sheet; any toggle counts as a change. */
class SaferSexSelectionState {
    private var hasChanged: Boolean = false

    val selected: ObservableArrayList<SaferSexPracticesEnum> = ObservableArrayList()

    val selectedList: List<SaferSexPracticesEnum>
        get() = selected

    fun isChanged() = hasChanged

    /**
     * Seeding from saved items does not raise the flag, and null adds nothing.
     */
    fun addItems(items: List<SaferSexPracticesEnum>?) {
        items?.let { selected.addAll(it) }
    }

    fun toggle(type: SaferSexPracticesEnum) {
        hasChanged = true
        // Because remove returns false when the item is absent, one call either ticks or unticks.
        if (!selected.remove(type)) selected.add(type)
    }
}
