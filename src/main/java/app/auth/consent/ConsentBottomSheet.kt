/*
 * Shows a bottom sheet with a title, subtitle and field name taken from its arguments, plus a
 * switch preset from the cached profile according to the type string. newInstance packs the four
 * strings into the arguments bundle, and lazy properties read them back when the view is set up.
 * Confirming reports the switch to the listener only when it differs from the preset value. Both
 * buttons dismiss the sheet. setListener must be called before confirm is tapped for any callback
 * to happen.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ConsentSheetBinding
import base.BaseBottomSheetDialog
import profile.ProfileCache

class ConsentBottomSheet : BaseBottomSheetDialog() {

    companion object {

        private const val TITLE_KEY = "TITLE"
        private const val SUB_TITLE_KEY = "SUB_TITLE"
        private const val FIELD_NAME_KEY = "FIELD_NAME"
        private const val TYPE_KEY = "TYPE"

        /**
         * Passing the values through arguments, rather than constructor fields, lets the fragment
         * framework restore them when it recreates the sheet.
         */
        @JvmStatic
        fun newInstance(title: String, subTitle: String, fieldName: String, type: String): ConsentBottomSheet {
            return ConsentBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(SUB_TITLE_KEY, subTitle)
                    putString(FIELD_NAME_KEY, fieldName)
                    putString(TYPE_KEY, type)
                }
            }
        }
    }

    private val title: String? by lazy { arguments?.getString(TITLE_KEY) }
    private val subTitle: String? by lazy { arguments?.getString(SUB_TITLE_KEY) }
    private val fieldName: String? by lazy { arguments?.getString(FIELD_NAME_KEY) }
    private val type: String? by lazy { arguments?.getString(TYPE_KEY) }

    private lateinit var binding: ConsentSheetBinding
    private lateinit var listener: OnToggleListener
    /**
     * Holds the value the switch was preset to, so confirm can tell whether the user changed it.
     */
    private var checked: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConsentSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {
        // The preset runs before the click listeners are bound, so checked already holds the
        // starting value when confirm compares against it.
        applyToggleState()
        bindTexts()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // The listener is lateinit, and this check lets confirm simply dismiss instead of
            // throwing when setListener was never called.
            if (::listener.isInitialized) {
                // If the preset is true and the user leaves the switch on, nothing is reported; if
                // they turn it off, onToggled(false) is sent.
                if (checked != binding.toggleSwitch.isChecked) {
                    listener.onToggled(binding.toggleSwitch.isChecked)
                }
            }
            dismissAllowingStateLoss()
        }
    }

    private fun bindTexts() {
        binding.titleText.text = title
        binding.subTitleText.text = subTitle
        binding.fieldNameText.text = fieldName
    }

    private fun applyToggleState() {
        // A null or unrecognised type matches no case, which leaves checked false and the switch
        // off.
        when (type) {
            "STIGMA_FREE" -> checked = ProfileCache.profile().stigmaFree
            "TESTING_REMINDER" -> checked = ProfileCache.profile().testingRemind
        }
        binding.toggleSwitch.isChecked = checked
    }

    fun setListener(listener: OnToggleListener) {
        this.listener = listener
    }

    /**
     * Listener for handling toggle events.
     */
    interface OnToggleListener {
        fun onToggled(checked: Boolean)
    }
}
