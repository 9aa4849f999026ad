/*
 * Drives a full sign-in against the test backend for a user with eleven chats and a pending chat
 * migration, then takes the migration screen through choosing the first option, confirming,
 * showing progress and finishing. Backend calls seed the users and messages. Each screen's started
 * intent is captured and fed to the next Robolectric controller, from LogInActivity through
 * MainActivity to MigrateStatusActivity. The test then checks that screen's result and its static
 * active flag, and reads the chat list back from the server. The @After step disconnects both
 * socket singletons so no connection carries into the next test.
 */
package com.selvevan.grizzly.activity.migrate_status;

import static testing.Screens.locationOn;
import static testing.Screens.started;
import static testing.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.LogInActivity;
import com.selvevan.grizzly.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import realtime.ChatSocketManager;
import realtime.UserSocketManager;
import testing.Backend;

/** J10: an account whose chats must move first. */
@RunWith(RobolectricTestRunner.class)
public class MigrateStatusTest {
    @After
    public void close() {
        // Both socket managers are INSTANCE singletons that live across tests, so connections
        // opened during sign-in must be closed here.
        ChatSocketManager.INSTANCE.disconnect();
        UserSocketManager.INSTANCE.disconnect();
    }

    @Test
    public void j10_theStartOpensThePendingMigrationAndTheChosenOneRunsUntilComplete() {
        // newUser returns a JSON object whose id, email and access_token fields the rest of the
        // test reads.
        JsonObject eve = Backend.newUser("Eve", 40.7, -74.0);
        String token = eve.get("access_token").getAsString();
        // eleven chats, the first the oldest: one more than a free migration keeps
        for (int i = 0; i < 11; i++) {
            JsonObject peer = Backend.newUser("Peer " + i, -33.9, 18.4);
            // Each peer sends Eve one text message, giving one chat per peer in loop order, so
            // Peer 0's chat is the oldest; 200 is the status the call expects.
            Backend.call("POST", "/chat/messages", peer.get("access_token").getAsString(),
                    "{\"receiverId\":" + eve.get("id") + ",\"type\":\"text\",\"text\":\"Hi\"}", 200);
        }
        // The migration is marked pending before sign-in, so the status request made after sign-in
        // finds it; 204 is the expected status.
        Backend.call("POST", "/chat/migration/pending", token, null, 204);
        locationOn();
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.newIntentWithEmail(ApplicationProvider.getApplicationContext(), eve.get("email").getAsString())).setup().get();
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret");
        login.findViewById(R.id.loginButton).performClick();
        // MainActivity is only built after the login screen has finished, which is after the
        // sign-in round trip.
        waitFor(login::isFinishing);

        // the start asks for the status and hands the pending one to itself (singleTop), which opens the migration
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first started intent targets MainActivity itself; Robolectric only records started
        // intents, so newIntent is called by hand to deliver it as the singleTop hand-off would.
        Intent status = started(main.get());
        assertEquals(MainActivity.class.getName(), status.getComponent().getClassName());
        main.newIntent(status);
        Intent next = started(main.get());
        assertEquals(MigrateStatusActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MigrateStatusActivity> controller = Robolectric.buildActivity(MigrateStatusActivity.class, next).setup();
        MigrateStatusActivity screen = controller.get();
        // A click listener on the action button is taken as the sign that the screen has its data;
        // the label checks after it expect the loaded counts.
        waitFor(() -> screen.findViewById(R.id.btnAction).hasOnClickListeners());
        assertEquals(screen.getString(R.string.migrate_screen_label_total_chat_count, 11), ((TextView) screen.findViewById(R.id.subhead)).getText().toString());
        // With 11 chats, the first option shows 10 and the second all 11.
        assertEquals("10", ((TextView) screen.findViewById(R.id.firstOptionValue)).getText().toString());
        assertEquals("11", ((TextView) screen.findViewById(R.id.secondOptionValue)).getText().toString());
        // the free option, the first, is chosen
        screen.findViewById(R.id.firstOptionContainer).performClick();
        screen.findViewById(R.id.btnAction).performClick();
        // The confirm dialog is found by its fragment tag and may appear after the click returns,
        // so the test polls before reading its Dialog.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment")).getDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        // the server's progress shows, chat by chat of the ten, until it reports the migration complete
        waitFor(() -> screen.findViewById(R.id.migrationProgressContainer).getVisibility() == View.VISIBLE
                && ((TextView) screen.findViewById(R.id.migrationProgressText)).getText().toString().endsWith("/  10"));
        // The migration runs chat by chat on the server, so this wait is given a longer limit of
        // 15000.
        waitFor(screen::isFinishing, 15000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        controller.destroy();
        // PushTest expects chat pushes to be dropped while a migration screen exists, so this
        // static flag must read false once the screen is destroyed.
        assertFalse(MigrateStatusActivity.isMigrationActive());

        // the latest ten chats stay, the oldest is gone
        JsonArray chats = Backend.call("GET", "/chats", token, null, 200).getAsJsonArray();
        // Ten chats remain and none is with Peer 0, whose message was sent first, so the oldest
        // chat is the one dropped.
        assertEquals(10, chats.size());
        for (int i = 0; i < chats.size(); i++) {
            assertFalse("Peer 0".equals(chats.get(i).getAsJsonObject().getAsJsonObject("user").get("name").getAsString()));
        }
        // The server's own migration status must also read complete, not only the screen's result.
        assertEquals("complete", Backend.call("GET", "/chat/migration", token, null, 200).getAsJsonObject().get("status").getAsString());
    }
}
