/*
 * Stores the typed name trimmed, then opens the password activity from the hosting activity.
 */
package firstname

import app.binding.FirstNameBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.auth.input_password.InputPasswordActivity
import logging.CrashLogger

/** The first-name step of the sign-up: the name waits in CrashLogger for the Google connect; next is the password step. */
class FirstNameViewModel : BaseFragment<FirstNameBinding>() {
    fun submit(name: String) {
        // A blank or whitespace-only name is ignored: nothing is stored and the screen stays where
        // it is.
        if (name.isBlank()) return
        // Trimmed, so " Sam " is kept as "Sam".
        CrashLogger.firstName = name.trim()
        startActivity(InputPasswordActivity.createIntent(requireActivity()))
    }
}
