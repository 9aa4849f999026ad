/*
 * Tests FcmHandler, a service built once per test, by passing it RemoteMessages with type, message
 * and optional sender data. It checks what reaches the notification manager, the banner in
 * MainActivity, user preferences and the push registration job. setUp clears settings and a static
 * enqueuer map inside JobIntentService, so each test's jobs land in its own JobScheduler. push
 * builds and delivers a message, and opens returns the last intent of a notification's back stack.
 * The registration tests call the private registerToken method of RegistrationJobIntentService by
 * reflection, then read the stored token and id.
 */
package com.selvevan.grizzly.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.locationOn;
import static testing.Screens.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.core.app.JobIntentService;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import chat.model.MigrationStatus;
import chat.model.MigrationStatusApiModel;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.messages.chat.api.models.MigrationOptions;
import com.selvevan.grizzly.messages.chat.api.models.OptionLabel;
import com.selvevan.grizzly.messages.chat.api.models.Options;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.migrate_status.MigrateStatusActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import location.AppContainer;
import location.AppLockSettings;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testing.Backend;

/** J44 push handling and J45 push registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private FcmHandler handler;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Settings are cleared so values from an earlier test, such as premium, do not carry over.
        AppContainer.getInstance().getSettings().clearAll();
        // JobIntentService keeps, per service, the JobScheduler of the first app that enqueued it (an earlier test's)
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        handler = Robolectric.buildService(FcmHandler.class).create().get();
        notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
    }

    private void push(String type, String message, String sender) {
        // The handler reads only the data entries; the builder's recipient is a fixed string.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@fcm").addData("type", type).addData("message", message);
        // A null sender leaves the entry out, as the PREMIUM push does.
        if (sender != null) builder.addData("sender", sender);
        handler.onMessageReceived(builder.build());
    }

    private static Intent opens(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The saved intents form a back stack, so the last one is the screen a tap opens.
        return intents[intents.length - 1];
    }

    /**
     * sender_id 7 in TEXT matches the id in BEAR.
     */
    private static final String TEXT = "{\"type\":\"text\",\"key\":\"k1\",\"sender_id\":7,\"sent_date\":1700000000000,\"text\":\"Hi\"}";
    private static final String BEAR = "{\"id\":7,\"display_name\":\"Bear\"}";

    @Test
    public void j44_chatPushInTheBackgroundShowsAReplyableNotificationOpeningTheChatOverTheConversations() {
        Backend.signedIn("Listener");
        push("msg", TEXT, BEAR);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Bear", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        // MainActivity is at the bottom of the stack, so the chat is opened over the
        // conversations.
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(ChatActivity.class.getName(), opens(shown).getComponent().getClassName());
        // A remote input on the first action is what makes the notification replyable.
        assertNotNull(shown.actions[0].getRemoteInputs());
    }

    @Test
    public void aChatNotificationOpensTheConversationsWithoutTheMigrationCheck() {
        // The migration is pending on the server, yet opening from the notification must not start
        // the migration screen.
        Backend.call("POST", "/chat/migration/pending", Backend.signedIn("Listener").get("access_token").getAsString(), null, 204);
        locationOn();
        push("msg", TEXT, BEAR);
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents()[0];
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        // Waits until the UI is up and no migrate_status call is running, so no late result can
        // start an activity after the assertion.
        waitFor(() -> main.findViewById(R.id.bottom_navigation) != null && !main.getViewModel().getCallManager().isRunning("migrate_status"));
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aChatPushWithTheAppInFrontShowsTheBannerInsteadWhichOpensTheChat() {
        Backend.signedIn("Listener");
        locationOn();
        // With MainActivity up, the push is expected to show the in-app banner rather than a
        // notification.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        push("msg", TEXT, BEAR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("Bear", ((TextView) main.findViewById(R.id.nameText)).getText().toString());
        main.findViewById(R.id.bannerCard).performClick();
        // The queue may hold other started activities before the chat, so it is drained until a
        // ChatActivity appears or it runs out.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !ChatActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
    }

    @Test
    public void pushTypesAndWhenTheyAreDropped() {
        Backend.signedIn("Listener");
        // An unknown push type and an unknown message type are both dropped without a
        // notification.
        push("no-such-type", TEXT, BEAR);
        push("msg", "{\"type\":\"no-such-message\"}", BEAR);
        assertEquals(0, shadowOf(notifications).size());

        assertFalse(AppContainer.getInstance().getUserPreferences().isPremium());
        // PREMIUM has no sender and acts on preferences, not notifications.
        push("PREMIUM", "{}", null);
        assertTrue(AppContainer.getInstance().getUserPreferences().isPremium());

        // A pending status with one free option of 30 is enough to create the migration screen;
        // only create runs, so the screen exists but is never resumed.
        MigrationStatusApiModel status = new MigrationStatusApiModel(MigrationStatus.PENDING, null, null, null,
                new MigrationOptions(30, Arrays.asList(new Options(30, OptionLabel.FREE))));
        ActivityController<MigrateStatusActivity> migration = Robolectric.buildActivity(MigrateStatusActivity.class,
                MigrateStatusActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), status)).create();
        // Delivered while the migration screen exists, so it must be dropped.
        push("msg", TEXT, BEAR);
        migration.destroy();
        assertEquals(0, shadowOf(notifications).size());

        // Once the session is cleared, chat pushes are dropped as well.
        AppContainer.getInstance().getSessionStore().clearAll();
        push("msg", TEXT, BEAR);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void j45_newTokenIsRegisteredWithServerAndStored() throws Exception {
        JsonObject me = Backend.signedIn("Ann");
        handler.onNewToken("token-1");
        JobScheduler jobs = ApplicationProvider.getApplicationContext().getSystemService(JobScheduler.class);
        // The new token must leave job 1002 pending in this test's scheduler.
        assertNotNull(jobs.getPendingJob(1002));
        // the job asks Google's FCM service for the token, which tests can't reach: it goes on with that token
        AppLockSettings prefs = AppContainer.getInstance().getUserPreferences();
        register("token-1");
        assertEquals("token-1", prefs.getPushRegistrationToken());
        // The stored id is nh- followed by the user's id, e.g. nh-42 for user 42.
        assertEquals("nh-" + me.get("id").getAsLong(), prefs.getPushRegistrationId());
    }

    private static void register(String token) throws Exception {
        RegistrationJobIntentService service = Robolectric.buildService(RegistrationJobIntentService.class).create().get();
        // registerToken is private, so it is reached by reflection; a renamed method or changed
        // parameter fails here with NoSuchMethodException.
        Method registerToken = RegistrationJobIntentService.class.getDeclaredMethod("registerToken", String.class);
        registerToken.setAccessible(true);
        registerToken.invoke(service, token);
    }

    @Test
    public void nothingIsStoredWhenTheServerRefuses() throws Exception {
        Backend.signedIn("Ann");
        AppLockSettings prefs = AppContainer.getInstance().getUserPreferences();
        // With a token the server refuses, registration fails and both stored values stay null.
        prefs.setAccessToken("revoked");
        register("token-2");
        assertNull(prefs.getPushRegistrationToken());
        assertNull(prefs.getPushRegistrationId());
    }

}
