/*
 * Bottom sheet that compares the selected launcher icon with the current one, read from
 * sessionStore.getSaveMode(). newInstance puts the new icon in the arguments and keeps the confirm
 * callback in a field. bindContent fills the views once the view exists. Change either shows a
 * confirmation dialog that runs the callback, or opens PremiumActivity when isFlagEight is false.
 */
package com.selvevan.grizzly.activity.discreet_app_icon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DiscreetAppIconSheetBinding
import app.mivovia.MivoViaType
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.activity.PremiumActivity
import location.AppContainer
import location.DialogUtils

class DiscreetAppIconBottomSheet : BaseBottomSheetDialog() {

    /**
     * Set in onCreateView, which runs before onViewCreated calls bindContent.
     */
    private lateinit var binding: DiscreetAppIconSheetBinding

    private val iconState = AppContainer.getInstance().sessionStore

    /**
     * Held only in this field, not in the arguments. A sheet recreated by the fragment manager has
     * it null, and confirming then does nothing.
     */
    private var onChangeIconType: (() -> Unit)? = null

    private fun bindContent() {
        // A missing argument, or one that is not a MivoViaType, leaves the new-icon views
        // unset.
        val iconType = arguments?.getSerializable("discreet_icon_app_key") as? MivoViaType
        if (iconType != null) {
            binding.imageNewIcon.setImageResource(iconType.iconRes)
            binding.textNewIcon.text = getString(iconType.labelRes)
        }
        // The "current" side always comes from the stored save mode, not from the arguments.
        binding.imageCurrentIcon.setImageResource(iconState.getSaveMode().iconRes)
        binding.textCurrentIcon.text = getString(iconState.getSaveMode().labelRes)
        binding.buttonClose.setOnClickListener {
            onCloseClicked(it)
        }
        binding.buttonChange.setOnClickListener {
            onChangeIconClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onChangeIconClicked(view: View) {
        // When isFlagEight is true, the callback runs only from the dialog's action. Otherwise the
        // premium screen opens and the callback is not run.
        if (iconState.isFlagEight) {
            DialogUtils.showListOptionDialog(
                requireActivity(),
                {
                    onChangeIconType?.invoke()
                }
            )
        } else {
            // Opens the premium screen with a null source.
            val intent = PremiumActivity.createIntentWithSource(requireActivity(), null)
            requireActivity().startActivity(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DiscreetAppIconSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    companion object BottomSheetFactory {
        @JvmStatic
        fun newInstance(selectedDiscreetType: MivoViaType, onChangeIconType: () -> Unit): DiscreetAppIconBottomSheet {
            val sheet = DiscreetAppIconBottomSheet()
            sheet.onChangeIconType = onChangeIconType
            val args = Bundle()
            args.putSerializable("discreet_icon_app_key", selectedDiscreetType)
            sheet.arguments = args
            return sheet
        }
    }

}
