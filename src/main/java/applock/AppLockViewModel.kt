/*
 * Holds the observable flags the shared passcode layout binds to. There is no logic here; the
 * unlock and lock-setting screens flip these flags as they handle input. Only headerState starts
 * true.
 */
package applock

import androidx.databinding.ObservableBoolean
import app.binding.BaseDataBinding
import app.screens.BaseFragment

/**
 * Presenter of the passcode keypad screen (activity_enter_passcode), which the unlock and the
 * lock on/off screens share; the screens drive the keypad themselves. loading marks a wrong entry:
 * the cards, dividers and icon turn to the error look while it is set.
 */
class AppLockViewModel : BaseFragment<BaseDataBinding>() {
    val loading = ObservableBoolean(false)
    val passcodeEmpty = ObservableBoolean(false)

    /** Divider colours of the two top rows, and whether the fourth digit card shows. */
    val buttonState = ObservableBoolean(false)
    val spinnerState = ObservableBoolean(false)
    val headerState = ObservableBoolean(true)

    /**
     * Returns the same loading instance, for bindings that call a getter.
     */
    fun getLoadingState() = loading
}
