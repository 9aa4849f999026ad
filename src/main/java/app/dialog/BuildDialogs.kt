/*
 * Creates a BuildDialog with the chosen builds stored as a Serializable under
 * ArgumentKeys.selectedItemsKey.
 */
@file:JvmName("BuildDialogs")

package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.BuildEnum

fun newInstance(selectedItems: ArrayList<BuildEnum>): BuildDialog = BuildDialog().apply {
    arguments = Bundle().apply {
        putSerializable(ArgumentKeys.selectedItemsKey, selectedItems)
    }
}
