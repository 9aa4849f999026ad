/*
 * Shows a report-user confirmation with a single close button that calls the listener's onCancel.
 * The dialog is cancelable and retained across configuration changes; button text is coloured
 * black after showing, and onResume makes links in the message clickable. The fragment must be
 * attached, as onCreateDialog throws without a context.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import com.selvevan.grizzly.R

class ColoredConfirmDialog : BaseDialogFragment() {

    /**
     * Set by the caller; with none, pressing close only dismisses.
     */
    private var listener: ConfirmDialog.ConfirmDialogListener? = null

    fun setListener(listener: ConfirmDialog.ConfirmDialogListener) {
        this.listener = listener
    }

    companion object {
        fun create() = ColoredConfirmDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context ?: throw Exception("Context null")
        val builder = AlertDialog.Builder(context).apply {
            setTitle(R.string.report_user)
            setMessage(getText(R.string.confirm_reporting_user))
            setPositiveButton(R.string.close) { _, _ -> listener?.onCancel() }
        }

        // The dialog is shown here rather than by the fragment so that getButton returns the
        // buttons.
        val dialog = builder.show()
        // The text colour is set to black on what getButton returns for each button id. A null result is
        // skipped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        return dialog
    }

    /**
     * The message view exists only once the dialog is built, so links are enabled here rather than
     * in onCreateDialog.
     */
    override fun onResume() {
        super.onResume()

        (dialog?.findViewById<TextView>(android.R.id.message) as TextView).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
