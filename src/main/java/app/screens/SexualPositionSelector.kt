/*
 * Keeps a list of selected positions in step with taps on CheckedTextView rows.
 */
package app.screens

import android.view.View
import android.widget.CheckedTextView
import androidx.databinding.ObservableArrayList
import com.selvevan.grizzly.enums.SexualPositionEnum

class SexualPositionSelector {
    private val selectedPositions = ObservableArrayList<SexualPositionEnum>()

    fun isSelected(value: SexualPositionEnum): Boolean
        = selectedPositions.contains(value)

    fun toggleSelection(view: View, type: SexualPositionEnum) {
        val checkedTextView = view as CheckedTextView
        // The view's checked state, read before it is flipped, decides whether to add or remove,
        // so the list and the view must start out in agreement.
        if (checkedTextView.isChecked) selectedPositions.remove(type) else selectedPositions.add(type)
        checkedTextView.isChecked = !checkedTextView.isChecked
    }
}
