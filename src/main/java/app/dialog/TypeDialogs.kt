/*
 * Builds a TypeDialog with the pre-selected types stored as a Serializable list under
 * ArgumentKeys.selectedItemsKey in its arguments.
 */
package app.dialog

import android.os.Bundle
import com.selvevan.grizzly.enums.TypeEnum

object TypeDialogs {

    @JvmStatic
    fun newInstance(selectedItems: ArrayList<TypeEnum>): TypeDialog {
        val dialog = TypeDialog()
        val args = Bundle().apply {
            putSerializable(ArgumentKeys.selectedItemsKey, selectedItems)
        }
        dialog.arguments = args
        return dialog
    }
}
