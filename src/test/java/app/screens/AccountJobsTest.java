/*
 * Drives the profile settings screen under Robolectric against the test Backend. A user is signed
 * in and EditProfileActivity is built. Rows and dialog buttons are then clicked by their shown
 * text, and the main looper is idled after each tap. Sign-out must end the local session, open
 * WelcomeActivity and close both live connections, while the server still accepts the token.
 * Deletion with a typed reason long enough must make the server refuse the token, and a reason
 * that is too short must leave everything as it was.
 */
package app.screens;

import static testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import app.chat.gallery.NavigatorFragment;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.WelcomeActivity;
import connection.SocketStatus;
import events.AppEvents;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import realtime.ChatSocketManager;
import socketlogs.UserSocketLogs;
import testing.Backend;

/** J8 and J9: signing out from the profile settings, deleting the account from the account and privacy settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** The profile settings' sections, as the profile screen opens them. */
    private static EditProfileActivity profileSettings() {
        // setup() takes the activity through create, start and resume, so the settings list is on
        // screen before any tap.
        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // no credential service here (Robolectric's never answers): clearing the Google sign-in fails at once, which goes on alike
        for (Context base : new Context[]{host.getBaseContext(), ((Application) host.getApplicationContext()).getBaseContext()}) {
            ((ShadowContextImpl) Shadow.extract(base)).removeSystemService(Context.CREDENTIAL_SERVICE);
        }
        return host;
    }

    private static void tap(EditProfileActivity host, int text) {
        // The assertion fails at once if no view with that text could be clicked, rather than
        // later when no dialog appears.
        assertTrue(MyProfileJobsTest.click(host.getWindow().getDecorView(), host.getString(text)));
        // Idling runs the work the click posted to the main looper before the next step looks for
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog shownDialog() {
        // Dialogs can appear only after background work, so this polls until the latest one exists
        // and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** From the given section: its delete row, the reason "Other", and the reason typed in its dialog. */
    private static void deleteForOtherReason(EditProfileActivity host, int section, String reason) {
        tap(host, section);
        // the privacy screen asks for the fingerprint permission as it opens: left unanswered
        shadowOf(host).clearNextStartedActivities();
        tap(host, R.string.edit_profile_delete_account_title);
        AlertDialog reasons = shownDialog();
        // Position 4, the fifth entry, is the reason "Other" named in the method's comment. It is
        // passed as both the position and the id.
        reasons.getListView().performItemClick(null, 4, 4);
        // The list dialog stays the latest until the typed-reason dialog replaces it. Waiting for
        // a different dialog that is showing keeps the list from being picked up as the input
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != reasons && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog input = shownDialog();
        editText(input.getWindow().getDecorView()).setText(reason);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Searches depth first and returns the first EditText found, or null. The loop condition
        // stops at views that aren't groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void welcomeOpens() {
        Application app = ApplicationProvider.getApplicationContext();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppContainer.getInstance().isLoggedIn());
    }

    @Test
    public void j8_signOutFromTheProfileSettingsEndsTheSessionAndOpensWelcome() {
        JsonObject me = Backend.signedIn("Ivy");
        // what the log-in screens do once signed in: the live connections open with the session
        AppEvents.INSTANCE.onLogin(ApplicationProvider.getApplicationContext());
        // Both connections must be up first, or the later wait for them to close would pass
        // without sign-out doing anything.
        waitFor(() -> ChatSocketManager.INSTANCE.isConnected() && UserSocketLogs.INSTANCE.getLogger().status() == SocketStatus.SUCCESS);
        EditProfileActivity settings = profileSettings();
        tap(settings, R.string.edit_profile_section_sign_out);
        AlertDialog question = shownDialog();
        assertEquals(settings.getString(R.string.edit_profile_sign_out_message), ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        Button signOut = question.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.edit_profile_section_sign_out), signOut.getText().toString());
        signOut.performClick();
        welcomeOpens();
        // and they close with it
        waitFor(() -> !ChatSocketManager.INSTANCE.isConnected() && UserSocketLogs.INSTANCE.getLogger().status() == SocketStatus.DISCONNECT);
        // signing out keeps the account
        Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 200);
    }

    @Test
    public void j9_deleteAccountForAnotherReasonRemovesItOnTheServer() {
        JsonObject me = Backend.signedIn("Jo");
        deleteForOtherReason(profileSettings(), R.string.edit_profile_section_account, "Moving away");
        welcomeOpens();
        // A 401 for a token that answered 200 before shows that the account is gone on the server.
        // Sign-out in j8 leaves the token answering 200.
        Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 401);
    }

    @Test
    public void deleteAccountFromThePrivacySettingsForAnotherReasonRemovesIt() {
        JsonObject me = Backend.signedIn("Lu");
        deleteForOtherReason(profileSettings(), R.string.edit_profile_section_privacy, "Moving away");
        welcomeOpens();
        Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 401);
    }

    @Test
    public void aReasonShorterThanTheMinimumDeletesNothing() {
        JsonObject me = Backend.signedIn("Mo");
        EditProfileActivity settings = profileSettings();
        deleteForOtherReason(settings, R.string.edit_profile_section_account, "no");
        NavigatorFragment account = (NavigatorFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The account section's view model started no delete_account call, because "no" is under
        // the minimum reason length.
        assertFalse(account.getViewModel().getCallManager().isRunning("delete_account"));
        assertTrue(AppContainer.getInstance().isLoggedIn());
        Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 200);
    }
}
