/*
 * Supplies a bare platform Dialog on the fragment's context, made through a factory that sets no
 * arguments.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle

/** A dialog with no content. */
class EmptyDialog : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = EmptyDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())
}
