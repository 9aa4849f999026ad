/*
 * Robolectric tests of the rules on another user's profile screen: opening a chat, the notes, and
 * paging through visitors. Each test signs in through Backend, creates other users with
 * Backend.newUser and opens UserProfileActivity with openProfile or a cache intent. The premium
 * flag lives in the AppContainer session, which the tests share, so the @After method puts it back
 * to free.
 */
package app.screens;

import static com.selvevan.grizzly.activity.ProfileJobsTest.await;
import static com.selvevan.grizzly.activity.ProfileJobsTest.fragment;
import static com.selvevan.grizzly.activity.ProfileJobsTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.enums.EncountersCacheType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cache.VisitorsEncounterCache;
import fragment.ProfileFragment;
import location.AppContainer;
import testing.Backend;

/** The rules the profile jobs rest on: the account check before a chat, premium-only notes, the visitors a free account may page through. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @After
    public void free() {
        // aFreeAccountPagesOnlyTheFirstVisitor turns premium on; without this reset, the tests
        // after it would run as premium.
        AppContainer.getInstance().getSession().setPremium(false);
    }

    @Test
    public void aReportedAccountGetsADialogInsteadOfTheChat() {
        JsonObject me = Backend.signedIn("Asker");
        UserProfileActivity a = openProfile(Backend.newUser("Other", 40.7, -74.0).get("id").getAsLong());
        // Nobody has reported this account yet, so the chat click must start ChatActivity.
        a.getViewModel().onChatClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String third = Backend.newUser("Third", 40.7, -74.0).get("access_token").getAsString();
        // A third user reports me; my next chat click must start no activity and show a dialog
        // instead.
        Backend.call("POST", "/reports", third, "{\"reported_user_id\":" + me.get("id") + ",\"reason\":\"spam\"}", 204);
        a.getViewModel().onChatClick();
        // The check waits until the send flag drops and then idles the main looper, so the dialog
        // posted after the call is showing before the asserts.
        await(() -> !a.getViewModel().isMessageSending.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notesOpenThePremiumScreenForAFreeAccount() {
        Backend.signedIn("Noter");
        UserProfileActivity a = openProfile(Backend.newUser("Noted", 40.7, -74.0).get("id").getAsLong());
        // Premium is off here, so asking for the notes must start PremiumActivity instead of
        // opening them.
        fragment(a, ProfileFragment.class).getViewModel().openNotesDialog();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFreeAccountPagesOnlyTheFirstVisitor() {
        JsonObject me = Backend.signedIn("Visited");
        for (String name : new String[]{"First", "Second"}) {
            // Two new users each visit me with their own token; the cache is then refreshed and
            // polled until both encounters are loaded.
            Backend.call("POST", "/users/" + me.get("id") + "/visit", Backend.newUser(name, 40.7, -74.0).get("access_token").getAsString(), null, 204);
        }
        VisitorsEncounterCache.refresh();
        await(() -> VisitorsEncounterCache.getInstance().getEncounters().size() == 2);
        Intent intent = UserProfileActivity.createIntentForCache(ApplicationProvider.getApplicationContext(),
                VisitorsEncounterCache.getInstance().getEncounters().get(0), EncountersCacheType.VISITORS.INSTANCE);

        // Page 0 is the empty page; a free account then sees one visitor, a premium one all of them.
        assertEquals(2, Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get().getBinding().viewPager.getAdapter().getCount());
        // The same intent built again after premium is turned on gives the empty page plus both
        // visitors, which is 3.
        AppContainer.getInstance().getSession().setPremium(true);
        assertEquals(3, Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get().getBinding().viewPager.getAdapter().getCount());
    }
}
