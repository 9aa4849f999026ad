/*
 * Each password edit recomputes label and submit reads it, so the date-of-birth screen opens only
 * after a password of the required length was typed.
 */
package password

import androidx.databinding.ObservableBoolean
import app.binding.PasswordBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.auth.input_date_of_birth.InputDateOfBirthActivity

/** The password step of the sign-up: the button is enabled from 3 characters on, as in SignUpFragment. */
class PasswordViewModel : BaseFragment<PasswordBinding>() {
    val label = ObservableBoolean(false)

    fun onPasswordChanged(text: String) {
        // Example: "ab" leaves the flag false and "abc" makes it true.
        label.set(text.length >= 3)
    }

    fun submit() {
        if (label.get()) startActivity(InputDateOfBirthActivity.createIntent(requireActivity()))
    }
}
