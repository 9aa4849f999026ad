/*
 * Keeps the selected positions in an observable list for binding. addPositions seeds the list
 * without marking a change, while togglePosition flips one entry and marks the filter changed.
 */
package app.screens

import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.SexualPositionEnum

class SexualPositionFilter {

    private val selectedPositionsObservable = ObservableArrayList<SexualPositionEnum>()

    private var changed = false

    fun getSelectedPositions(): List<SexualPositionEnum> =
        selectedPositionsObservable

    fun getSelectedPositionsObservable(): ObservableArrayList<SexualPositionEnum> =
        selectedPositionsObservable

    fun isChanged(): Boolean = changed

    fun addPositions(positions: List<SexualPositionEnum>?) {
        // Null or empty input is ignored, and duplicates are not filtered out.
        if (positions?.isNotEmpty() == true) selectedPositionsObservable.addAll(positions)
    }

    fun togglePosition(type: SexualPositionEnum) {
        // Stays true even if later toggles restore the original selection.
        changed = true
        if (selectedPositionsObservable.contains(type)) selectedPositionsObservable.remove(type) else selectedPositionsObservable.add(type)
    }

}
