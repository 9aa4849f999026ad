package com.selvevan.grizzly.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.MyProfileActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import location.AppContainer;
import location.AppLockSettings;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.Backend;

/** J44 push handling and J45 push registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private FcmHandler handler;
    private NotificationManager notifications;

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        AppContainer.getInstance().getSettings().clearAll();
        // JobIntentService keeps, per service, the JobScheduler of the first app that enqueued it (an earlier test's)
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        handler = Robolectric.buildService(FcmHandler.class).create().get();
        notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
    }

    private void push(String type, String message, String sender) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@fcm").addData("type", type).addData("message", message);
        if (sender != null) builder.addData("sender", sender);
        handler.onMessageReceived(builder.build());
    }

    private static Intent opens(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void j45_newTokenIsRegisteredWithServerAndStored() throws Exception {
        JsonObject me = Backend.signedIn("Ann");
        handler.onNewToken("token-1");
        JobScheduler jobs = ApplicationProvider.getApplicationContext().getSystemService(JobScheduler.class);
        assertNotNull(jobs.getPendingJob(1002));
        // the job asks Google's FCM service for the token, which tests can't reach: it goes on with that token
        AppLockSettings prefs = AppContainer.getInstance().getUserPreferences();
        register("token-1");
        assertEquals("token-1", prefs.getPushRegistrationToken());
        assertEquals("nh-" + me.get("id").getAsLong(), prefs.getPushRegistrationId());
    }

    private static void register(String token) throws Exception {
        RegistrationJobIntentService service = Robolectric.buildService(RegistrationJobIntentService.class).create().get();
        Method registerToken = RegistrationJobIntentService.class.getDeclaredMethod("registerToken", String.class);
        registerToken.setAccessible(true);
        registerToken.invoke(service, token);
    }

    @Test
    public void nothingIsStoredWhenTheServerRefuses() throws Exception {
        Backend.signedIn("Ann");
        AppLockSettings prefs = AppContainer.getInstance().getUserPreferences();
        prefs.setAccessToken("revoked");
        register("token-2");
        assertNull(prefs.getPushRegistrationToken());
        assertNull(prefs.getPushRegistrationId());
    }

}
