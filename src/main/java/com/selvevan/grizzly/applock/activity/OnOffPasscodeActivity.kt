/*
 * Verifies a four-digit passcode and, when it matches the stored one, turns the app lock off and
 * finishes with a result. Once init has run, the keypad calls keyTapped on each digit to fill the
 * dots and onFourDigitsEntered once four are in. A match shows a snackbar progress whose callback
 * overwrites the stored passcode and disables its state. A mismatch locks the keypad, shows an
 * error, and restores the screen after 1500 ms. The passcode store is fetched lazily from
 * AppContainer and shared by every step.
 */
package com.selvevan.grizzly.applock.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.chat.banner.BaseChatActivity
import app.binding.BaseDataBinding
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import config.FragmentConfig
import location.AppContainer
import location.AppLockSettings
import location.ViewUtils
import applock.AppLockViewModel as PasscodeViewModel

class OnOffPasscodeActivity : BaseChatActivity<BaseDataBinding, PasscodeViewModel>() {

    /**
     * Nullable and reached only through safe calls, so a null store turns every passcode check and
     * reset into a no-op.
     */
    private val repository: AppLockSettings? by lazy { createRepository() }

    private fun showMessage(message: String) {
        binding.messageText.text = message
        binding.messageText.setTextColor(ContextCompat.getColor(this, R.color.colorLightGrayText))
    }

    private fun resetDots() {
        binding.keypad.clearPasscode()
        ViewUtils.setDotEmpty(binding.firstDigitDot)
        ViewUtils.setDotEmpty(binding.secondDigitDot)
        ViewUtils.setDotEmpty(binding.thirdDigitDot)
        ViewUtils.setDotEmpty(binding.fourthDigitDot)
    }

    // Fills one dot per digit entered so far
    private fun keyTapped(key: String) {
        // key holds the digits entered so far, so its length is how many dots to fill: "12" fills
        // the first two and empties the rest. Lengths above four match no branch and leave the
        // dots as they are.
        when (key.length) {
            0 -> {
                ViewUtils.setDotEmpty(binding.firstDigitDot)
                ViewUtils.setDotEmpty(binding.secondDigitDot)
                ViewUtils.setDotEmpty(binding.thirdDigitDot)
                ViewUtils.setDotEmpty(binding.fourthDigitDot)
            }
            1 -> {
                ViewUtils.setDotFilled(binding.firstDigitDot)
                ViewUtils.setDotEmpty(binding.secondDigitDot)
                ViewUtils.setDotEmpty(binding.thirdDigitDot)
                ViewUtils.setDotEmpty(binding.fourthDigitDot)
            }
            2 -> {
                ViewUtils.setDotFilled(binding.firstDigitDot)
                ViewUtils.setDotFilled(binding.secondDigitDot)
                ViewUtils.setDotEmpty(binding.thirdDigitDot)
                ViewUtils.setDotEmpty(binding.fourthDigitDot)
            }
            3 -> {
                ViewUtils.setDotFilled(binding.firstDigitDot)
                ViewUtils.setDotFilled(binding.secondDigitDot)
                ViewUtils.setDotFilled(binding.thirdDigitDot)
                ViewUtils.setDotEmpty(binding.fourthDigitDot)
            }
            4 -> {
                ViewUtils.setDotFilled(binding.firstDigitDot)
                ViewUtils.setDotFilled(binding.secondDigitDot)
                ViewUtils.setDotFilled(binding.thirdDigitDot)
                ViewUtils.setDotFilled(binding.fourthDigitDot)
            }
        }
    }

    private fun onFourDigitsEntered(enteredPasscode: String) {
        // If the store is null or the passcode is not enabled, the four digits are ignored and
        // nothing here resets the dots or the keypad.
        if (repository?.isPasscodeEnabled() == true) {
            if (enteredPasscode == repository?.getPasscode()) {
                binding.snackBarProgressBar.startIcon = ContextCompat.getDrawable(binding.snackBarProgressBar.context, R.drawable.ic_lock_open_white)
                binding.snackBarProgressBar.message = getString(R.string.unlocked_success)

                // clearAndFinish is passed to startProgress as a callback, so the store is changed
                // only when that callback is invoked, not as soon as the match is found.
                binding.snackBarProgressBar.startProgress {
                    clearAndFinish(this)
                }
            } else {
                val errorMessage = getString(R.string.invalid_passcode_try_later)
                val defaultInstruction = getString(R.string.enter_your_pin)
                showTemporaryError(errorMessage, defaultInstruction)
            }
        }
    }

    private fun clearAndFinish(activity: OnOffPasscodeActivity) {
        activity.resetDots()
        // Overwriting the passcode and then setting its state to false is what turns the lock off.
        // This runs before finishWithResult so the store is already updated when the caller gets
        // the result.
        activity.repository?.setPasscode("")
        activity.repository?.setPasscodeState(false)
        activity.finishWithResult(true)
    }

    private fun createRepository(): AppLockSettings? {
        return AppContainer.instance.sessionStore
    }

    private fun finishWithResult(success: Boolean) {
        val intent = Intent()
        // The result code is always RESULT_OK. Success is carried in the "RESULT" extra, which the
        // only caller here sets to true.
        intent.putExtra("RESULT", success)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showTemporaryError(errorMessage: String, defaultInstruction: String) {
        // The keypad is disabled and loading is set so no digits are accepted while the error
        // shows. Both are undone by resetAfterError.
        binding.keypad.isEnabled = false
        viewModel.loading.set(true)

        val activity = this

        // Restores the keypad and the instruction text after a short pause
        Handler(Looper.getMainLooper()).postDelayed({
            // This runs on the main looper after 1500 ms. It re-enables the keypad, clears
            // loading, puts back the instruction text and empties the dots.
            activity.resetAfterError(activity, defaultInstruction)
        }, 1500)

        showMessage(errorMessage)
    }

    private fun resetAfterError(activity: OnOffPasscodeActivity, defaultInstruction: String) {
        activity.binding.keypad.isEnabled = true
        activity.viewModel.loading.set(false)
        activity.binding.messageText.text = defaultInstruction
        activity.resetDots()
    }

    private fun init() {
        viewModel.setToolbarTitle(getString(R.string.unsubscribe))

        binding.keypad.setKeyListeners(
            onKeyTapped = ::keyTapped,
            onFourDigitsEntered = ::onFourDigitsEntered
        )

        // This flag is true only when getPasscode returns null, and it is set once at start-up.
        viewModel.passcodeEmpty.set(repository?.getPasscode() == null)
    }

    override fun createConfig(): FragmentConfig<PasscodeViewModel> {
        // Supplies the layout, the view model class and the binding variable id to the base class.
        return FragmentConfig(R.layout.activity_enter_passcode, PasscodeViewModel::class.java, BR.viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init reads binding and viewModel, so it comes after super.onCreate.
        init()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, resetPin: Boolean = false): Intent {
            return Intent(context, OnOffPasscodeActivity::class.java)
        }
    }
}
