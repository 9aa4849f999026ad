/*
 * Holds the ethnicities chosen in EthnicityDialog in an observable list and records whether any
 * toggle happened.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.EthnicityEnum

class EthnicitySelectionState {

    private var modified = false
    private val items = ObservableArrayList<EthnicityEnum>()

    val selectedItems: List<EthnicityEnum> get() = items

    val selectedItemsObservable: ObservableArrayList<EthnicityEnum> get() = items

    val isModified get() = modified

    fun addItems(list: List<EthnicityEnum>?) {
        // A null or empty list changes nothing; addItems keeps duplicates and does not set
        // modified.
        if (list?.isNotEmpty() == true) {
            items.addAll(list)
        }
    }

    /**
     * Any toggle sets modified, even when a second toggle restores the original selection.
     */
    fun toggleItem(type: EthnicityEnum) {
        modified = true
        if (items.contains(type)) {
            items.remove(type)
        } else {
            items.add(type)
        }
    }
}
