/*
 * Title and item labels travel in the arguments from newInstance; onCreateDialog shows them as a
 * plain list whose tap passes the index to the listener, if one is set.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** A titled list of choices; a tap reports the chosen position and closes the list. */
class ChoiceDialogFragment : BaseDialogFragment() {

    fun interface ItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Held only in memory; if the system restores the dialog without setListener being called
     * again, a tap just closes the list.
     */
    private var listener: ItemSelectedListener? = null

    fun setListener(listener: ItemSelectedListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, items: Array<String>) = ChoiceDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putStringArray("items", items)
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
        .setItems(requireArguments().getStringArray("items")) { _, which -> listener?.onItemSelected(which) }
        .create()
}
