/*
 * A four-digit passcode keypad. Each digit key appends to enteredPasscode until it holds four
 * characters, and backspace removes the last one. After every tap, whether or not the value
 * changed, the current passcode goes to onKeyTapped, and it also goes to onFourDigitsEntered
 * whenever it holds exactly four digits.
 */
package com.selvevan.grizzly.applock.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.KeypadBinding

class KeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: KeypadBinding = KeypadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both callbacks are lateinit, so setKeyListeners must run before the first tap. Otherwise
     * onKeyInput throws UninitializedPropertyAccessException.
     */
    private lateinit var onKeyTapped: (String) -> Unit
    private lateinit var onFourDigitsEntered: (String) -> Unit

    var enteredPasscode: String = ""
        private set

    init {
        binding.key0.setOnClickListener { onKeyInput("0") }
        binding.key1.setOnClickListener { onKeyInput("1") }
        binding.key2.setOnClickListener { onKeyInput("2") }
        binding.key3.setOnClickListener { onKeyInput("3") }
        binding.key4.setOnClickListener { onKeyInput("4") }
        binding.key5.setOnClickListener { onKeyInput("5") }
        binding.key6.setOnClickListener { onKeyInput("6") }
        binding.key7.setOnClickListener { onKeyInput("7") }
        binding.key8.setOnClickListener { onKeyInput("8") }
        binding.key9.setOnClickListener { onKeyInput("9") }

        // The empty string is the backspace signal inside onKeyInput.
        binding.backspace.setOnClickListener { onKeyInput("") }
    }

    private fun onKeyInput(key: String) {
        // A disabled keypad ignores taps entirely, so neither callback fires.
        if (!isEnabled) return
        if (key == "") {
            // backspace pressed
            if (enteredPasscode.isNotBlank())
                enteredPasscode = enteredPasscode.dropLast(1)
        } else {
            // A fifth digit is dropped, but the callbacks still run. With "1234" entered, tapping
            // 5 leaves "1234" and calls onFourDigitsEntered again.
            if (enteredPasscode.length < 4)
                enteredPasscode += key
        }
        onKeyTapped(enteredPasscode)
        if (enteredPasscode.length == 4) {
            onFourDigitsEntered(enteredPasscode)
        }
    }

    /**
     * Only the stored value is reset. Neither callback is called.
     */
    fun clearPasscode() {
        enteredPasscode = ""
    }

    fun setKeyListeners(onKeyTapped: (String) -> Unit, onFourDigitsEntered: (String) -> Unit) {
        this.onKeyTapped = onKeyTapped
        this.onFourDigitsEntered = onFourDigitsEntered
    }

    fun setFingerprintListener(onClick: () -> Unit) {
        // The !! throws if the inflated layout has no fingerprint view.
        val fingerprint = binding.fingerprint!!
        fingerprint.visibility = View.VISIBLE
        fingerprint.setOnClickListener { onClick() }
    }
}
