/*
 * The dialog reads its title and message from arguments set by newInstance; only the positive
 * button has a handler, which calls the listener if one is set.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.selvevan.grizzly.R

/** The premium popup: a title and a message; "open premium" reports the choice, "not now" only closes. */
class ActionCallbacks : BaseDialogFragment() {

    fun interface ChoiceDialogListener {
        fun onChoice()
    }

    /**
     * Not stored in the arguments, so if the system recreates the dialog after process death it is
     * null until setListener is called again, and the positive button then just closes.
     */
    private var listener: ChoiceDialogListener? = null

    fun setListener(listener: ChoiceDialogListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, message: String) = ActionCallbacks().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is held in memory only, so the instance is kept across configuration changes.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(requireArguments().getString("title"))
        .setMessage(requireArguments().getString("message"))
        .setPositiveButton(R.string.open_premium) { _, _ -> listener?.onChoice() }
        .setNegativeButton(R.string.not_now, null)
        .create()
}
