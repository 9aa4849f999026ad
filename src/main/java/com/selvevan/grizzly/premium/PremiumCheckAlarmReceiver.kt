/*
 * Keeps a premium check repeating by alarm. scheduleAlarm cancels any matching pending alarm, then
 * sets a wake-up alarm for now or five minutes later. When it fires, onReceive enqueues
 * PremiumCheckJobIntentService, whose work calls scheduleAlarm(false), so the cycle continues
 * until cancelAlarm is called. Every path needs the application context and the AlarmManager, and
 * quietly does nothing when either is missing.
 */
package com.selvevan.grizzly.premium

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.selvevan.grizzly.GrizzlyApplication

class PremiumCheckAlarmReceiver : BroadcastReceiver() {

    /**
     * A null context means no job is enqueued, and no new alarm is set for this cycle.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            PremiumCheckJobIntentService.enqueueWork(it)
        }
    }

    companion object AlarmScheduler {
        /**
         * Cancel and schedule both rebuild this intent with the same class, action and request
         * code 0, so the PendingIntent matches and cancel reaches the alarm that schedule set;
         * FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent first.
         */
        private fun buildPendingIntent(): PendingIntent? {
            val ctx = GrizzlyApplication.getAppContext()
            return if (ctx != null) {
                val intent = Intent(ctx, PremiumCheckAlarmReceiver::class.java)
                intent.action = "com.dhservices.daddyhunt.alarm"
                PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            } else null
        }

        @JvmStatic
        fun cancelAlarm() {
            val ctx = GrizzlyApplication.getAppContext()
            val alarmManager = ctx?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            alarmManager?.let {
                buildPendingIntent()?.let { pending ->
                    alarmManager.cancel(pending)
                }
            }
        }

        @JvmStatic
        fun scheduleAlarm(immediate: Boolean) {
            // Clearing first leaves at most one alarm for this intent, even when called from the
            // job while an earlier alarm is still pending.
            cancelAlarm()
            val ctx = GrizzlyApplication.getAppContext()
            (ctx?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.let { alarmManager ->
                buildPendingIntent()?.let { pending ->
                    // Fire now, or five minutes from now
                    val time = if (immediate) {
                        // The delayed case adds 1000 * 60 * 5 = 300000 ms to the current
                        // wall-clock time, which RTC_WAKEUP expects.
                        System.currentTimeMillis()
                    } else {
                        (System.currentTimeMillis() + 1000 * 60 * 5)
                    }

                    when {
                        // Plain set is exact below API 19; from 19 it may be batched, so setExact
                        // is used, and from 23 setExactAndAllowWhileIdle lets the alarm fire
                        // during Doze.
                        Build.VERSION.SDK_INT < 19 -> {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pending)
                        }
                        Build.VERSION.SDK_INT in 19..22 -> {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pending)
                        }
                        Build.VERSION.SDK_INT >= 23 -> {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending)
                        }
                    }
                }
            }
        }
    }
}
