/*
 * Opens three tools reached from profile settings and follows each from the settings screen to its
 * visible effect. profileSettings builds EditProfileActivity and sections waits for its section
 * list. started checks that the expected activity was launched and builds that activity from the
 * same intent, so each test moves from screen to screen as the app does. press and confirm wrap
 * the recurring list taps and confirmation dialogs, and circleAt builds a Circle reporting a
 * chosen centre so the travel screen can be given positions.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.gallery.ActionBarFragment;
import app.chat.gallery.NavigatorFragment;
import app.mivovia.MivoViaType;
import app.screens.ProfileSettingsViewModel;
import app.screens.ProfileSettingsViewModel.ProfileSection;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.contact_support.ContactSupportActivity;
import com.selvevan.grizzly.activity.discreet_app_icon.DiscreetAppIconActivity;
import com.selvevan.grizzly.activity.travel.TravelActivity;
import java.lang.reflect.Proxy;
import java.time.Duration;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;
import testing.Screens;

/** J40, J41 and J42: the discreet app icon, contact support and travel, opened from the profile settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsToolsJobsTest {
    private static EditProfileActivity profileSettings() {
        return Robolectric.buildActivity(EditProfileActivity.class).setup().get();
    }

    /**
     * The settings screen adds its section list asynchronously, so this waits for
     * ActionBarFragment to fill the container before returning its view model.
     */
    private static ProfileSettingsViewModel sections(EditProfileActivity host) {
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ActionBarFragment);
        return ((ActionBarFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getViewModel();
    }

    /** The activity the screen started, now running. */
    private static <A extends Activity> A started(Activity from, Class<A> type) {
        // Fails unless the intent from Screens.started names the expected class; building from
        // that same intent keeps its extras.
        Intent next = Screens.started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void press(RecyclerView list, int position) {
        // Scrolling requests the row, but it is bound only after layout passes run, so the looper
        // is advanced in 20 ms steps until the holder exists; the effects of the click are then
        // flushed.
        list.scrollToPosition(position);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Waits for a showing AlertDialog, since getLatestDialog may still return an earlier
        // dialog or one not yet shown, then presses its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The circle the map draws at the camera's centre (the map itself does not load in tests). */
    private static Circle circleAt(LatLng centre) {
        // Every proxy call whose return type is LatLng yields centre and every other call yields
        // null, so the Circle reports the given centre and nothing else.
        return new Circle((zzl) Proxy.newProxyInstance(zzl.class.getClassLoader(), new Class<?>[]{zzl.class},
                (proxy, method, args) -> method.getReturnType() == LatLng.class ? centre : null));
    }

    @Test
    public void j40_discreetIconEnablesOnlyTheChosenLauncher() {
        Backend.signedIn("Oz");
        // The user is marked premium before the settings screen opens.
        AppContainer.getInstance().getSessionStore().setPremium(true);
        EditProfileActivity host = profileSettings();
        sections(host).onSectionClicked(ProfileSection.ACCOUNT);
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NavigatorFragment);
        ((NavigatorFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getViewModel().openDiscreetAppIcon();
        DiscreetAppIconActivity icons = started(host, DiscreetAppIconActivity.class);
        // Rows are picked by the enum's ordinal, so this relies on the icon list following
        // MivoViaType's declaration order.
        press(icons.findViewById(R.id.recyclerIcons), MivoViaType.SettingsLauncher.ordinal());
        icons.findViewById(R.id.buttonChangeIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The change button opens a sheet whose own button leads to a confirmation dialog; only
        // after confirming is the launcher switched.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.button_change_icon).performClick();
        confirm();
        PackageManager pm = icons.getPackageManager();
        // The chosen launcher component must end enabled and MainLauncher disabled, with the
        // choice stored in the session.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(icons, MivoViaType.SettingsLauncher.getClassName())));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(icons, MivoViaType.MainLauncher.getClassName())));
        assertEquals(MivoViaType.SettingsLauncher, AppContainer.getInstance().getSessionStore().getMivoVia());
    }

    @Test
    public void j41_contactSupportSendsTheMessageAndCloses() {
        Backend.signedIn("Pat");
        EditProfileActivity host = profileSettings();
        sections(host).openContactSupport();
        ContactSupportActivity support = started(host, ContactSupportActivity.class);
        // The message field is expected only after a reason is chosen, so the test waits for it
        // before typing.
        press(support.findViewById(R.id.supportReasons), 0);
        waitFor(() -> support.findViewById(R.id.supportMessage) != null);
        ((EditText) support.findViewById(R.id.supportMessage)).setText("The grid does not load");
        support.findViewById(R.id.sendSupport).performClick();
        confirm();
        // Confirming the send must close the screen.
        assertTrue(support.isFinishing());
    }

    @Test
    public void j42_travelSendsThePointTheMapSettlesOn() {
        JsonObject me = Backend.signedIn("Quin");
        JsonObject local = Backend.newUser("Rae", 48.8566, 2.3522);
        AppContainer.getInstance().getSessionStore().setPremium(true);
        EditProfileActivity host = profileSettings();
        sections(host).onSectionClicked(ProfileSection.TRAVEL);
        TravelActivity travel = started(host, TravelActivity.class);
        // Two positions are given in turn, and only the last one must reach the server and the
        // filter settings.
        travel.getScreenViewModel().setCircle(circleAt(new LatLng(40.7, -74.0)));
        travel.getScreenViewModel().setCircle(circleAt(new LatLng(48.86, 2.35)));
        waitFor(() -> {
            // Another user near the second point looks up the signed-in user until the server
            // reports a distance below 2000, which shows the new location was saved.
            JsonObject seen = Backend.call("GET", "/users/" + me.get("id"), local.get("access_token").getAsString(), null, 200).getAsJsonObject();
            return seen.has("distance") && seen.get("distance").getAsLong() < 2000;
        });
        assertEquals(Activity.RESULT_OK, shadowOf(travel).getResultCode());
        // The stored latitude must match the second circle, not the first, within 1e-6.
        assertEquals(48.86, AppContainer.getInstance().getSessionStore().getFilterSettings().getLatitude(), 1e-6);
    }
}
