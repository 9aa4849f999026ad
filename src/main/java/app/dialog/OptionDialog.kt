/*
 * Builds a one-button AlertDialog from three string resource ids kept in the arguments.
 * newInstance passes the OK text to newThreeOptionInstance, so both factories build the same
 * bundle. Because the dialog cannot be cancelled, the button is the only way out, and pressing it
 * calls the listener's dismiss.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.selvevan.grizzly.R

/**
 * A notice: a title, a message and one button (OK unless another text is given), all string
 * resources. Only the button closes it, and the button calls the listener.
 */
class OptionDialog : BaseDialogFragment() {

    fun interface OptionDialogListener {
        fun dismiss()
    }

    private var listener: OptionDialogListener? = null

    fun setListener(listener: OptionDialogListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(titleRes: Int, messageRes: Int) = newThreeOptionInstance(titleRes, messageRes, R.string.global_ok)

        @JvmStatic
        fun newThreeOptionInstance(titleRes: Int, messageRes: Int, buttonRes: Int) = OptionDialog().apply {
            arguments = Bundle().apply {
                putInt("title", titleRes)
                putInt("message", messageRes)
                putInt("button", buttonRes)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is held in memory only, so the instance is kept across configuration changes.
        isCancelable = false
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both factories always write all three ids, so they are read here without defaults.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt("title"))
            .setMessage(args.getInt("message"))
            .setPositiveButton(args.getInt("button")) { _, _ -> listener?.dismiss() }
            .create()
    }
}
