/*
 * Builds an AlertDialog around one EditText set up entirely from the arguments that newInstance
 * writes. maxLength is enforced while typing, while minLength is only checked on the positive
 * button: text shorter than it is still reported, but with cancelled true. Cancel, back and a tap
 * outside report null with cancelled true.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import callback.DialogDoneListener
import com.selvevan.grizzly.R

/**
 * Asks for a short text, such as the name of a filter to save: a titled field of the given input
 * type, holding minLength to maxLength characters. The positive button reports the text; Cancel and
 * back report cancelled.
 */
class SavedFilterNameDialog : BaseDialogFragment() {
    private var listener: DialogDoneListener<String>? = null

    fun setListener(listener: DialogDoneListener<String>) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val input = EditText(requireContext()).apply {
            inputType = args.getInt("inputType")
            // This replaces any filters the EditText had; because the filter applies to setText as
            // well, a longer given text is cut to maxLength.
            filters = arrayOf(InputFilter.LengthFilter(args.getInt("maxLength")))
            setText(args.getString("text"))
            // setText runs first so that length() counts the given text. The position is clamped,
            // so 99 on a five-letter text puts the cursor at 5 and -1 puts it at 0.
            setSelection(args.getInt("selection").coerceIn(0, length()))
        }
        val padding = (20 * resources.displayMetrics.density).toInt()
        val frame = FrameLayout(requireContext()).apply {
            setPadding(padding, padding / 2, padding, 0)
            addView(input)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setView(frame)
            .setPositiveButton(args.getString("positive")) { _, _ ->
                val text = input.text.toString().trim()
                // The trimmed text is what counts: with minLength 3, the input " ab " becomes "ab"
                // and is reported as cancelled.
                listener?.onDone(text, text.length < args.getInt("minLength"))
            }
            .setNegativeButton(R.string.global_cancel) { _, _ -> listener?.onDone(null, true) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDone(null, true)
    }

    companion object {
        /** The last number is the cursor's place in the given text (0: its start). */
        @JvmStatic
        fun newInstance(title: String, text: String?, positive: String, inputType: Int, minLength: Int, maxLength: Int, selection: Int) =
            SavedFilterNameDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("text", text)
                    putString("positive", positive)
                    putInt("inputType", inputType)
                    putInt("minLength", minLength)
                    putInt("maxLength", maxLength)
                    putInt("selection", selection)
                }
            }
    }
}
