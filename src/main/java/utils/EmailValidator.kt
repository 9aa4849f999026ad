/*
 * Empty, blank or null input is rejected before Android's address pattern runs.
 */
package utils

import android.util.Patterns

object EmailValidator {
    fun isValid(email: String?) = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
