/*
 * Holds the observable state that the change-passcode layout binds to, and the activity calls the
 * step methods as it checks entries.
 */
package passcode

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.binding.ActivityChangePasscodeBindingBase
import app.screens.BaseFragment

/**
 * Presenter of the change-passcode screen: the step shown (0 old passcode, 1 new, 2 confirm) and
 * whether the last entry was wrong. The activity checks the entries and stores the passcode.
 */
class ChangePasscodeViewModel : BaseFragment<ActivityChangePasscodeBindingBase>() {
    val step = ObservableInt(0)
    private val errorState = ErrorState()

    fun getErrorState() = errorState

    fun showOldPasscodeStep() = showStep(0)

    fun showNewPasscodeStep() = showStep(1)

    fun showConfirmPasscodeStep() = showStep(2)

    /**
     * Every step change also clears the error flag, so a wrong entry on one step does not stay
     * marked on the next.
     */
    private fun showStep(value: Int) {
        step.set(value)
        errorState.setError(false)
    }

    /**
     * An ObservableBoolean with a named setter; setting it notifies the bound views.
     */
    class ErrorState : ObservableBoolean() {
        fun setError(error: Boolean) = set(error)
    }
}
