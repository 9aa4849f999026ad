/*
 * End-to-end test of the premium "read all messages" switch. Another user sends me one text, and
 * the server's unread count for that chat becomes 1. A premium session then walks from the
 * edit-profile host into the account section, taps the switch and answers its dialog. The server
 * is polled until nothing is unread.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.appcompat.app.AlertDialog;
import app.chat.gallery.ActionBarFragment;
import app.chat.gallery.NavigatorFragment;
import app.screens.ProfileSettingsViewModel.ProfileSection;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.google.gson.JsonObject;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;
import testing.Screens;

/** J27: the account settings' "read all messages" switch (premium), confirmed: the server holds no unread message for me any more. */
@RunWith(RobolectricTestRunner.class)
public class ReadAllMessagesTest {
    /**
     * Index 0 is read because the test creates only one conversation, the one with the sender.
     */
    private static int unread(String token) {
        return Backend.call("GET", "/chats", token, null, 200).getAsJsonArray().get(0).getAsJsonObject().get("unreadCount").getAsInt();
    }

    @Test
    public void j27_readAllMessagesMarksEveryChatRead() throws Exception {
        JsonObject me = Backend.signedIn("Me");
        JsonObject other = Backend.newUser("Otter", 40.7, -74.0);
        String token = me.get("access_token").getAsString();
        Backend.call("POST", "/chat/messages", other.get("access_token").getAsString(), "{\"receiverId\":" + me.get("id") + ",\"type\":\"text\",\"text\":\"Hey\"}", 200);
        assertEquals(1, unread(token));
        // Premium has to be set before the settings open, since the switch belongs to premium
        // accounts.
        AppContainer.getInstance().getSessionStore().setPremium(true);

        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Fragment changes are committed asynchronously, so each step waits until the container
        // holds the expected fragment.
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ActionBarFragment);
        ((ActionBarFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getViewModel().onSectionClicked(ProfileSection.ACCOUNT);
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NavigatorFragment);
        // The row is the parent of the title label, and every shown CompoundButton in it is
        // clicked, whichever widget the switch uses.
        ViewGroup row = (ViewGroup) Screens.shown(host.getWindow().getDecorView(), host.getString(R.string.read_all_messages_title)).getParent();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof CompoundButton && row.getChildAt(i).isShown()) row.getChildAt(i).performClick();
        // Idling shows the confirmation dialog; its negative button is the one this test expects
        // to mark the messages read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The loop polls up to 100 times at 50 ms, about five seconds, idling the looper each
        // round so the request's callbacks run. If the count never reaches zero, the assert below
        // fails with the last count.
        for (int i = 0; i < 100 && unread(token) > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, unread(token));
    }
}
