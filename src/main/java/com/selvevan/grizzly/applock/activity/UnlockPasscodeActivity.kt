/*
 * Gates entry behind a four-digit passcode or a biometric prompt, and finishes with an activity
 * result when unlocking succeeds. Keypad callbacks feed keyTapped, which draws the digit dots, and
 * onFourDigitsEntered, which compares the entry with the passcode held by the session store. A
 * wrong entry pauses the keypad for 1.5 seconds, and further wrong entries hide it behind a
 * ten-second countdown. The shared state is failedAttempts, kept across recreation, together with
 * the keypad-locked flag written to the app lock store. Both success paths clear the view and then
 * call finishWithResult(true).
 */
package com.selvevan.grizzly.applock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.chat.banner.BaseChatActivity
import app.biometric.BiometricHelper
import com.selvevan.grizzly.R
import config.FragmentConfig
import app.binding.BaseDataBinding
import location.AppContainer
import location.AppLockSettings
import location.ViewUtils
import applock.AppLockViewModel as PasscodeViewModel

class UnlockPasscodeActivity : BaseChatActivity<BaseDataBinding, PasscodeViewModel>() {
    override fun createConfig(): FragmentConfig<PasscodeViewModel> = FragmentConfig(
        layoutId = R.layout.activity_enter_passcode,
        bindingClass = PasscodeViewModel::class.java,
        // data binding variable id
        brId = 34
    )

    /**
     * Counts wrong entries since the last lockout; only lockoutTimer.onFinish sets it back to 0.
     */
    private var failedAttempts = 0


