/*
 * Keeps HIV statuses in an observable list; each toggle removes a present status or adds a missing
 * one and sets modified.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.HIVStatusEnum

class HivStatusSelectionState {

    private var modified = false
    val selectedItems = ObservableArrayList<HIVStatusEnum>()

    fun toggleItem(type: HIVStatusEnum) {
        modified = true
        if (selectedItems.contains(type)) {
            selectedItems.remove(type)
        } else {
            selectedItems.add(type)
        }
    }
}
