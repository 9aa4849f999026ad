/*
 * Registers the device's Firebase Cloud Messaging token with the backend through
 * RegistrationClient, as background work queued by enqueue. onHandleWork stops for logged-out
 * users, asks Firebase for the token, and passes it to registerToken. registerToken compares the
 * token with the registration id and token stored in user preferences and calls the client only
 * when they differ or no id exists. Failures are only logged.
 */
package com.selvevan.grizzly.fcm

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.attrs.ApiConfig
import com.google.firebase.messaging.FirebaseMessaging
import location.AppContainer
import location.Logger
import registration.RegistrationClient

class RegistrationJobIntentService : JobIntentService() {
    companion object {
        @JvmStatic
        fun enqueue(context: Context) {
            // Every enqueue for this class must use the same job id, as JobIntentService requires.
            JobIntentService.enqueueWork(
                context,
                RegistrationJobIntentService::class.java,
                1002,
                Intent(context, RegistrationJobIntentService::class.java)
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        if (AppContainer.getInstance().isUserLoggedIn().not()) return

        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener(::runOnNewThread) {
                registerToken(it)
            }
            .addOnCanceledListener {
                Logger.error("Failed to complete registration canceled")
            }
            .addOnFailureListener {
                Logger.error("Failed to complete registration failure", it)
            }
    }

    private fun runOnNewThread(runnable: Runnable) {
        Thread(runnable).start()
    }

    private fun registerToken(token: String) {
        val pushRegistrationId = AppContainer.getInstance()?.getUserPreferences()?.getPushRegistrationId()
        val pushRegistrationToken = AppContainer.getInstance()?.getUserPreferences()?.getPushRegistrationToken()

        try {
            Logger.debug("FCM Registration Token received")

            // Skip the hub registration when this exact token is already registered
            if (pushRegistrationId != null && pushRegistrationToken == token) {
                Logger.debug("Previously Registered Successfully - RegId : $pushRegistrationId")
            } else {
                if (pushRegistrationId == null) {
                    Logger.debug("Attempting a new registration with NH using FCM token")
                } else {
                    Logger.debug("NH Registration refreshing with token")
                }

                val client = RegistrationClient(
                    ApiConfig.BASE_URL,
                    ApiConfig.FCM_SENDER_ID,
                    this
                )
                val userId = AppContainer.getInstance()?.getUserPreferences()?.getUserId()?.toString() ?: ""
                val registrationId = client.register(token, userId).getRegistrationId()
                Logger.debug("New NH Registration Successfully - RegId : $registrationId")

                // Token and id are saved only after register returns. If that call throws, the old
                // pair stays in place and the next run tries again.
                AppContainer.getInstance()?.getUserPreferences()?.setPushRegistrationToken(token)
                AppContainer.getInstance()?.getUserPreferences()?.setPushRegistrationId(registrationId)
            }
        } catch (ex: Throwable) {
            Logger.error("Failed to complete registration", ex)
        }
    }
}
