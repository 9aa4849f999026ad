/*
 * Keeps its values in one process-wide object, so they last as long as the process and are shared
 * by every screen. instance lets Java code reach that same object.
 */
package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvevan.grizzly.enums.TypeEnum
import location.AppContainer
import java.util.Date

/**
 * Attaches who the user is to Crashlytics reports, tells when the session last signed in, and keeps
 * the Google sign-up that stopped for missing values until WelcomeActivity resumes it. Its getters
 * follow the order in which startFacebookConnect takes the values.
 */
object CrashLogger {
    @JvmField val instance = this

    private var googleToken: String? = null
    private var userType: TypeEnum? = null
    var firstName: String? = null
    var birthday: Date? = null
    var about: String? = null

    @JvmStatic fun setUserEmail(email: String?) {
        googleToken = email
        // A null email is stored as an empty key value, which replaces whatever value an earlier
        // user set.
        FirebaseCrashlytics.getInstance().setCustomKey("email", email ?: "")
    }

    @JvmStatic fun setUserType(type: TypeEnum) {
        userType = type
        // The key holds the name of the enum constant.
        FirebaseCrashlytics.getInstance().setCustomKey("user_type", type.name)
    }

    /** A new step sign-up starts without the values of an earlier one. */
    @JvmStatic fun clearSignUp() {
        // googleToken is kept; only the step values are reset.
        userType = null
        firstName = null
        birthday = null
        about = null
    }

    fun getLastLoginDate() = AppContainer.getInstance().sessionStore.lastLoginDate

    fun getToken() = googleToken
    fun getUserId() = firstName
    fun getEmail() = birthday
    fun getName() = userType
    fun getPhotoUrl() = about
}
