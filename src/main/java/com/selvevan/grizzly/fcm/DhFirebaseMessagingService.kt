/*
 * Handles Firebase Cloud Messaging token refreshes: it queues registration work through
 * RegistrationJobIntentService, then passes the new token to AppsFlyer's uninstall tracking.
 */
package com.selvevan.grizzly.fcm

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService

class DhFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        RegistrationJobIntentService.enqueue(this)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token);
    }

}
