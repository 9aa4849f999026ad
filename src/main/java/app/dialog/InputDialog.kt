/*
 * Shows an AlertDialog whose one EditText is filled from the arguments, and reports through a
 * DialogDoneListener. OK passes the untrimmed text with cancelled false. Cancel, back and a tap
 * outside all pass null with cancelled true.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import callback.DialogDoneListener
import com.selvevan.grizzly.R

/**
 * A titled text field, filled with the current text when one is given. OK reports the text,
 * Cancel and back report cancelled.
 */
class InputDialog : BaseDialogFragment() {

    private var listener: DialogDoneListener<String>? = null

    fun setListener(listener: DialogDoneListener<String>) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String, text: String? = null) = InputDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("text", text)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is held in memory only, so the instance is kept across configuration changes.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // A null text argument leaves the field empty.
        val input = EditText(context).apply { setText(requireArguments().getString("text")) }
        // Converts 20 dp to pixels; the frame uses half of it on top and none at the bottom, e.g.
        // 40, 20, 40, 0 at density 2.0.
        val padding = (20 * resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context).apply {
            setPadding(padding, padding / 2, padding, 0)
            addView(input)
        }
        return AlertDialog.Builder(context)
            .setTitle(requireArguments().getString("title"))
            .setView(frame)
            .setPositiveButton(R.string.global_ok) { _, _ -> listener?.onDone(input.text.toString(), false) }
            .setNegativeButton(R.string.global_cancel) { _, _ -> listener?.onDone(null, true) }
            .create()
    }

    /**
     * Back and a tap outside arrive here, while the negative button dismisses without cancelling,
     * so each way of closing reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDone(null, true)
    }
}
