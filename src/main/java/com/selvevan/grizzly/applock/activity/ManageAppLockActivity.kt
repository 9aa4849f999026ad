/*
 * Shows the app-lock settings and shows or hides the passcode options depending on whether a
 * passcode is enabled in the session store. The lock row sends the user to OnOffPasscodeActivity
 * when a passcode is enabled. Otherwise it sends premium users to ChangePasscodeActivity and
 * others to PremiumActivity. When either of the first two returns RESULT_OK, init runs again to
 * refresh the screen. The same setup wires the auto-lock bottom sheet, the fingerprint switch and
 * the auto-lock label.
 */
package com.selvevan.grizzly.applock.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityManageAppLockBinding
import app.chat.banner.BaseChatActivity
import applock.ui.AppLockModeBottomSheet
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PremiumActivity
import app.biometric.BiometricHelper
import db.AppLockMode
import viewmodel.ManageAppLockViewModel
import location.AppContainer
import location.DialogUtils
import location.ViewUtils
import config.FragmentConfig

class ManageAppLockActivity : BaseChatActivity<ActivityManageAppLockBinding, ManageAppLockViewModel>() {

    /**
     * Read lazily and used with no null check in refreshSecurityOptions and updateAutoLockLabel.
     */
    private val viewModel by lazy { AppContainer.getInstance().getSessionStore() }

    override fun createConfig(): FragmentConfig<ManageAppLockViewModel> {
        return FragmentConfig(R.layout.activity_manage_app_lock, ManageAppLockViewModel::class.java, BR.viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    /**
     * Only the two request codes with RESULT_OK rerun init, which refreshes visibility and
     * re-registers the listeners. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ON_OFF_PASSCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) init()

        if (requestCode == CHANGE_PASSCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            init()
        }
    }

    /**
     * The tvLock text and the six option views follow isPasscodeEnabled, so they must be refreshed
     * after any change to it.
     */
    private fun refreshSecurityOptions() {
        if (viewModel.isPasscodeEnabled()) showSecurityOptions() else hideSecurityOptions()
    }

    private fun hideSecurityOptions() {
        with(dataBinding) {
            tvLock.text = resources.getString(R.string.turn_lock_on)
            ViewUtils.gone(changePasscode)
            ViewUtils.gone(changePasscodeDivider)
            ViewUtils.gone(autoLockLayout)
            ViewUtils.gone(automaticLockDivider)
            ViewUtils.gone(unlockWithFingerprintLayout)
            ViewUtils.gone(fingerprintDivider)
        }
    }

    private fun showSecurityOptions() {
        with(dataBinding) {
            tvLock.text = resources.getString(R.string.turn_lock_off)
            ViewUtils.visible(changePasscode)
            ViewUtils.visible(changePasscodeDivider)
            ViewUtils.visible(autoLockLayout)
            ViewUtils.visible(automaticLockDivider)
            ViewUtils.visible(unlockWithFingerprintLayout)
            ViewUtils.visible(fingerprintDivider)
        }
    }

    /**
     * Safe to call again: each listener set here replaces the previous one.
     */
    private fun init() {
        dataBinding.apply {
            refreshSecurityOptions()

            tvLock.setOnClickListener {
                // With a passcode enabled, the tap opens the on/off screen rather than the setup
                // screen.
                if (this@ManageAppLockActivity.viewModel?.isPasscodeEnabled() == true) {
                    startActivityForResult(
                        Intent(OnOffPasscodeActivity.newIntent(this@ManageAppLockActivity)),
                        ON_OFF_PASSCODE_REQUEST_CODE
                    )
                } else {
                    // Setting a passcode is only offered to premium users
                    if (this@ManageAppLockActivity.viewModel?.isPremium() == true)
                        // Passing true makes ChangePasscodeActivity use its longer confirm title
                        // and the reset button style.
                        startActivityForResult(
                            Intent(ChangePasscodeActivity.createIntent(this@ManageAppLockActivity, true)),
                            CHANGE_PASSCODE_REQUEST_CODE
                        )
                    else hostActivity.startActivity(
                        PremiumActivity.createIntentWithSource(hostActivity, null)
                    )
                }
            }

            // Started without a request code, so returning from it does not rerun init.
            changePasscode.setOnClickListener { startActivity(Intent(ChangePasscodeActivity.createIntent(this@ManageAppLockActivity))) }

            autoLockLayout.setOnClickListener {
                (AppLockModeBottomSheet.create()).apply {
                    show(supportFragmentManager, "AutoLockTimeBottomSheet")
                }
            }

            tgTouchScreen.apply {
                // On the first run, the switch state is set before the listener is attached, so
                // loading it does not write the setting back.
                isChecked = AppContainer.getInstance().getSessionStore().isFingerprintEnabled()
                setOnCheckedChangeListener { _, isChecked ->
                    val biometricHelper = BiometricHelper(context)
                    // When biometrics are unavailable, switching on shows a dialog whose callback
                    // unchecks the switch. Switching off then writes nothing.
                    if (biometricHelper.isAvailable()) {
                        AppContainer.getInstance().getSessionStore().run {
                            setFingerprintEnabled(isChecked)
                        }
                    } else if (isChecked) {
                        DialogUtils.showNegativeOptionDialog(hostActivity, { tgTouchScreen.isChecked = false })
                    }
                }
            }
            updateAutoLockLabel()
        }
    }

    /**
     * Shows an empty label for DISABLED; otherwise it shows the title resource of the current
     * mode.
     */
    fun updateAutoLockLabel() = with(dataBinding) {
        tvLockSettingValue.text =
            if (this@ManageAppLockActivity.viewModel.getAutoLockMode() != AppLockMode.DISABLED) getString(this@ManageAppLockActivity.viewModel.getAutoLockMode().getTitleRes()) else ""
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ManageAppLockActivity::class.java)

        /**
         * These codes let onActivityResult tell the two launched screens apart.
         */
        private const val ON_OFF_PASSCODE_REQUEST_CODE = 124
        private const val CHANGE_PASSCODE_REQUEST_CODE = 123
    }
}
