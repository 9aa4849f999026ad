package dateofbirth

import app.binding.DateOfBirthBinding
import app.screens.BaseFragment
import logging.CrashLogger
import java.util.Date

/** The birthday step of the sign-up; the date waits in CrashLogger for the Google connect. */
class DateOfBirthViewModel : BaseFragment<DateOfBirthBinding>() {
    fun setDateOfBirth(date: Date) {
        CrashLogger.birthday = date
    }
}
