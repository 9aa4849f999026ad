/*
 * Shows a bottom sheet with a formatted message and two buttons, and opens it fully expanded.
 * onCreateDialog attaches a show listener that expands the sheet, onCreateView inflates the
 * binding, and onViewCreated fills in the text and the click handlers. The action button starts a
 * location request and then dismisses the sheet, while the close button only dismisses it.
 */
package app.auth.consent

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.DialogButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.R
import location.LocationProvider

class ConfirmSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmSheet {
            val fragment = ConfirmSheet()
            return fragment
        }
    }

    /**
     * Set in onCreateView and first read in initialize from onViewCreated; because it is lateinit,
     * reading it before onCreateView throws.
     */
    private lateinit var binding: DialogButtonsBinding

    private fun initialize(){
        binding.textView.text = resources.getString(R.string.msg_mocking_location,resources.getString(R.string.config_app_name))
        binding.button2.setOnClickListener(this::onActionClicked)
        binding.button1.setOnClickListener(this::onCloseClicked)
    }

    /**
     * Builds a new LocationProvider and passes a callback object that overrides nothing, so no
     * result is handled in this sheet; the sheet is dismissed right after the request is made.
     */
    private fun onActionClicked(button:View){
        LocationProvider().requestLocation(object : LocationProvider.LocationCallback {})
        dismissAllowingStateLoss()
    }
    private fun onCloseClicked(button:View){
        dismissAllowingStateLoss()
    }
    // Expands the sheet to the full screen height once it is shown
    private fun expandSheet(dialogInterface: DialogInterface){
        // The cast holds because onCreateDialog returns the base fragment's dialog, which is a
        // BottomSheetDialog; if the sheet frame is not found, the safe call leaves the sheet
        // unchanged.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetView = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetView?.run {
            BottomSheetBehavior.from(this).apply {
                // With the peek height equal to the screen height, even the collapsed state covers
                // the whole screen.
                peekHeight = Resources.getSystem().displayMetrics.heightPixels
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            setBackgroundResource(R.drawable.top_round_corner_white)
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(this::expandSheet)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogButtonsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

}
