/*
 * Builds a BodyHairDialog whose arguments bundle carries the given list as a Serializable under
 * ArgumentKeys.selectedItemsKey.
 */
@file:JvmName("BodyHairDialogs")

package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.BodyHairEnum

fun newInstance(selectedItems: ArrayList<BodyHairEnum>): BodyHairDialog = BodyHairDialog().apply {
    arguments = Bundle().apply {
        putSerializable(ArgumentKeys.selectedItemsKey, selectedItems)
    }
}
