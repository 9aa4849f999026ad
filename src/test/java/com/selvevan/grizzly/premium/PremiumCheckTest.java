/*
 * Checks the premium refresh path end to end. The stored premium flag is set to true while the
 * server account has none. The first alarm the app scheduled at start is then fired, its receiver
 * must leave job 1001 pending, and the job service's work runs. Afterwards the stored flag must
 * turn false, and the next alarm must be at least five minutes after the first.
 */
package com.selvevan.grizzly.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.util.function.BooleanSupplier;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import testing.Backend;

/** J35: the periodic premium check keeps the stored flag as the server has it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumCheckTest {
    @Test
    public void j35_alarmRunsTheCheckWhichStoresTheServersFlagAndSchedulesTheNext() throws Exception {
        Backend.signedIn("Pia");
        // a paid flag the server no longer has
        AppContainer.getInstance().getSessionStore().setPremium(true);
        Application app = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // the app's start set the first check; when it fires the receiver hands the check to the job service
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertNotNull(first);
        // Sending the alarm's PendingIntent only posts the broadcast; idling the main looper
        // delivers it to the receiver, so the job is pending before the check below.
        first.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(1001));
        // The service is created and its onHandleWork called directly with an empty Intent, so the
        // check runs inside the test instead of waiting on the scheduler.
        Robolectric.buildService(PremiumCheckJobIntentService.class).create().get().onHandleWork(new Intent());
        // The check answers asynchronously; waitFor idles the main looper until the flag reads
        // false, or fails after ten seconds.
        waitFor(() -> !AppContainer.getInstance().getSessionStore().isPremium());
        // the next check is five minutes away
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime - first.triggerAtTime >= 5 * 60_000);
    }
}
