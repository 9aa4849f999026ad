/*
 * Gives Java callers SaferSexDialogs.newInstance, which packs the ticked practices into a new
 * SaferSexDialog's arguments.
 */
@file:JvmName("SaferSexDialogs")

package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.SaferSexPracticesEnum

/**
 * ArrayList is used because putSerializable needs a Serializable value.
 */
fun newInstance(selectedItems: ArrayList<SaferSexPracticesEnum>): SaferSexDialog = SaferSexDialog().apply {
    arguments = Bundle().apply {
        putSerializable(ArgumentKeys.selectedItemsKey, selectedItems)
    }
}
