/*
 * Builds an EthnicityDialog with the pre-selected ethnicities stored as a Serializable list under
 * ArgumentKeys.selectedItemsKey in its arguments.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.EthnicityEnum

object EthnicityDialogs {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<EthnicityEnum>): EthnicityDialog {
        val dialog = EthnicityDialog()
        val args = Bundle().apply {
            putSerializable(ArgumentKeys.selectedItemsKey, selectedItems)
        }
        dialog.arguments = args
        return dialog
    }
}
