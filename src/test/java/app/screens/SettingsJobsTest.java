/*
 * Opens the profile settings host in Robolectric, moves from the section list to account or
 * privacy settings, and checks each change by reading the signed-in user's profile from the
 * backend. shown waits for a fragment type in the host's container. open taps a section through
 * the list's view model and then waits for the section's fragment. profile and flag read server
 * booleans, with a missing key read as false, and waitFor polls for them since the saves finish
 * asynchronously.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.chat.gallery.ActionBarFragment;
import app.chat.gallery.EmptyStateFragment;
import app.chat.gallery.NavigatorFragment;
import app.chat.gallery.SettingsFragment;
import app.screens.ProfileSettingsViewModel.ProfileSection;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PasswordSettingsActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.Backend;
import testing.Screens;

/** J37 and J38: the account, privacy and notification settings, from the profile settings list to the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Waits until the container's current fragment is of the type, then returns it cast; a
     * different fragment there keeps it waiting.
     */
    private static <T extends Fragment> T shown(EditProfileActivity host, Class<T> type) {
        waitFor(() -> type.isInstance(host.getSupportFragmentManager().findFragmentById(com.selvevan.grizzly.R.id.fragment_container)));
        return type.cast(host.getSupportFragmentManager().findFragmentById(com.selvevan.grizzly.R.id.fragment_container));
    }

    /** The profile settings list, then the section the user taps in it. */
    private static <T extends Fragment> T open(EditProfileActivity host, ProfileSection section, Class<T> type) {
        // The section list must be shown first, since the tap goes through its view model.
        shown(host, ActionBarFragment.class).getViewModel().onSectionClicked(section);
        return shown(host, type);
    }

    private static JsonObject profile(JsonObject me) {
        // Fetches the server profile anew on each call, using the access token in the signed-in
        // user's JSON.
        return Backend.call("GET", "/profile/me", me.get("access_token").getAsString(), null, 200).getAsJsonObject();
    }

    private static boolean flag(JsonObject o, String key) {
        // A missing key counts as false, the same as a false value.
        return o.has(key) && o.get(key).getAsBoolean();
    }

    @Test
    public void j37_hideDistanceInAccountSettingsIsSavedOnTheServer() {
        JsonObject me = Backend.signedIn("Kit");
        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Hide distance is turned on through the account view model and must reach the server.
        open(host, ProfileSection.ACCOUNT, NavigatorFragment.class).getViewModel().toggleHideDistance();
        waitFor(() -> flag(profile(me), "hide_distance"));
        // the global grid, turned off and on again, ends on
        View grid = ((ViewGroup) host.findViewById(R.id.label_value_09).getParent()).getChildAt(1);
        grid.requestRectangleOnScreen(new Rect(0, 0, grid.getWidth(), grid.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.touch(grid);
        // The second touch waits until the first is saved as off, so each change is checked on the
        // server on its own.
        waitFor(() -> !flag(profile(me), "show_global_grids"));
        Screens.touch(grid);
        waitFor(() -> flag(profile(me), "show_global_grids"));
    }

    @Test
    public void j38_twoQuickNotificationSwitchesFromPrivacySettingsAreBothSavedOnTheServer() {
        JsonObject me = Backend.signedIn("Lou");
        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The info dialog leads to the notification switches, and the test waits for that fragment
        // before clicking.
        open(host, ProfileSection.PRIVACY, SettingsFragment.class).getViewModel().showInfoDialog();
        shown(host, EmptyStateFragment.class);
        // the second while the first is on its way
        Screens.shown(host.getWindow().getDecorView(), host.getString(R.string.default_chat_messages_notification_channel_name)).performClick();
        Screens.shown(host.getWindow().getDecorView(), host.getString(R.string.global_birthday)).performClick();
        // Both must be off on the server; each flag check fetches the profile again.
        waitFor(() -> !flag(profile(me).getAsJsonObject("notification_settings"), "text")
                && !flag(profile(me).getAsJsonObject("notification_settings"), "birthday"));
        // and both switched back on are saved too
        Screens.shown(host.getWindow().getDecorView(), host.getString(R.string.default_chat_messages_notification_channel_name)).performClick();
        Screens.shown(host.getWindow().getDecorView(), host.getString(R.string.global_birthday)).performClick();
        waitFor(() -> flag(profile(me).getAsJsonObject("notification_settings"), "text")
                && flag(profile(me).getAsJsonObject("notification_settings"), "birthday"));
    }

    @Test
    public void aTapOnThePasswordRowOpensItsSettings() {
        Backend.signedIn("Pat");
        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        open(host, ProfileSection.ACCOUNT, NavigatorFragment.class);
        View label = Screens.shown(host.getWindow().getDecorView(), host.getString(R.string.global_password));
        // The row is the label's grandparent.
        View row = (View) label.getParent().getParent();
        long now = SystemClock.uptimeMillis();
        // A real down and up, 50 ms apart, at a point just inside the label's left and top, is
        // sent to the row, so the row's touch handling runs instead of a direct performClick.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, label.getLeft() + 1, label.getTop() + 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, label.getLeft() + 1, label.getTop() + 1, 0));
        // Idling lets a click posted by the touch handling run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PasswordSettingsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hideAgeAndInvisibleModeStayPremiumOnly() {
        JsonObject me = Backend.signedIn("Max");
        EditProfileActivity host = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        PrivacySettingsFragment privacy = open(host, ProfileSection.PRIVACY, SettingsFragment.class).getViewModel();
        // A user without premium is sent to the premium screen by each of the two toggles.
        privacy.toggleHideAge();
        assertEquals(PremiumActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        privacy.toggleInvisibleMode();
        assertEquals(PremiumActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, neither flag is set on the server.
        assertFalse(flag(profile(me), "hide_age") || flag(profile(me), "invisible_mode"));
    }
}
