package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvevan.grizzly.enums.TypeEnum
import location.AppContainer

/**
 * Attaches who the user is to Crashlytics reports, and tells when the session last signed in.
 */
object CrashLogger {
    @JvmField val instance = this

    @JvmStatic fun setUserEmail(email: String?) = FirebaseCrashlytics.getInstance().setCustomKey("email", email ?: "")

    @JvmStatic fun setUserType(type: TypeEnum) = FirebaseCrashlytics.getInstance().setCustomKey("user_type", type.name)

    fun getLastLoginDate() = AppContainer.getInstance().sessionStore.lastLoginDate
}
