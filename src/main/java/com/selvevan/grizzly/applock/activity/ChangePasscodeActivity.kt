/*
 * Runs a passcode flow of up to three steps: check the old passcode, enter a new one, then enter
 * it again. The pinLockView calls keyTapped on each key press and onFourDigitsEntered with the
 * full entry. The passcodeStep field decides both which handler gets that entry and what
 * updateStepUi shows. The first new entry is held in newPasscode until the confirm step compares
 * against it. On a match, the submit button's progress callback stores the passcode in
 * AppLockSettings and finishes with RESULT_OK. A wrong entry shows an error, disables the pad for
 * 1500 ms, then clears the dots.
 */
package com.selvevan.grizzly.applock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.binding.ActivityChangePasscodeBindingBase
import app.chat.banner.BaseChatActivity
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import passcode.ChangePasscodeViewModel
import location.AppContainer
import location.AppLockSettings
import location.ViewUtils
import config.FragmentConfig

class ChangePasscodeActivity : BaseChatActivity<ActivityChangePasscodeBindingBase, ChangePasscodeViewModel>(){

    /**
     * Steps run in declaration order; OLD_PASSCODE is skipped when no passcode is enabled.
     */
    enum class PasscodeStep {
        OLD_PASSCODE,
        ENTER_NEW_PASSCODE,
        RE_ENTER_NEW_PASSCODE
    }

    /**
     * Nullable, so every use goes through a safe call. When it is null, init keeps the
     * OLD_PASSCODE step.
     */
    private val viewModel: AppLockSettings? by lazy { AppContainer.getInstance().getSessionStore() }
    /**
     * Defaults to false when the intent has no extras. It only changes the confirm-step title and
     * the submit button's icon and text.
     */
    private val isChangingExisting: Boolean by lazy {
        intent.extras?.getBoolean(KEY_CHANGE_PASSWORD_SET) ?: false
    }

    private var passcodeStep: PasscodeStep = PasscodeStep.OLD_PASSCODE
    /**
     * Holds the first new entry until confirmNewPasscode checks the second one against it.
     */
    private var newPasscode: String = ""

