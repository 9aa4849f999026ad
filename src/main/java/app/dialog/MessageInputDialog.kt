/*
 * Asks the user for a message text, optionally prefilled from the "message" argument. The result
 * goes to doneListener: the report button passes the typed text with cancelled false, and the
 * cancel button passes null with cancelled true. The fragment is retained across configuration
 * changes, and onDestroyView keeps that from dismissing the shown dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import app.binding.DialogMessageInputBinding
import callback.DialogDoneListener
import com.selvevan.grizzly.R

class MessageInputDialog : AppCompatDialogFragment() {

    private var initialMessage: String? = null
    private var doneListener: DialogDoneListener<String>? = null

    fun setDoneListener(doneListener: DialogDoneListener<String>) {
        this.doneListener = doneListener
    }

    /**
     * The value is taken only when the key exists and is non-null, so a null message leaves
     * initialMessage unset.
     */
    private fun readArguments(bundle: Bundle) {
        if (bundle.containsKey(messageKey)) {
            if (bundle.get(messageKey) != null) {
                initialMessage = bundle.get(messageKey) as String
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets a touch outside close the dialog without either button firing.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = true
        retainInstance = true
        // Arguments are read in onCreate so initialMessage is ready before onCreateDialog.
        arguments?.let { readArguments(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context ?: throw Exception("Context null")
        AlertDialog.Builder(context).apply {
            setTitle(R.string.user_message)
            val binding: DialogMessageInputBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_note, null, false)
            initialMessage?.let { binding.messageInput.setText(it) }
            setView(binding.root)

            // Report uses the negative slot and sends whatever text is in the field, possibly
            // empty.
            setNegativeButton(getString(R.string.report), { dialog, which ->
                doneListener?.onDone(binding.messageInput.text.toString(), false)
            })
            // Cancel uses the positive slot; the listener is told first, then the dialog is
            // cancelled.
            setPositiveButton(getString(R.string.cancel)) { dialog, which ->
                doneListener?.onDone(null, cancelled = true)
                dialog.cancel()
            }

            return create().apply {
                setOnShowListener {
                    // Puts the cursor after the prefilled text; "hello" gives position 5.
                    initialMessage?.length?.let { binding.messageInput.setSelection(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        dialog?.apply {
            // Clearing the dismiss message for a retained instance stops the view teardown on
            // configuration change from dismissing the dialog.
            if (retainInstance) {
                setDismissMessage(null)
            }
        }
        super.onDestroyView()
    }

    companion object {
        val messageKey = "message"
        /**
         * A null message is stored under the key but ignored by readArguments.
         */
        fun newInstance(message: String?): MessageInputDialog = MessageInputDialog().apply {
            arguments = Bundle().apply {
                putString(messageKey, message)
            }
        }
    }
}
