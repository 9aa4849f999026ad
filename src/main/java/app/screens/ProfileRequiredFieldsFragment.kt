/*
 * Walks the user through up to three required profile steps (email, birth date, type) and hands
 * the collected values to a FacebookRequiredFieldsActivity host. currentStep picks which step the
 * bound layout shows. onViewAttached chooses the first needed step, submitStep checks the current
 * step and moves to the next needed step or submits, and goBack clears the current step's value
 * and returns to the previous needed step. Each needs check returns false when the host is any
 * other activity.
 */
package app.screens

import android.util.Patterns
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.RequiredFieldsBinding
import app.dialog.DatePickerLimit
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.FacebookRequiredFieldsActivity
import com.selvevan.grizzly.enums.TypeEnum
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import chat.util.DateFormatter
import location.DialogUtils
import location.KeyboardUtils

class ProfileRequiredFieldsFragment : BaseFragment<RequiredFieldsBinding>() {
    // 0 = email, 1 = birth date, 2 = type
    private val currentStep = ObservableInt(0)
    private val email = ObservableField<String>()
    private val birthDate = ObservableField<Date>()
    private val formattedBirthDate = ObservableField<String>()
    private val gender = ObservableField<TypeEnum>()

    fun getCurrentStep(): ObservableInt = currentStep
    fun getFormattedBirthDate(): ObservableField<String> = formattedBirthDate
    fun getEmail(): ObservableField<String> = email

    private fun hasBirthDate(): Boolean {
        return birthDate.get() != null
    }

    private fun hasValidEmail(): Boolean {
        val email = this.email.get()

        // Null, blank, or failing Android's email address pattern all count as invalid.
        return email != null && !email.isBlank()
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun needsBirthDate(): Boolean {
        return (getHostActivity() as? FacebookRequiredFieldsActivity)?.isBirthDateRequired() ?: false
    }


    private fun needsEmail(): Boolean {
        return (getHostActivity() as? FacebookRequiredFieldsActivity)?.isEmailRequired() ?: false
    }

    private fun needsGender(): Boolean {
        return (getHostActivity() as? FacebookRequiredFieldsActivity)?.isGenderRequired() ?: false
    }

    private fun hasGender(): Boolean {
        return gender.get() != null
    }

    fun submitStep() {
        when (currentStep.get()) {
            // Order of the next step after email: birth date if needed, else type if needed, else
            // submit straight away.
            0 -> {
                if (hasValidEmail()) {
                    if (needsBirthDate()) {
                        currentStep.set(1)
                    } else if (needsGender()) {
                        currentStep.set(2)
                    } else {
                        submitToActivity()
                    }
                } else {
                    Toast.makeText(getHostActivity(), 2132018798, Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                if (hasBirthDate()) {
                    if (needsGender()) {
                        currentStep.set(2)
                    } else {
                        submitToActivity()
                    }
                } else {
                    // With no date chosen yet, submitting opens the picker instead of showing an
                    // error.
                    showBirthDatePicker()
                }
            }
            else -> {
                if (hasGender()) {
                    submitToActivity()
                } else {
                    Toast.makeText(getHostActivity(), 2132018799, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Returns false after moving currentStep back to an earlier needed step, and true when there
     * is no earlier step, such as on step 0.
     */
    fun goBack(): Boolean {
        return when (currentStep.get()) {
            0 -> {
                email.set(null)
                true
            }
            1 -> {
                birthDate.set(null)
                formattedBirthDate.set(null)
                if (needsEmail()) {
                    currentStep.set(0)
                    false
                } else {
                    true
                }
            }
            else -> {
                gender.set(null)
                if (needsBirthDate()) {
                    currentStep.set(1)
                } else if (needsEmail()) {
                    currentStep.set(0)
                } else {
                    // The early return skips the trailing false when neither earlier step is
                    // needed.
                    return true
                }
                false
            }
        }
    }

    /**
     * Values from skipped steps are passed as null.
     */
    fun submitToActivity() {
        (getHostActivity() as? FacebookRequiredFieldsActivity)?.submitRequiredFields(
            email.get(), birthDate.get(), gender.get()
        )
    }

    fun showBirthDatePicker() {
        KeyboardUtils.hideKeyboard(getHostActivity())

        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        // Milliseconds are cleared because set with six fields leaves them untouched. Month 0 is
        // January, so the picker opens at midnight UTC on 1 January 1990.
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(1990, 0, 1, 0, 0, 0)
        val initialDate = Date(calendar.timeInMillis)

        DialogUtils.showDatePicker(
            getHostActivity(),
            initialDate,
            DatePickerLimit.LEGAL_AGE,
            false
        ) { date -> updateBirthDate(date) }
    }

    private fun updateBirthDate(date: Date?) {
        birthDate.set(date)
        // A null date also clears the formatted text.
        formattedBirthDate.set(date?.let { DateFormatter.format(it) })
    }

    fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        // Any unrecognised button id falls back to MISTER.
        gender.set(
            when (checkedId) {
                R.id.radio_hunter -> TypeEnum.HUNTER
                R.id.radio_mister -> TypeEnum.MISTER
                R.id.radio_daddy -> TypeEnum.DADDY
                else -> TypeEnum.MISTER
            }
        )
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // If no field is flagged as needed, the fragment starts on the type step.
        if (needsEmail()) currentStep.set(0)
        else if (needsBirthDate()) currentStep.set(1)
        else currentStep.set(2)
    }
}
