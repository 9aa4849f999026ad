/*
 * Presenter with two actions: setDateOfBirth stores the picked date in the static
 * CrashLogger.birthday, and openRole moves on.
 */
package dateofbirth

import app.binding.DateOfBirthBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.auth.input_role.InputRoleActivity
import logging.CrashLogger
import java.util.Date

/** The birthday step of the sign-up; the date waits in CrashLogger for the Google connect; next is the role step. */
class DateOfBirthViewModel : BaseFragment<DateOfBirthBinding>() {
    fun setDateOfBirth(date: Date) {
        CrashLogger.birthday = date
    }

    /**
     * Needs an attached fragment, because requireActivity throws otherwise.
     */
    fun openRole() = startActivity(InputRoleActivity.createIntent(requireActivity()))
}