    /**
     * Resolved once, on the first four-digit entry, and reused after that.
     */
    private val savedPasscodeLazy = lazy {
        loadSavedPasscode()
    }
    /**
     * Ten-second lockout that ticks once per second, so the message shows 10000 / 1000 = 10 when
     * it starts.
     */
    private val lockoutDurationMillis = 10000L
    private val tickIntervalMillis = 1000L
    private val biometricHelperLazy = lazy { createBiometricHelper() }

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this screen
         * in the task.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, UnlockPasscodeActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
    }

    private fun showError(message: String) {
        binding.messageText.text = message
        binding.messageText.setTextColor(
            ContextCompat.getColor(this, R.color.red)
        )
    }

    private fun resetPasscodeView() {
        binding.keypad.clearPasscode()

        ViewUtils.setInvisible(binding.firstDigitDot)
        ViewUtils.setInvisible(binding.secondDigitDot)
        ViewUtils.setInvisible(binding.thirdDigitDot)
        ViewUtils.setInvisible(binding.fourthDigitDot)

        binding.messageText.text =
            getString(R.string.enter_your_passcode_1)
    }


    private fun getBiometricHelper(): BiometricHelper = biometricHelperLazy.value
    private fun getSavedPasscode(): AppLockSettings? = savedPasscodeLazy.value

    /**
     * Only when the session store enables fingerprint: the prompt opens at once, and the keypad's
     * fingerprint key can reopen it.
     */
    private fun setupFingerprint() {
        if (AppContainer.getInstance().sessionStore.isFingerprintEnabled) {
            binding.keypad.setFingerprintListener {
                // Attempt biometric auth
                startBiometricAuth()
            }
            // Start auth immediately
            startBiometricAuth()
        }
    }

    private fun startBiometricAuth() {
        getBiometricHelper().authenticate(
            activity = this,
            onSuccess = {
                resetPasscodeView()
                finishWithResult(true)
            },
            onError = { errorCode, _ ->
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                    Toast.makeText(
                        this,
                        getString(R.string.exceeded_biometric_attempt_limit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                getBiometricHelper().cancel()
            },
            onFailed = {
            }
        )
    }

    /**
     * The number of visible dots equals the passcode length, so length 2 shows the first two dots.
     * Lengths above 4 match no branch and leave the dots unchanged.
     */
    private fun keyTapped(passcode: String) {
        when (passcode.length) {
            0 -> {
                ViewUtils.setInvisible(binding.firstDigitDot)
                ViewUtils.setInvisible(binding.secondDigitDot)
                ViewUtils.setInvisible(binding.thirdDigitDot)
                ViewUtils.setInvisible(binding.fourthDigitDot)
            }

            1 -> {
                ViewUtils.setVisible(binding.firstDigitDot)
                ViewUtils.setInvisible(binding.secondDigitDot)
                ViewUtils.setInvisible(binding.thirdDigitDot)
                ViewUtils.setInvisible(binding.fourthDigitDot)
            }

            2 -> {
                ViewUtils.setVisible(binding.firstDigitDot)
                ViewUtils.setVisible(binding.secondDigitDot)
                ViewUtils.setInvisible(binding.thirdDigitDot)
                ViewUtils.setInvisible(binding.fourthDigitDot)
            }

            3 -> {
                ViewUtils.setVisible(binding.firstDigitDot)
                ViewUtils.setVisible(binding.secondDigitDot)
                ViewUtils.setVisible(binding.thirdDigitDot)
                ViewUtils.setInvisible(binding.fourthDigitDot)
            }

            4 -> {
                ViewUtils.setVisible(binding.firstDigitDot)
                ViewUtils.setVisible(binding.secondDigitDot)
                ViewUtils.setVisible(binding.thirdDigitDot)
                ViewUtils.setVisible(binding.fourthDigitDot)
            }
        }
    }

    /**
     * Trace: wrong entries with the counter at 0 and then 1 raise it to 2 and show the short
     * pause. A third wrong entry finds failedAttempts >= 2 and starts the lockout without raising
     * the counter. If no settings are found, the null comparison never matches, so every entry
     * counts as wrong.
     */
    private fun onFourDigitsEntered(passcode: String) {
        val appLockSetting: AppLockSettings? = getSavedPasscode()

        if (passcode == appLockSetting?.passcode) {
            resetPasscodeView()
            finishWithResult(true)
        } else {
            if (failedAttempts >= 2) {
                ViewUtils.setGone(binding.keypad)
                dataStore().appLockStore().setKeypadLocked(true)
                binding.messageText.text =
                    getString(R.string.please_wait_2, (lockoutDurationMillis / 1000).toInt())
                lockoutTimer.start()
                binding.keypad.isEnabled = false
            } else {
                failedAttempts++
                val wrongMessage = getString(R.string.wrong_passcode_please_try2)
                val defaultMessage = getString(R.string.enter_your_passcode_1)
                showWrongPasscode(wrongMessage, defaultMessage)
            }
        }
    }

    /**
     * The result intent carries a "RESULT" boolean extra alongside the result code.
     */
    private fun finishWithResult(isUnlocked: Boolean) {
        val resultIntent = Intent().apply {
            putExtra("RESULT", isUnlocked)
        }
        if (isUnlocked) {
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            finishAffinity()
            setResult(RESULT_CANCELED, resultIntent)
        }
    }

    /**
     * The error text is shown at once in red, and the delayed block later replaces it. The keypad
     * stays disabled, and the store flag stays set, until that block runs 1500 ms later.
     */
    private fun showWrongPasscode(thenMessage: String, defaultMsg: String) {
        binding.keypad.isEnabled = false
        dataStore().appLockStore().setKeypadLocked(true)

        Handler(Looper.getMainLooper()).postDelayed({
            // 1) Re-enable UI
            binding.keypad.isEnabled = true
            dataStore().appLockStore().setKeypadLocked(false)

            // 2) Restore the default message
            binding.messageText.text = defaultMsg

            // 3) Clear the entered passcode and its dots
            resetPasscodeView()

        }, 1500)
        showError(thenMessage)
    }

    /**
     * Back closes the whole affinity stack rather than returning to the screen below.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * onTick uses integer division, so 9400 ms left shows 9 seconds. onFinish undoes each step of
     * the lockout: it clears the entry, sets the counter to 0, shows and enables the keypad, and
     * clears the store flag.
     */
    private val lockoutTimer = object : CountDownTimer(lockoutDurationMillis, tickIntervalMillis) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            binding.messageText.text = getString(R.string.please_wait_2, seconds)
        }

        override fun onFinish() {
            resetPasscodeView()
            failedAttempts = 0

            ViewUtils.setVisible(binding.keypad)     // show passcode view again
            binding.messageText.text =
                getString(R.string.enter_your_passcode_1)
            binding.keypad.isEnabled = true
            dataStore().appLockStore().setKeypadLocked(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the counter survives recreation; a countdown that is running is not saved.
        failedAttempts = savedInstanceState?.getInt("failedAttempts", 0) ?: 0

        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("failedAttempts", failedAttempts)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops later ticks from writing to the binding of a destroyed
        // activity.
        lockoutTimer.cancel()
    }

    /**
     * Returns the session store object itself as the AppLockSettings.
     */
    private fun loadSavedPasscode(): AppLockSettings? {
        return AppContainer.getInstance().sessionStore
    }

    private fun createBiometricHelper(): BiometricHelper {
        val title = getString(R.string.biometric_authentication)
        return BiometricHelper(
            context = this,
            title = title
        )
    }

    /**
     * Sets the prompt text and hides the header. It registers keyTapped and onFourDigitsEntered as
     * keypad callbacks before fingerprint setup, which may open the biometric prompt right away.
     */
    private fun init() {
        binding.messageText.text =
            getString(R.string.enter_your_passcode_1)
        ViewUtils.setInvisible(binding.header.root)
        binding.keypad.setKeyListeners(
            ::keyTapped,
            ::onFourDigitsEntered)
        setupFingerprint()
    }
}
