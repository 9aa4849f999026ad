/*
 * Shows a two-button confirmation dialog whose texts come from string resource ids or from plain
 * strings in the fragment arguments. One of the two factory methods fills the arguments.
 * onCreateDialog inflates the layout, checks which set of keys is present, applies the texts, and
 * wires both buttons to dismiss the dialog and then call the listener. The listener lives only in
 * a field set through setListener, not in the arguments. retainInstance keeps this instance, and
 * with it the listener, when the activity is recreated.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.ConfirmDialogBinding
import com.selvevan.grizzly.R

class ConfirmDialogFragment : BaseDialogFragment() {

    companion object ConfirmDialogFactory {
        /**
         * Stores the four ids under the KEY_RES_ keys; onCreateDialog detects this form by the
         * title key alone.
         */
        fun newInstanceWithResIds(titleRes: Int, descriptionRes: Int, positiveButtonRes: Int, negativeButtonRes: Int): ConfirmDialogFragment {
            val bundle = Bundle().apply {
                putInt(KEY_RES_TITLE_BUNDLE, titleRes)
                putInt(KEY_RES_DESCRIPTION_BUNDLE, descriptionRes)
                putInt(KEY_RES_POSITIVE_BUTTON_BUNDLE, positiveButtonRes)
                putInt(KEY_RES_NEGATIVE_BUTTON_BUNDLE, negativeButtonRes)
            }
            return ConfirmDialogFragment().apply { arguments = bundle }
        }

        /**
         * Stores literal texts under the plain keys, which onCreateDialog also detects by the
         * title key alone.
         */
        fun newInstance(title: String, description: String, positiveButton: String, negativeButton: String): ConfirmDialogFragment {
            val bundle = Bundle().apply {
                putString(KEY_TITLE_BUNDLE, title)
                putString(KEY_DESCRIPTION_BUNDLE, description)
                putString(KEY_POSITIVE_BUTTON_BUNDLE, positiveButton)
                putString(KEY_NEGATIVE_BUTTON_BUNDLE, negativeButton)
            }
            return ConfirmDialogFragment().apply { arguments = bundle }
        }

        const val KEY_RES_TITLE_BUNDLE = "key_res_title_bundle"
        const val KEY_RES_DESCRIPTION_BUNDLE = "key_res_description_bundle"
        const val KEY_RES_POSITIVE_BUTTON_BUNDLE = "key_res_positive_button_bundle"
        const val KEY_RES_NEGATIVE_BUTTON_BUNDLE = "key_res_negative_button_bundle"
        const val KEY_TITLE_BUNDLE = "key_title_bundle"
        const val KEY_DESCRIPTION_BUNDLE = "key_description_bundle"
        const val KEY_POSITIVE_BUTTON_BUNDLE = "key_positive_button_bundle"
        const val KEY_NEGATIVE_BUTTON_BUNDLE = "key_negative_button_bundle"

    }

    private lateinit var binding: ConfirmDialogBinding
    /**
     * Null means a button click only dismisses the dialog.
     */
    private var listener: ConfirmDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps the in-memory listener, which is not part of the arguments
        // and would otherwise not be restored.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.dialog_standard, null, false)
        // Only the presence of the title id decides this branch; the other three ids are read
        // without their own checks.
        if (arguments?.containsKey(KEY_RES_TITLE_BUNDLE) == true) {
            arguments?.let { binding.titleView.setText(it.getInt(KEY_RES_TITLE_BUNDLE)) }
            arguments?.let { binding.descriptionView.setText(it.getInt(KEY_RES_DESCRIPTION_BUNDLE)) }
            arguments?.let { binding.positiveButton.setText(it.getInt(KEY_RES_POSITIVE_BUTTON_BUNDLE)) }
            arguments?.let { binding.negativeButton.setText(it.getInt(KEY_RES_NEGATIVE_BUTTON_BUNDLE)) }
        }
        // This branch runs after the resource branch, so if both key sets are present the strings
        // win; a null string leaves the text unchanged.
        if (arguments?.containsKey(KEY_TITLE_BUNDLE) == true) {
            arguments?.getString(KEY_TITLE_BUNDLE)?.let { binding.titleView.setText(it) }
            arguments?.getString(KEY_DESCRIPTION_BUNDLE)?.let { binding.descriptionView.setText(it) }
            arguments?.getString(KEY_POSITIVE_BUTTON_BUNDLE)?.let { binding.positiveButton.setText(it) }
            arguments?.getString(KEY_NEGATIVE_BUTTON_BUNDLE)?.let { binding.negativeButton.setText(it) }
        }
        // dismiss is called before the callback, so the listener runs while the dialog is already
        // closing.
        binding.positiveButton.setOnClickListener {
            dismiss()
            listener?.onPositive()
        }
        binding.negativeButton.setOnClickListener {
            dismiss()
            listener?.onNegative()
        }

        // A plain Dialog whose window background is transparent, so only the inflated layout's own
        // background is drawn.
        return Dialog(requireContext()).apply {
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        // Keep the retained dialog from being dismissed when its view is destroyed
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    /**
     * A later call replaces the earlier listener; only one is held at a time.
     */
    fun setListener(action: ConfirmDialogListener) {
        listener = action
    }

    interface ConfirmDialogListener {

        fun onPositive()
        fun onNegative()
    }

}
