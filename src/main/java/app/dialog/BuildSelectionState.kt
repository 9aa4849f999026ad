/*
 * Keeps the observable build selection for the bound sheet: addItems seeds it, toggle adds or
 * removes one value, and selectedList with isChanged are read on submit.
 */
package app.dialog

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.BuildEnum

class BuildSelectionState {

    private var hasChanged: Boolean = false

    val selected: ObservableArrayList<BuildEnum> = ObservableArrayList()

    val selectedList: List<BuildEnum>
        get() = selected

    fun isChanged() = hasChanged

    fun addItems(items: List<BuildEnum>?) {
        // A null or empty list is ignored; repeated values are kept.
        items?.let { if (it.isNotEmpty()) selected.addAll(it) }
    }

    fun toggle(type: BuildEnum) {
        // Any toggle marks the state changed, even one that is later undone.
        hasChanged = true
        if (selected.contains(type)) {
            selected.remove(type)
        } else {
            selected.add(type)
        }
    }
}
