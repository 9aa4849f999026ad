/*
 * Shows a bottom sheet listing every AppLockMode as a checkable option and saves the chosen one to
 * the app lock settings. onCreateView inflates the binding, then onViewCreated builds one option
 * per mode, checks the stored mode and wires the close and done buttons. The selection is held in
 * currentMode until done is pressed, when applySelection writes it and asks the host activity to
 * refresh its label. Close dismisses without writing anything.
 */
package applock.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AppLockModesBinding
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.applock.activity.ManageAppLockActivity
import db.AppLockMode
import location.AppContainer
import location.AppLockSettings
import views.AppLockModeOption

class AppLockModeBottomSheet : BaseBottomSheetDialog() {
    private lateinit var binding: AppLockModesBinding

    /**
     * Lazy, so settings and the stored mode are read from AppContainer at most once per sheet
     * instance.
     */
    private val settingsLazy = lazy { defaultSettings() }
    private val initialModeLazy = lazy { defaultMode() }
    private val modeOptionsViews = mutableListOf<AppLockModeOption>()
    /**
     * Placeholder until addModeOptions replaces it with the stored mode.
     */
    private var currentMode: AppLockMode = AppLockMode.DISABLED



    private fun AppLockModeBottomSheet.setupListeners() {
        addModeOptions()
        binding.appLockModeCloseBtn.setOnClickListener { dismissSheet(it) }
        binding.appLockModeDoneBtn.setOnClickListener { confirmSelection(it) }
    }

    private fun AppLockModeBottomSheet.dismissSheet(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Saves before dismissing so the stored mode and label are updated while the sheet is still
     * attached.
     */
    private fun AppLockModeBottomSheet.confirmSelection(view: View) {
        applySelection()
        dismissAllowingStateLoss()
    }

    private fun getSettings(): AppLockSettings? {
        return settingsLazy.value
    }

    private fun getInitialMode(): AppLockMode {
        return initialModeLazy.value
    }

    private fun applySelection() {
        getSettings()?.setMode(currentMode)
        // The safe cast means a host other than ManageAppLockActivity still gets the mode saved,
        // just without the label refresh.
        val activity = requireActivity() as? ManageAppLockActivity
        activity?.updateAutoLockLabel()
    }

    private fun addModeOptions() {
        currentMode = getInitialMode()
        AppLockMode.entries.forEach { mode ->
            val options = AppLockModeOption(requireContext(), null, 0).apply {
                this.text = mode.title()
                isChecked = isCurrentMode(mode)
                binding.root.setOnClickListener { selectMode(mode, this, it) }
            }
            modeOptionsViews.add(options)
            binding.modes.addView(options)
        }
    }

    private fun isCurrentMode(mode: AppLockMode): Boolean {
        return mode.key() == getInitialMode().key()
    }

    private fun selectMode(mode: AppLockMode, options: AppLockModeOption, it: View) {
        // Unchecks every option before checking the chosen one, so at most one option shows as
        // checked.
        modeOptionsViews.forEach { options -> options.isChecked = false }
        currentMode = mode
        options.isChecked = true
    }

    private fun defaultMode(): AppLockMode {
        return AppContainer.instance().appLockSettings().mode()
    }

    private fun defaultSettings(): AppLockSettings? {
        return AppContainer.instance().appLockSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AppLockModesBinding.inflate(inflater,container,false)
        return binding.root
    }

    companion object {

        fun create(): AppLockModeBottomSheet {
            return AppLockModeBottomSheet()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here, not in onCreateView, because addModeOptions needs the inflated binding.
        setupListeners()
    }
}
