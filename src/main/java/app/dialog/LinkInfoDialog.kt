/*
 * Shows an information message whose links can be tapped, with one OK button that calls the
 * listener's onConfirm. The dialog cannot be cancelled by back or outside touch and is not
 * retained, so OK is the only way out.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.selvevan.grizzly.R

class LinkInfoDialog : BaseDialogFragment() {

    private var listener: ConfirmDialog.ConfirmDialogListener? = null

    fun setListener(listener: ConfirmDialog.ConfirmDialogListener) {
        this.listener = listener
    }

    companion object {
        fun create(): LinkInfoDialog = LinkInfoDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closing needs the OK button, so onConfirm is reached whenever the dialog is left through
        // it.
        isCancelable = false
        retainInstance = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context ?: throw Exception("Context null")
        return AlertDialog.Builder(context).apply {
            setTitle(R.string.link_info_title)
            setMessage(getText(R.string.link_info_content))
            // OK sits in the negative-button slot but reports confirmation.
            setNegativeButton(R.string.ok) { _, _ -> listener?.onConfirm() }
        }.create()
    }

    /**
     * Runs after the dialog is built, when the message TextView can be found to enable link taps.
     */
    override fun onResume() {
        super.onResume()

        (dialog?.findViewById<TextView>(android.R.id.message) as TextView).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
