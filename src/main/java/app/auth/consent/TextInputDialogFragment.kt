/*
 * Shows a bottom sheet with a title, a subtitle and a text field prefilled from the arguments.
 * newInstance stores the three strings. After the view is created, the buttons are wired and the
 * texts bound. Confirm hands the trimmed input to an optional listener before dismissing, while
 * cancel only dismisses.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TextInputDialogBinding
import base.BaseBottomSheetDialog

class TextInputDialogFragment : BaseBottomSheetDialog() {

    interface OnTextConfirmedListener {
        fun onTextConfirmed(text: String)
    }

    private val title by lazy { readTitle() }
    private val subTitle by lazy { readSubTitle() }
    private val savedInput by lazy { readSavedInput() }

    companion object {
        @JvmStatic
        fun newInstance(title: String, subTitle: String, savedInput: String?): TextInputDialogFragment =
            TextInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putString("SUB_TITLE", subTitle)
                    putString("SAVED_INPUT", savedInput)
                }
            }
    }

    private lateinit var binding: TextInputDialogBinding
    /**
     * Nullable, so confirming with no listener set just closes the dialog.
     */
    private var listener: OnTextConfirmedListener? = null

    /**
     * Missing arguments or keys fall back to an empty string, so a null savedInput opens an empty
     * field.
     */
    private fun readTitle() = arguments?.getString("TITLE") ?: ""
    private fun readSubTitle() = arguments?.getString("SUB_TITLE") ?: ""
    private fun readSavedInput() = arguments?.getString("SAVED_INPUT") ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setClickListeners()
        bindTexts()
    }

    private fun bindTexts() {
        binding.titleText.text = title
        binding.subTitleText.text = subTitle
        binding.inputEditText.setText(savedInput)
    }

    private fun setClickListeners() {
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(view: View) {
        // Leading and trailing whitespace is dropped, so "  abc " is reported as "abc" and blank
        // input as an empty string.
        listener?.onTextConfirmed(binding.inputEditText.text.toString().trim())
        dismissAllowingStateLoss()
    }

    fun setListener(listener: OnTextConfirmedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated against the container without attaching; the fragment attaches the returned
        // root itself.
        binding = TextInputDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
}
