/*
 * Gives Java callers SexualPositionDialogs.newInstance, which stores the earlier positions and the
 * editor flag in a new SexualPositionDialog's arguments under the shared ArgumentKeys names.
 */
@file:JvmName("SexualPositionDialogs")

package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.SexualPositionEnum

/**
 * ArrayList is used because putSerializable needs a Serializable value. In the profile editor the
 * sheet gets a submit button.
 */
fun newInstance(selectedItems: ArrayList<SexualPositionEnum>, isUserEditor: Boolean): SexualPositionDialog = SexualPositionDialog().apply {
    arguments = Bundle().apply {
        putSerializable(ArgumentKeys.selectedItemsKey, selectedItems)
        putBoolean(ArgumentKeys.isUserEditorKey, isUserEditor)
    }
}
