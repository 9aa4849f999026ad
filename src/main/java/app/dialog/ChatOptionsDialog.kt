/*
 * newInstance stores cancelability, title, options and a row layout in arguments; onCreate applies
 * cancelability, and onCreateDialog lists each option's title string in that layout. A tap reports
 * the option at the tapped position; the close listener then runs from onDismiss, which also fires
 * on cancel.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.selvevan.grizzly.entity.ChatMessageOption

/** The long-press menu of a chat message: the chosen option goes to the option listener. */
class ChatOptionsDialog : BaseDialogFragment() {

    fun interface ChatOptionListener {
        fun onChatOption(option: ChatMessageOption)
    }

    /** Told when the menu closes, chosen or not (the message is then no longer selected). */
    fun interface ChatOptionSelectListener {
        fun onChatOptionsClosed()
    }

    private var optionListener: ChatOptionListener? = null
    private var selectListener: ChatOptionSelectListener? = null

    fun setListeners(optionListener: ChatOptionListener, selectListener: ChatOptionSelectListener) {
        this.optionListener = optionListener
        this.selectListener = selectListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are held in memory only, so the instance is kept across configuration changes.
        retainInstance = true
        // getBoolean yields false when the key is absent, so a dialog built without newInstance
        // cannot be dismissed by back or an outside touch.
        isCancelable = requireArguments().getBoolean("cancelable")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val options = args.getSerializable("options") as ArrayList<ChatMessageOption>
        // The row layout must contain a TextView with id android.R.id.text1, and rows keep the
        // options' order, so which indexes both lists.
        val rows = ArrayAdapter(requireContext(), args.getInt("item_layout"), android.R.id.text1, options.map { getString(it.titleRes) })
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setAdapter(rows) { _, which -> optionListener?.onChatOption(options[which]) }
            .create()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs after any option callback, since the dialog dismisses itself after an item tap.
        selectListener?.onChatOptionsClosed()
    }

    companion object {
        @JvmStatic
        fun newInstance(cancelable: Boolean, title: String, options: ArrayList<ChatMessageOption>, itemLayout: Int) = ChatOptionsDialog().apply {
            arguments = Bundle().apply {
                putBoolean("cancelable", cancelable)
                putString("title", title)
                putSerializable("options", options)
                putInt("item_layout", itemLayout)
            }
        }
    }
}
