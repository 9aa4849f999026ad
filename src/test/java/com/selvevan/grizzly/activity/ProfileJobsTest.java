/*
 * Exercises viewing, blocking, unblocking and reporting another user through real activities under
 * Robolectric, confirming each outcome against the test backend. The static helpers work as a
 * small toolkit: await polls a condition while advancing the main looper, find and input walk the
 * view tree, and fragment looks up an attached fragment by class. openProfile combines them to
 * return a profile that has finished loading. Each test signs in and creates the other user
 * through Backend before opening any screen.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.chat.gallery.ActionBarFragment;
import app.chat.gallery.BlockedUsersHostFragment;
import app.chat.gallery.ReportReasonFragment;
import app.chat.gallery.ReportReasonListFragment;
import app.chat.gallery.ReportUserFragment;
import app.screens.ProfileSettingsViewModel;
import cache.EncounterRepository;
import fragment.ProfileFragment;
import location.AppContainer;
import testing.Backend;
import testing.Screens;
import viewmodel.ChatViewModel;

/** The jobs on another user's profile (J17, J19, J20), from the screens the program opens to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Polls up to 500 times, each round advancing the main looper by 10 ms of fake time and
     * sleeping 10 ms of real time, so background work such as network calls can finish and post
     * back. This caps the wait near 5 seconds; the final assertTrue then fails the test if the
     * condition still does not hold.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked failure instead of being swallowed.
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for the first shown TextView whose text starts with the prefix, so labels
     * with extra trailing text still match; hidden views are skipped, and null means no match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks children before the view itself and returns the first
     * EditText found, or null.
     */
    static EditText input(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = input(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof EditText ? (EditText) v : null;
    }

    /**
     * Only the activity's top-level fragments are searched, not nested child fragments; the first
     * instance of the type wins, and null means none is attached.
     */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Returns only once the ProfileFragment is attached and its view model holds the loaded user,
     * so callers can act on the profile at once.
     */
    public static UserProfileActivity openProfile(long userId) {
        UserProfileActivity a = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.newIntent(ApplicationProvider.getApplicationContext(), userId)).setup().get();
        await(() -> fragment(a, ProfileFragment.class) != null && fragment(a, ProfileFragment.class).getViewModel().encounterUser.get() != null);
        return a;
    }

    @Test
    public void j17_profileShowsTheUserAndTellsThemOfTheVisit() {
        long me = Backend.signedIn("Viewer").get("id").getAsLong();
        JsonObject bearUser = Backend.newUser("Bear", 40.7, -74.0);
        String bear = bearUser.get("access_token").getAsString();
        long bearId = bearUser.get("id").getAsLong();

        UserProfileActivity a = openProfile(bearId);

        await(() -> find(a.getWindow().getDecorView(), "Bear") != null);
        // Opening the profile should record a visit on the server; polling the visited user's list
        // with their token shows it arrived, matched by the viewer's id.
        await(() -> Backend.call("GET", "/visitors", bear, null, 200).toString().contains("\"id\":" + me));
    }

    @Test
    public void j19_blockFromTheProfileThenUnblockFromTheList() {
        String token = Backend.signedIn("Blocker").get("access_token").getAsString();
        long pest = Backend.newUser("Pest", 40.7, -74.0).get("id").getAsLong();
        UserProfileActivity profile = openProfile(pest);

        // confirmBlockUser only shows a confirmation dialog; idling the looper makes it show
        // before its positive button is pressed.
        fragment(profile, ProfileFragment.class).getViewModel().confirmBlockUser();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The block must finish the profile with RESULT_OK and a true blocked extra for its
        // caller, and the server's blocked list must then hold the user.
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("blocked", false));
        assertTrue(Backend.call("GET", "/users/blocked?limit=20&offset=0", token, null, 200).toString().contains("\"id\":" + pest));

        // The blocked list is reached through the profile settings screen, waiting until it has
        // loaded exactly the one user blocked above.
        EditProfileActivity settings = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        fragment(settings, ActionBarFragment.class).getViewModel().onSectionClicked(ProfileSettingsViewModel.ProfileSection.BLOCKED_USERS);
        await(() -> fragment(settings, BlockedUsersHostFragment.class) != null
                && fragment(settings, BlockedUsersHostFragment.class).getViewModel().getUserItems().size() == 1);
        EncounterUserEntity listed = (EncounterUserEntity) fragment(settings, BlockedUsersHostFragment.class).getViewModel().getUserItems().get(0).getItem().get();
        assertEquals(pest, listed.getId());

        fragment(settings, BlockedUsersHostFragment.class).getViewModel().onEncounterSelected(listed);
        shadowOf(Looper.getMainLooper()).idle();
        TextView unblock = ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton);
        // The unblock button text must contain no percent sign, which shows its format arguments
        // were filled in; the text itself serves as the failure message.
        assertFalse(unblock.getText().toString(), unblock.getText().toString().contains("%"));
        unblock.performClick();
        // After unblocking, both the local list and the server's encounters array must be empty.
        await(() -> fragment(settings, BlockedUsersHostFragment.class).getViewModel().getUserItems().isEmpty());
        assertEquals("[]", Backend.call("GET", "/users/blocked?limit=20&offset=0", token, null, 200).getAsJsonObject().get("encounters").toString());
    }

    @Test
    public void j20_reportAUserInSteps() {
        Backend.signedIn("Reporter");
        JsonObject spamUser = Backend.newUser("Spam", 40.7, -74.0);
        String spam = spamUser.get("access_token").getAsString();
        long spamId = spamUser.get("id").getAsLong();
        ReportUserActivity a = Robolectric.buildActivity(ReportUserActivity.class,
                ReportUserActivity.newIntent(ApplicationProvider.getApplicationContext(), spamId)).setup().get();
        View root = a.getWindow().getDecorView();

        RecyclerView reasons = a.findViewById(R.id.reasonList);
        // A RecyclerView binds no view holders until it is measured and laid out, which this test
        // does by hand; the 1000 by 2000 bounds leave room for the first row.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // The flow is walked step by step: pick the first reason, continue, approve, describe,
        // submit, idling after each click so the next step is shown.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(root, a.getString(R.string.global_continue)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.approveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) a.findViewById(R.id.reportInput)).setText("sends spam");
        a.findViewById(R.id.submitButton).performClick();

        // Reaching ReportUserFragment marks the end of the flow; the server is then expected to
        // rate the reported user's behaviour as bad.
        await(() -> fragment(a, ReportUserFragment.class) != null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("bad", Backend.call("GET", "/account/behavior", spam, null, 200).getAsJsonObject().get("behavior").getAsString());
    }

    @Test
    public void aReportWithoutAReasonCannotContinue() {
        Backend.signedIn("Hasty reporter");
        long other = Backend.newUser("Reported", 40.7, -74.0).get("id").getAsLong();
        ReportUserActivity a = Robolectric.buildActivity(ReportUserActivity.class,
                ReportUserActivity.newIntent(ApplicationProvider.getApplicationContext(), other)).setup().get();
        View next = find(a.getWindow().getDecorView(), a.getString(R.string.global_continue));

        // Real touch events are sent instead of performClick, because performClick calls the
        // listener even on a disabled view, while a disabled view ignores touches as it would for
        // a user. The up event comes 50 ms after the down at the same point, which makes a tap.
        long now = SystemClock.uptimeMillis();
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // With no reason chosen, continue stays disabled and the reason list remains the current
        // step, with the next step never added.
        assertFalse(next.isEnabled());
        assertTrue(fragment(a, ReportReasonListFragment.class).isResumed());
        assertEquals(null, fragment(a, ReportReasonFragment.class));
    }
}
