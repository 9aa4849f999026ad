/*
 * Holds the types chosen in TypeDialog in an observable list and records whether any toggle
 * happened.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.TypeEnum

class TypeSelectionState {

    private var modified = false
    private val items = ObservableArrayList<TypeEnum>()

    val selectedItems: List<TypeEnum> get() = items

    val selectedItemsObservable: ObservableArrayList<TypeEnum> get() = items

    val isModified get() = modified

    fun addItems(list: List<TypeEnum>?) {
        // A null or empty list changes nothing; addItems keeps duplicates and does not set
        // modified.
        if (list?.isNotEmpty() == true) {
            items.addAll(list)
        }
    }

    fun toggleItem(type: TypeEnum) {
        // Any toggle sets modified, even if a later toggle undoes it.
        modified = true
        if (items.contains(type)) {
            items.remove(type)
        } else {
            items.add(type)
        }
    }
}
