/*
 * Tests QuickReplyBroadcastReceiver by passing its onReceive the kind of intent a notification's
 * inline reply produces. reply builds the receiver's own intent for a user id and attaches the
 * text under key_text_reply through RemoteInput. messages counts a chat's messages as one user
 * sees them on the test backend. The first test expects the reply to arrive and the notification
 * posted under the partner's id to go. The second removes the user_id extra and expects nothing to
 * be sent.
 */
package com.selvevan.grizzly.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.Backend;

/** J26: a reply typed into the chat notification is sent to the chat partner and the notification goes. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyBroadcastReceiverTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static Intent reply(int userId, String text) {
        Intent intent = QuickReplyBroadcastReceiver.createQuickReplyIntent(userId);
        Bundle results = new Bundle();
        results.putCharSequence("key_text_reply", text);
        // addResultsToIntent stores the bundle where RemoteInput reads inline reply results, so
        // the receiver gets the text as it would from a real notification.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, intent, results);
        return intent;
    }

    private static int messages(JsonObject user, JsonObject with) {
        return Backend.call("GET", "/chats/" + with.get("id") + "/messages", user.get("access_token").getAsString(), null, 200).getAsJsonArray().size();
    }

    @Test
    public void j26_quickReplySendsTheTextAndClearsTheNotification() throws Exception {
        JsonObject me = Backend.signedIn("Me");
        JsonObject other = Backend.newUser("Cub", 40.7, -74.0);
        int otherId = other.get("id").getAsInt();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The notification is posted with the partner's id as its id, which is the one the test
        // expects the receiver to cancel.
        notifications.notify(otherId, new NotificationCompat.Builder(context, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        new QuickReplyBroadcastReceiver().onReceive(context, reply(otherId, "On my way"));
        // Polls up to 100 × 50 ms, about 5 s of real time, idling the looper each round, and stops
        // early once the notification is gone.
        for (int i = 0; i < 100 && shadowOf(notifications).size() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, shadowOf(notifications).size());
        // Read from the partner's side, so the text must have reached them.
        assertTrue(Backend.call("GET", "/chats/" + me.get("id") + "/messages", other.get("access_token").getAsString(), null, 200).toString().contains("On my way"));
    }

    @Test
    public void aReplyWithoutItsUserSendsNothing() throws Exception {
        JsonObject me = Backend.signedIn("Me");
        JsonObject other = Backend.newUser("Cub", 40.7, -74.0);
        Intent intent = reply(other.get("id").getAsInt(), "Lost");
        // Without user_id, the receiver has no recipient to send to.
        intent.removeExtra("user_id");
        new QuickReplyBroadcastReceiver().onReceive(context, intent);
        // A fixed 300 ms wait, then an idle, gives any send time to land before the test checks
        // that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, messages(other, me));
    }
}
