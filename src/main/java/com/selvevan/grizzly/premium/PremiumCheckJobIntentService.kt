/*
 * Runs one premium check for each enqueued job. onHandleWork needs the device online, a logged-in
 * session and PurchaseManager's permission. Only then does it post PremiumActivatedEvent on the
 * default EventBus. It then sets the next alarm whatever the outcome. The lifecycle overrides only
 * log and call through.
 */
package com.selvevan.grizzly.premium

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.selvevan.grizzly.event.PremiumActivatedEvent
import location.NetworkUtils as ConnectionChecker
import location.Logger
import com.selvevan.grizzly.utility.PurchaseManager
import location.AppContainer as UserSession
import org.greenrobot.eventbus.EventBus

class PremiumCheckJobIntentService : JobIntentService() {

    /**
     * Any failed condition or null instance ends the method with nothing posted; the return inside
     * only stops it after the event is sent.
     */
    private fun checkPremium() {
        if (ConnectionChecker.isOnline(this)) {
            UserSession.getInstance()?.let {
                if (it.isLoggedIn()) {
                    PurchaseManager.getInstance()?.let { pm ->
                        if (pm.canCheckPremium()) {
                            Logger.log("getPremium")
                            EventBus.getDefault().post(PremiumActivatedEvent())
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        Logger.log("onHandleIntent()")

        checkPremium()
        // Rescheduling after every run, passed or not, repeats the check about every five minutes.
        PremiumCheckAlarmReceiver.scheduleAlarm(false)
    }

    override fun onCreate() {
        Logger.log("onCreate()")
        super.onCreate()
    }

    override fun onDestroy() {
        Logger.log("onDestroy()")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("onStartCommand()")
        return super.onStartCommand(intent, flags, startId)
    }

    companion object JobEnqueuer {

        fun enqueueWork(context: Context) {
            // JobIntentService requires the same job ID, here 1001, for all work enqueued for this
            // class.
            JobIntentService.enqueueWork(context, PremiumCheckJobIntentService::class.java, 1001, Intent(context, PremiumCheckJobIntentService::class.java))
        }
    }
}
