/*
 * Drives the profile settings sections in Robolectric against the backend helper and checks the
 * rules they enforce, reading the outcome from the server profile or from the screen that opened.
 * Each test signs in a fresh named user. Several tests save a server or hand-built profile into
 * the local cache before opening a section, since the section acts on that cached profile. The
 * sheet and find helpers locate a bottom sheet that may sit in any nested fragment manager,
 * retrying the opening action until the sheet is shown.
 */
package app.screens;

import static com.selvevan.grizzly.activity.ProfileJobsTest.await;
import static app.screens.MyProfileJobsTest.click;
import static app.screens.MyProfileJobsTest.confirm;
import static app.screens.MyProfileJobsTest.fragment;
import static testing.Screens.locationOn;
import static app.screens.MyProfileJobsTest.me;
import static app.screens.MyProfileJobsTest.openSection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.auth.consent.AgeRangeDialog;
import app.auth.consent.WeightEditDialog;
import app.chat.gallery.ActionBarFragment;
import app.chat.gallery.ProfileEditFragment;
import app.event.CountEvent;
import location.AppContainer;
import profile.ProfileCache;
import testing.Backend;

/** The rules of my profile's jobs: who may start a verification or a featuring request, the editors' need of a position, the "not now" review. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileRulesTest {

    @Test
    public void verificationStartsOnlyWhileNotVerified() {
        // A user just signed in is unverified, so opening the section starts the verification
        // screen.
        String token = Backend.signedIn("Unverified").get("access_token").getAsString();
        EditProfileActivity a = openSection(ProfileSettingsViewModel.ProfileSection.VERIFY);
        assertEquals(ProfileVerificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The server's profile, with its photo verification marked waiting, is put only in the
        // local cache, so the second open is decided by that cached state and starts nothing.
        JsonObject waiting = me(token);
        waiting.add("verification", JsonParser.parseString("{\"photo\":\"waiting\"}"));
        ProfileCache.save(new Gson().fromJson(waiting, MyProfile.class));
        EditProfileActivity again = openSection(ProfileSettingsViewModel.ProfileSection.VERIFY);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void featuringNeedsAPublicPhotoAndIsAskedOnce() {
        // Without a public photo, confirming the request ends the call without the server
        // recording a featuring request.
        String token = Backend.signedIn("Faceless").get("access_token").getAsString();
        ProfileSettingsViewModel settings = fragment(openSection(ProfileSettingsViewModel.ProfileSection.REQUEST_FEATURING), ActionBarFragment.class).getViewModel();
        confirm();
        // Waits for the named call to stop running, so the check below sees the server after the
        // request finished.
        await(() -> !settings.getCallManager().isRunning("request_featuring"));
        assertFalse(me(token).has("featuring"));

        // With a photo uploaded, the same request succeeds.
        MyProfileJobsTest.uploadPhoto();
        openSection(ProfileSettingsViewModel.ProfileSection.REQUEST_FEATURING);
        confirm();
        await(() -> me(token).has("featuring"));
        // Once the cached profile holds the request, opening the section again adds no dialog: the
        // shown-dialog count is taken before and compared after.
        ProfileCache.save(new Gson().fromJson(me(token), MyProfile.class));
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        openSection(ProfileSettingsViewModel.ProfileSection.REQUEST_FEATURING);
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        // the moderator's answer, a moment later, reaches this user's sockets before the next test starts
        await(() -> "approved".equals(me(token).get("featuring").getAsString()));
    }

    @Test
    public void theEditorsWaitForAPosition() {
        // Location is not turned on here, unlike in the tests that use the editors, so the build
        // editor only shows a toast, compared against a string resource fetched by its numeric id,
        // and nothing reaches the server.
        String token = Backend.signedIn("Lost").get("access_token").getAsString();
        EditProfileActivity a = openSection(ProfileSettingsViewModel.ProfileSection.PERSONAL_INFO);
        fragment(a, ProfileEditFragment.class).getViewModel().editBuild();
        assertEquals(a.getString(2132018375), ShadowToast.getTextOfLatestToast());
        assertFalse(me(token).has("build"));
    }

    @Test
    public void notNowSendsANoAndOffersNoStoreReview() {
        String token = Backend.signedIn("Grumpy").get("access_token").getAsString();
        // The prompt comes from the helper in the other test class and is answered by tapping the
        // button with the not-now text.
        View prompt = MyProfileJobsTest.ratingPrompt();
        click(prompt, prompt.getContext().getString(R.string.not_now));
        await(() -> prompt.getVisibility() == View.GONE);
        // The no is kept both locally and on the server: posting empty settings returns
        // shouldReview false.
        assertFalse(AppContainer.getInstance().getSettings().isReviewPositive());
        assertFalse(Backend.call("POST", "/app/settings", token, "{}", 200).getAsJsonObject().get("shouldReview").getAsBoolean());
        // A sticky event stays in the default EventBus after the test ends, so it is removed to
        // keep it from reaching later tests.
        EventBus.getDefault().removeStickyEvent(CountEvent.class);
    }

    /** Asks the editor for the bottom sheet under that tag until it has a position, and gives it. */
    static DialogFragment sheet(EditProfileActivity a, String tag, Runnable open) {
        // A one-element array lets the lambda hand the found sheet out.
        DialogFragment[] found = new DialogFragment[1];
        await(() -> {
            // The open action runs again on each try, so it must be harmless to repeat; idling the
            // main looper lets the fragment transaction it posts complete before the search.
            open.run();
            shadowOf(Looper.getMainLooper()).idle();
            found[0] = find(a.getSupportFragmentManager(), tag);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first: a DialogFragment under the tag in this manager is returned first, then each
     * added fragment's child manager is searched in order. A fragment under the tag that is not a
     * DialogFragment does not count, and null means none was found.
     */
    static DialogFragment find(FragmentManager m, String tag) {
        if (m.findFragmentByTag(tag) instanceof DialogFragment) return (DialogFragment) m.findFragmentByTag(tag);
        for (Fragment f : m.getFragments()) if (f.isAdded() && find(f.getChildFragmentManager(), tag) != null) return find(f.getChildFragmentManager(), tag);
        return null;
    }

    @Test
    public void heightsAndWeightsShowAndSaveInPoundsAndFeet() {
        String token = Backend.signedIn("Imperial").get("access_token").getAsString();
        // Location is turned on and imperial units are chosen before the profile is opened; the
        // server stores height 180 and weight 70 in metric.
        locationOn();
        AppContainer.getInstance().getSettings().setMetricUnits(false);
        Backend.call("PUT", "/profile/me/height", token, "{\"height\":180}", 204);
        Backend.call("PUT", "/profile/me/weight", token, "{\"weight\":70}", 204);
        MyProfile profile = new Gson().fromJson(me(token), MyProfile.class);
        ProfileCache.save(profile);
        EditProfileActivity a = openSection(ProfileSettingsViewModel.ProfileSection.PERSONAL_INFO);
        // 180 cm is about 70.9 inches, shown as 5 feet 11; 70 kg is about 154.3 pounds, shown as
        // 154. The unit labels are string resources fetched by numeric id.
        assertEquals("5 " + a.getString(2132017767) + " 11 " + a.getString(2132017778), profile.getDisplayHeight());
        assertEquals("154 " + a.getString(2132017788), profile.getDisplayWeight());

        // The editor's method reference is the open action, retried until the weight sheet is
        // found.
        DialogFragment weight = sheet(a, "WeightPickerBottomSheet", fragment(a, ProfileEditFragment.class).getViewModel()::editWeight);
        assertTrue(weight instanceof WeightEditDialog);
        NumberPicker picker = weight.requireView().findViewById(R.id.weightPicker);
        assertEquals(154, picker.getValue());
        // 176 pounds is about 79.8 kg, so the server must end with 80.
        picker.setValue(176);
        weight.requireView().findViewById(R.id.weightConfirm).performClick();
        await(() -> me(token).has("weight") && me(token).get("weight").getAsInt() == 80);
    }

    @Test
    public void aPreferredAgeOutsideTheSliderIsClamped() {
        String token = Backend.signedIn("Picky").get("access_token").getAsString();
        locationOn();
        // The server accepts 16 to 90, but the slider shows 18 and 71, so the low end is raised
        // and the high end lowered to the slider's limits.
        Backend.call("PUT", "/profile/me/preferred-age-range", token, "{\"min\":16,\"max\":90}", 204);
        ProfileCache.save(new Gson().fromJson(me(token), MyProfile.class));
        EditProfileActivity a = openSection(ProfileSettingsViewModel.ProfileSection.PERSONAL_INFO);
        DialogFragment ages = sheet(a, "PreferAgeBottomSheet", fragment(a, ProfileEditFragment.class).getViewModel()::editPreferredAge);
        assertTrue(ages instanceof AgeRangeDialog);
        com.selvevan.grizzly.view.RangeSeekBar slider = ages.requireView().findViewById(R.id.ageSeekBar);
        assertEquals(Arrays.asList(18f, 71f), slider.getValues());
    }
}
