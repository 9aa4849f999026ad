/*
 * Holds the live body-hair selection for data binding: the sheet seeds it once through addItems,
 * each toggle flips one value, and the sheet reads selectedList and isChanged when submitting.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.BodyHairEnum

class BodyHairSelectionState {

    private var hasChanged: Boolean = false

    val selected: ObservableArrayList<BodyHairEnum> = ObservableArrayList()

    /**
     * The same observable list instance as selected, exposed read-only.
     */
    val selectedList: List<BodyHairEnum>
        get() = selected

    fun isChanged() = hasChanged

    fun addItems(items: List<BodyHairEnum>?) {
        // Null or empty input adds nothing; duplicates are appended as they are.
        items?.let { if (it.isNotEmpty()) selected.addAll(it) }
    }

    fun toggle(type: BodyHairEnum) {
        // Set before the flip, so toggling A twice restores the list but isChanged stays true.
        hasChanged = true
        if (selected.contains(type)) {
            selected.remove(type)
        } else {
            selected.add(type)
        }
    }
}
