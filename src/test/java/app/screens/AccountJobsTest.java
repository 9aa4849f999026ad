package app.screens;

import static testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import app.chat.gallery.NavigatorFragment;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.WelcomeActivity;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;

/** J8 and J9: signing out and deleting the account from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static SettingsViewModel accountSettings() {
        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // no credential service here (Robolectric's never answers): clearing the Google sign-in fails at once, which goes on alike
        for (Context base : new Context[]{host.getBaseContext(), ((Application) host.getApplicationContext()).getBaseContext()}) {
            ((ShadowContextImpl) Shadow.extract(base)).removeSystemService(Context.CREDENTIAL_SERVICE);
        }
        NavigatorFragment account = NavigatorFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, account).commitNow();
        return account.getViewModel();
    }

    private static android.app.Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void welcomeOpens() {
        Application app = ApplicationProvider.getApplicationContext();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppContainer.getInstance().isLoggedIn());
    }

    @Test
    public void j8_signOutEndsTheSessionAndOpensWelcome() {
        JsonObject me = Backend.signedIn("Ivy");
        SettingsViewModel settings = accountSettings();
        settings.confirmDeleteAccount();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        welcomeOpens();
        // signing out keeps the account
        Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 200);
    }

    @Test
    public void j9_deleteAccountWithAReasonRemovesItOnTheServer() {
        JsonObject me = Backend.signedIn("Jo");
        SettingsViewModel settings = accountSettings();
        settings.showDeleteReasons();
        ((AlertDialog) shownDialog()).getListView().performItemClick(null, 0, 0);
        welcomeOpens();
        Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 401);
    }
}