    override fun createConfig(): FragmentConfig<ChangePasscodeViewModel> {
        return FragmentConfig(R.layout.activity_change_passcode, ChangePasscodeViewModel::class.java, BR.viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // Without a passcode there is no old one to verify
        if (viewModel?.isPasscodeEnabled() == false) passcodeStep = PasscodeStep.ENTER_NEW_PASSCODE

        // The title is chosen after the step check, so a user with no passcode sees the reset
        // title.
        if (passcodeStep == PasscodeStep.ENTER_NEW_PASSCODE) {
            getScreenViewModel().setToolbarTitle(getString(R.string.reset_password))
        } else {
            getScreenViewModel().setToolbarTitle(getString(R.string.change_password))
        }

        updateStepUi()

        // Both listeners read passcodeStep when they fire, so step changes made later take effect
        // without re-registering.
        dataBinding.pinLockView.setKeyListeners(::keyTapped, ::onFourDigitsEntered)
    }

    /**
     * Resets the title colour to white because showMessage turns it negative. Since keyTapped
     * calls this on every key, the next tap after an error restores the step title.
     */
    private fun updateStepUi() = with(dataBinding) {
        passcodeTitle.setTextColor(ContextCompat.getColor(this@ChangePasscodeActivity, R.color.white))

        when (passcodeStep) {
            PasscodeStep.OLD_PASSCODE -> {
                getScreenViewModel().showOldPasscodeStep()
                passcodeTitle.text = getString(R.string.enter_old_password)
            }

            PasscodeStep.ENTER_NEW_PASSCODE -> {
                getScreenViewModel().showNewPasscodeStep()
                passcodeTitle.text = getString(R.string.enter_a_new_password)
            }

            PasscodeStep.RE_ENTER_NEW_PASSCODE -> {
                getScreenViewModel().showConfirmPasscodeStep()
                // The confirm title differs only by isChangingExisting, not by whether a passcode
                // existed.
                passcodeTitle.text = if (!isChangingExisting) {
                    getString(R.string.password_confirmed)
                } else {
                    getString(R.string.password_confirmed_long)
                }
            }
        }
    }

    private fun onFourDigitsEntered(passcode: String) {
        when (passcodeStep) {
            PasscodeStep.OLD_PASSCODE -> verifyOldPasscode(passcode)
            PasscodeStep.ENTER_NEW_PASSCODE -> onNewPasscodeEntered(passcode)
            PasscodeStep.RE_ENTER_NEW_PASSCODE -> confirmNewPasscode(passcode)
        }
    }

    /**
     * On a wrong entry the step stays OLD_PASSCODE, so the next full entry is checked again.
     */
    private fun verifyOldPasscode(enteredPasscode: String) {
        if (enteredPasscode == viewModel?.getPasscode()) {
            resetDots()
            passcodeStep = PasscodeStep.ENTER_NEW_PASSCODE
            updateStepUi()
        } else {
            val errorTitle = getString(R.string.wrong_password)
            val resetTitle = getString(R.string.reenter_old_password)
            showError(errorTitle, resetTitle)
        }
    }

    /**
     * The new passcode is accepted without checks, and the flow always advances to the confirm
     * step.
     */
    private fun onNewPasscodeEntered(passcode: String) {
        this.newPasscode = passcode
        resetDots()
        passcodeStep = PasscodeStep.RE_ENTER_NEW_PASSCODE
        updateStepUi()
    }

    /**
     * On a mismatch, newPasscode and the step are kept, so only the confirmation is retried. On a
     * match, the button is configured first and storage waits for the startProgress callback.
     */
    private fun confirmNewPasscode(passcode: String) {
        if (newPasscode == passcode) {
            with(dataBinding.buttonSubmit) {
                startIcon = if (isChangingExisting) ContextCompat.getDrawable(context, R.drawable.ic_key_alt) else null
                message = getString(
                    (if (isChangingExisting) R.string.reset else R.string.save)
                )
                startProgress {
                    onConfirmSuccess(passcode)
                }
            }
        } else {
            val errorTitle = getString(R.string.error)
            val resetTitle = getString(R.string.reenter_new_password)
            showError(errorTitle, resetTitle)
        }
    }

    /**
     * Disabling the pad stops new entries until resetAfterError runs 1500 ms later. Meanwhile the
     * title shows errorTitle in the negative colour.
     */
    private fun showError(
        errorTitle: String,
        resetTitle: String
    ) {
        dataBinding.pinLockView.isEnabled = false
        getScreenViewModel().getErrorState().setError(true)
        Handler(Looper.getMainLooper()).postDelayed({ resetAfterError(resetTitle) }, 1500L)
        showMessage(errorTitle)
    }

    /**
     * Undoes each change showError made and shows resetTitle, which stays until the next key tap
     * calls updateStepUi.
     */
    private fun resetAfterError(resetTitle: String) {
        dataBinding.pinLockView.isEnabled = true
        getScreenViewModel().getErrorState().setError(false)
        dataBinding.passcodeTitle.text = resetTitle
        resetDots()
    }

    /**
     * Enabling the lock and storing the passcode happen only after the two entries matched.
     */
    private fun onConfirmSuccess(passcode: String) {
        resetDots()
        viewModel?.setPasscodeEnabled(true)
        viewModel?.setPasscode(passcode)
        finishWithResult(true)
    }

    /**
     * The result code is always RESULT_OK; only the "RESULT" extra carries resultOk.
     */
    private fun finishWithResult(resultOk: Boolean) {
        setResult(RESULT_OK, Intent().apply { putExtra("RESULT", resultOk) })
        finish()
    }

    // Fills one dot per digit entered so far
    private fun keyTapped(tappedPasscode: String) {
        // Restores the step title and colour first, in case an error message is showing. Lengths
        // above 4 match no branch and leave the dots unchanged.
        updateStepUi()

        when (tappedPasscode.length) {
            0 -> {
                ViewUtils.invisible(dataBinding.firstDigitDot)
                ViewUtils.invisible(dataBinding.secondDigitDot)
                ViewUtils.invisible(dataBinding.thirdDigitDot)
                ViewUtils.invisible(dataBinding.fourthDigitDot)
            }

            1 -> {
                ViewUtils.visible(dataBinding.firstDigitDot)
                ViewUtils.invisible(dataBinding.secondDigitDot)
                ViewUtils.invisible(dataBinding.thirdDigitDot)
                ViewUtils.invisible(dataBinding.fourthDigitDot)
            }

            2 -> {
                ViewUtils.visible(dataBinding.firstDigitDot)
                ViewUtils.visible(dataBinding.secondDigitDot)
                ViewUtils.invisible(dataBinding.thirdDigitDot)
                ViewUtils.invisible(dataBinding.fourthDigitDot)
            }

            3 -> {
                ViewUtils.visible(dataBinding.firstDigitDot)
                ViewUtils.visible(dataBinding.secondDigitDot)
                ViewUtils.visible(dataBinding.thirdDigitDot)
                ViewUtils.invisible(dataBinding.fourthDigitDot)
            }

            4 -> {
                ViewUtils.visible(dataBinding.firstDigitDot)
                ViewUtils.visible(dataBinding.secondDigitDot)
                ViewUtils.visible(dataBinding.thirdDigitDot)
                ViewUtils.visible(dataBinding.fourthDigitDot)
            }
        }
    }

    /**
     * Also clears the pad's stored entry, so the next key starts again at length 1.
     */
    private fun resetDots() {
        dataBinding.pinLockView.clearPasscode()
        ViewUtils.invisible(dataBinding.firstDigitDot)
        ViewUtils.invisible(dataBinding.secondDigitDot)
        ViewUtils.invisible(dataBinding.thirdDigitDot)
        ViewUtils.invisible(dataBinding.fourthDigitDot)
    }

    /**
     * The negative colour stays until updateStepUi sets white again.
     */
    private fun showMessage(message: String) {
        dataBinding.passcodeTitle.text = message
        dataBinding.passcodeTitle.setTextColor(ContextCompat.getColor(this, R.color.negative))
    }

    companion object {
        /**
         * The flag is stored under KEY_CHANGE_PASSWORD_SET and read by isChangingExisting.
         * Omitting it gives false.
         */
        @JvmStatic
        fun createIntent(context: Context, isEditPasswordSet: Boolean = false): Intent {
            return Intent(context, ChangePasscodeActivity::class.java).also {
                it.putExtra(KEY_CHANGE_PASSWORD_SET, isEditPasswordSet)
            }
        }

        private const val KEY_CHANGE_PASSWORD_SET = "key_change_password_set"
    }
}
