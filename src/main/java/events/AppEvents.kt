/*
 * Login, sign-in and sign-up all run one shared routine, so every new session starts the same way.
 */
package events

import android.content.Context
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.fcm.RegistrationJobIntentService

/**
 * What follows a new session (login, sign-in or sign-up): the push token is registered for the
 * user, the live connections reopen with the new access token and the user's profile is loaded
 * into the cache, which the screens after sign-in (onboarding, main) read.
 */
object AppEvents {
    fun onLogin(context: Context) = onSessionStarted(context)

    fun onSignIn(context: Context) = onSessionStarted(context)

    fun onSignUp(context: Context) = onSessionStarted(context)

    private fun onSessionStarted(context: Context) {
        RegistrationJobIntentService.enqueue(context)
        // The order matters: services are stopped and then started again, so they come back up
        // after the session changed.
        GrizzlyApplication.stopServices()
        GrizzlyApplication.startServices()
        GrizzlyApplication.getInstance().fetchMyProfile()
    }
}
