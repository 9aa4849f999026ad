/*
 * Checks the grid tabs end to end under Robolectric. Each test signs a user in on the test
 * Backend, creates other users at chosen coordinates and opens MainActivity on a tab. It then
 * polls the page's view model until the expected cells appear or vanish. The static helpers find
 * the resumed page of the tab pager, a cell by user id, and a view by text or type. Others replay
 * a filter or profile screen the grid started and hand its result back. The shared session state
 * is reset before every test.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.binding.FilterFragmentBinding;
import base.BaseFilterActivity;
import com.selvevan.grizzly.activity.SavedFiltersActivity;
import com.selvevan.grizzly.activity.filter.discover.DiscoverFilterActivity;
import java.util.function.Predicate;
import org.robolectric.shadows.ShadowActivity;
import profile.ProfileCache;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.binding.NearbyFragmentBinding;
import app.binding.TabbedPagerBinding;
import app.chat.gallery.EncounterItem;
import app.chat.gallery.GridFragment;
import app.chat.gallery.RefreshGridFragment;
import app.chat.gallery.RefreshListFragment;
import app.chat.gallery.RefreshableFragment;
import app.chat.gallery.TabbedPagerFragment;
import app.chat.gallery.VisitorsHostFragment;
import app.encounter.EncounterUserViewModel;
import app.model.FilterItemViewModel;
import app.model.FilterType2;
import app.model.GridItem;
import app.model.MyProfileItem;
import cache.EncounterRepository;
import fragment.ProfileFragment;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ProfileJobsTest;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.adapter.GridAdapter;
import com.selvevan.grizzly.activity.filter.nearby.NearbyFilterActivity;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;
import com.selvevan.grizzly.view.StatefulLayout;
import java.util.List;
import java.util.function.BooleanSupplier;
import location.AppContainer;
import location.AppLockSettings;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;
import testing.Screens;

/** J11-J15, J18: the grid tabs, discover, the filter screen from both grids with saved filters, and the visitors and favorites tabs, from MainActivity to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class GridJobsTest {

    /** As in a fresh start: no nearby grid or filter kept from an earlier test's user. */
    @Before
    public void freshGrid() {
        // Dropping the cached encounters and restoring the default filter keeps one test's users
        // and filter choices out of the next.
        EncounterRepository.release();
        AppContainer.getInstance().getSessionStore().setDefaultFilter(FilterSettingsEntity.defaults());
    }

    /** MainActivity on the given tab, with the location permission and a fix where the users live. */
    static MainActivity open(MainNavigationEnum tab) {
        Application app = ApplicationProvider.getApplicationContext();
        // by the users these tests look for: the users earlier tests of the JVM leave at 40.7 would fill a first page of 60
        Screens.locationOn(40.701, -74.0);
        // newIntent picks the starting tab, and setup() brings the activity to resumed so its
        // fragments attach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app, tab)).setup().get();
        // Waiting for the bottom navigation makes sure the main layout is in place before any
        // fragment is looked up.
        waitFor(() -> main.findViewById(R.id.bottom_navigation) != null);
        return main;
    }

    /** The grid tab's page for the given tab, after selecting it in the pager. */
    static <T extends Fragment> T page(MainActivity main, GridTabType tab, Class<T> type) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainNavigationEnum.GRID.toString()) != null);
        // The pager is then moved to the tab's index in the session store's list of grid tabs.
        TabbedPagerFragment grid = (TabbedPagerFragment) main.getSupportFragmentManager().findFragmentByTag(MainNavigationEnum.GRID.toString());
        ((TabbedPagerBinding) grid.binding()).pager.setCurrentItem(AppContainer.getInstance().getSessionStore().getGridTabs().indexOf(tab));
        shadowOf(Looper.getMainLooper()).idle();
        // Several pages can be attached at once. Requiring isResumed as well as the type picks the
        // one now selected, and finding none fails the test.
        for (Fragment f : grid.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    static EncounterItem cell(List<GridItem> items, long userId) {
        for (GridItem item : items) {
            // Only EncounterItem cells carry a user, so other items such as the own-profile cell
            // are skipped. Returns null when the user isn't listed.
            if (item instanceof EncounterItem && ((EncounterItem) item).getItem().get().getId() == userId) return (EncounterItem) item;
        }
        return null;
    }

    static long cells(List<GridItem> items) {
        // Counts user cells only, so a page of 60 users reads 60 whatever else the list holds.
        return items.stream().filter(i -> i instanceof EncounterItem).count();
    }

    static boolean opened(Activity activity, Class<?> type) {
        // Takes started intents off the activity's queue until one matches or the queue is empty.
        // Intents ahead of the match are used up, so the next call starts after it.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return true;
        }
        return false;
    }

    @Test
    public void j11_nearbyGridShowsUsersNearbyAndOpensOne() {
        Backend.signedIn("Grid viewer");
        // This user sits at the same point as the location fix that open sets.
        long near = Backend.newUser("Neighbour", 40.701, -74.0).get("id").getAsLong();
        MainActivity main = open(MainNavigationEnum.GRID);
        RefreshGridFragment page = page(main, GridTabType.NEARBY, RefreshGridFragment.class);
        NearbyGridFragment nearby = page.getViewModel();

        waitFor(() -> cell(nearby.getGridItems(), near) != null);
        RecyclerView grid = ((NearbyFragmentBinding) page.binding()).gridRecycler;
        assertTrue(grid.getAdapter() instanceof GridAdapter);
        int position = nearby.getGridItems().indexOf(cell(nearby.getGridItems(), near));
        // The RecyclerView holds view holders only for laid-out positions, so the cell is scrolled
        // to and the looper idled before its view is looked up.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the cell's real view goes through the adapter's click handling rather than
        // calling the item directly.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(opened(main, UserProfileActivity.class));
    }

    @Test
    public void j12_newUsersTabListsANewcomer() {
        Backend.signedIn("Tab viewer");
        long newcomer = Backend.newUser("Newcomer", 40.7, -74.0).get("id").getAsLong();
        MainActivity main = open(MainNavigationEnum.GRID);
        EncounterGridFragment tab = page(main, GridTabType.NEW, GridFragment.class).getViewModel();

        waitFor(() -> cell(tab.getItems(), newcomer) != null);
        // Here the item's own onClick is called instead of a view click.
        cell(tab.getItems(), newcomer).onClick();
        assertTrue(opened(main, UserProfileActivity.class));
    }

    @Test
    public void j12_hotTabListsAUserOthersFavouritedAndLeavesOutTheUnnoticed() {
        Backend.signedIn("Hot viewer");
        long liked = Backend.newUser("Liked", 40.7, -74.0).get("id").getAsLong();
        JsonObject fan = Backend.newUser("Fan", 40.7, -74.0);
        // The fan marks the liked user as a favourite with the fan's own token. Nobody marks the
        // fan, so the fan must stay off the hot tab.
        Backend.call("PUT", "/users/" + liked + "/favorite", fan.get("access_token").getAsString(), "{\"value\":true}", 204);
        EncounterGridFragment tab = page(open(MainNavigationEnum.GRID), GridTabType.HOT, GridFragment.class).getViewModel();

        waitFor(() -> cell(tab.getItems(), liked) != null);
        assertNull(cell(tab.getItems(), fan.get("id").getAsLong()));
    }

    @Test
    public void j13_discoverShowsOthers() {
        Backend.signedIn("Discoverer");
        long other = Backend.newUser("Stranger", 40.72, -74.0).get("id").getAsLong();
        MainActivity main = open(MainNavigationEnum.GRID);
        DiscoverFragment discover = page(main, GridTabType.DISCOVER, RefreshListFragment.class).getViewModel();

        waitFor(() -> cell(discover.getItems(), other) != null);
    }

    /** The first view under v, depth first, that passes the test. */
    static View first(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    static View text(View root, int text) {
        // Matches only shown TextViews whose text equals the resource string exactly, so a hidden
        // view with the same label is never chosen.
        return first(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(root.getContext().getString(text)));
    }

    /** A finger's tap at the given fraction of the view's width. */
    static void tap(View view, float at) {
        long now = SystemClock.uptimeMillis();
        // x is the fraction of the width, so 0.3 on a 1000-pixel bar lands at 300. y is always the
        // vertical middle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * at, view.getHeight() / 2f, 0));
        // The up event 50 ms after the down, at the same point, completes the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() * at, view.getHeight() / 2f, 0));
    }

    /** The filter screen the grid opened, as a user: the lowest age slid up a third of the bar, online only, OK; its result goes back to the grid. */
    static void filterOnTheScreen(MainActivity main, Class<? extends Activity> screen) {
        // The grid may have started other screens first. They are skipped until the intent for the
        // wanted filter screen comes up.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        while (!opened.intent.getComponent().getClassName().equals(screen.getName())) opened = shadowOf(main).getNextStartedActivityForResult();
        Activity filters = Robolectric.buildActivity(screen, opened.intent).setup().get();
        FilterFragmentBinding form = ((BaseFilterActivity<?>) filters).getBinding();
        tap(form.ageRange, 0.3f);
        text(form.getRoot(), R.string.js_filters_type_online).performClick();
        form.applyButton.performClick();
        // Applying must finish the filter screen. Its result code and intent are then delivered to
        // MainActivity by hand, which is what makes the grid reload.
        assertTrue(filters.isFinishing());
        shadowOf(main).receiveResult(opened.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    /** Three users nearby: one in the ages the filter screen leaves (born 1980) and online, one too young, one offline. */
    static long[] inRangeTooYoungOffline() {
        // The in-range user keeps the Backend's default birth year, while the young one gets a
        // 2000 birthday through bornIn2000.
        long inRange = Backend.newUser("In range", 40.701, -74.0).get("id").getAsLong(), young = bornIn2000(40.701);
        JsonObject offline = Backend.newUser("Offline", 40.701, -74.0);
        // Called with the offline user's own token. The tests rely on this call to leave that user
        // out of an online-only filter.
        Backend.call("POST", "/account/activity", offline.get("access_token").getAsString(), null, 204);
        return new long[]{inRange, young, offline.get("id").getAsLong()};
    }

    @Test
    public void j14_theFilterScreenFromTheGridIconNarrowsTheNearbyGrid() {
        Backend.signedIn("Filterer");
        long[] users = inRangeTooYoungOffline();
        MainActivity main = open(MainNavigationEnum.GRID);
        RefreshGridFragment page = page(main, GridTabType.NEARBY, RefreshGridFragment.class);
        NearbyGridFragment nearby = page.getViewModel();
        // Both users the filter should remove must be listed first, or their absence afterwards
        // would prove nothing.
        waitFor(() -> cell(nearby.getGridItems(), users[1]) != null && cell(nearby.getGridItems(), users[2]) != null);

        // The first ImageView on the page, searched depth first, is used as the filter icon.
        first(page.getView(), v -> v instanceof ImageView).performClick();
        filterOnTheScreen(main, NearbyFilterActivity.class);
        waitFor(() -> cell(nearby.getGridItems(), users[1]) == null && cell(nearby.getGridItems(), users[2]) == null);
        // The in-range online user must still be there, so an emptied grid doesn't pass as
        // filtered.
        assertTrue(cell(nearby.getGridItems(), users[0]) != null);
    }

    @Test
    public void j14_moreFiltersOnTheDiscoverTabNarrowsDiscover() {
        Backend.signedIn("Discover filterer");
        long[] users = inRangeTooYoungOffline();
        MainActivity main = open(MainNavigationEnum.GRID);
        RefreshListFragment page = page(main, GridTabType.DISCOVER, RefreshListFragment.class);
        DiscoverFragment discover = page.getViewModel();
        // discover lists the most recently seen first: the offline user may be past its first page
        waitFor(() -> cell(discover.getItems(), users[1]) != null);

        ((View) text(page.getView(), R.string.js_filters_more).getParent()).performClick(); // the chip around its label
        filterOnTheScreen(main, DiscoverFilterActivity.class);
        waitFor(() -> cell(discover.getItems(), users[1]) == null && cell(discover.getItems(), users[2]) == null);
        assertTrue(cell(discover.getItems(), users[0]) != null);
    }

    @Test
    public void j14_aFilterSavedByNameIsChosenAgainFromSavedFilters() {
        Backend.signedIn("Saver");
        // Premium is set on the session before the screen is built, so the screen starts as it
        // would for a premium user.
        AppContainer.getInstance().getSessionStore().setPremium(true);
        NearbyFilterActivity filters = Robolectric.buildActivity(NearbyFilterActivity.class).setup().get();
        View form = filters.getBinding().getRoot();
        text(form, R.string.js_filters_type_online).performClick();
        text(form, R.string.filter_title_preset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) first(name.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Online men");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the saved filter reaches the profile cache's filter list.
        waitFor(() -> !ProfileCache.instance.get().getFilters().isEmpty());

        text(form, R.string.js_filters_type_online).performClick();
        // Online-only is untoggled and shown off, so the later true value can only come from the
        // saved filter.
        assertFalse(AppContainer.getInstance().getSessionStore().getDefaultFilter().isShowOnlyActive());
        text(form, R.string.filter_saved).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(filters).getNextStartedActivityForResult();
        SavedFiltersActivity saved = Robolectric.buildActivity(SavedFiltersActivity.class, opened.intent).setup().get();
        ((View) first(saved.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Online men")).getParent()).performClick();
        // The saved-filters result goes back to the filter screen, which has to apply it to the
        // session's default filter.
        shadowOf(filters).receiveResult(opened.intent, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        assertTrue(AppContainer.getInstance().getSessionStore().getDefaultFilter().isShowOnlyActive());
    }

    @Test
    public void freeUsersGetThePremiumScreenForHeightAndWeightOnTheFilterScreen() {
        Backend.signedIn("Free filterer");
        NearbyFilterActivity filters = Robolectric.buildActivity(NearbyFilterActivity.class).setup().get();
        FilterFragmentBinding form = filters.getBinding();
        // For a free user both range bars start disabled, and tapping the "do not care" label
        // leads to PremiumActivity instead.
        assertFalse(form.heightRange.isEnabled() || form.weightRange.isEnabled());
        first(form.getRoot(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(filters.getString(R.string.app_msg_do_not_care))).performClick();
        assertTrue(opened(filters, PremiumActivity.class));
    }

    @Test
    public void j15_visitorsTabListsWhoViewedMe() {
        long me = Backend.signedIn("Visited").get("id").getAsLong();
        String visitor = Backend.newUser("Visitor", 40.7, -74.0).get("access_token").getAsString();
        // The visit is posted with the visitor's token for the signed-in user's id.
        Backend.call("POST", "/users/" + me + "/visit", visitor, null, 204);
        MainActivity main = open(MainNavigationEnum.VISITORS);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainNavigationEnum.VISITORS.toString()) != null);
        VisitorsFragment visitors = ((VisitorsHostFragment) main.getSupportFragmentManager().findFragmentByTag(MainNavigationEnum.VISITORS.toString())).getViewModel();

        waitFor(() -> !visitors.getItems().isEmpty());
        // The only visitor created here must be the first entry, and the display name identifies
        // it.
        EncounterUserEntity first = ((EncounterUserViewModel) visitors.getItems().get(0)).getEntity();
        assertEquals("Visitor", first.getDisplayName());
    }

    @Test
    public void theOwnCellCountsAVisitorWhoLooksTwiceAsOneNewVisitor() {
        long me = Backend.signedIn("Looked at").get("id").getAsLong();
        String visitor = Backend.newUser("Looker", 40.7, -74.0).get("access_token").getAsString();
        // Two visits by the same user. The own cell's new count must be 1, not 2.
        for (int i = 0; i < 2; i++) Backend.call("POST", "/users/" + me + "/visit", visitor, null, 204);
        NearbyGridFragment nearby = page(open(MainNavigationEnum.GRID), GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();

        waitFor(() -> nearby.getGridItems().stream().anyMatch(i -> i instanceof MyProfileItem && ((MyProfileItem) i).getNewCount().get() > 0));
        // A positive count is awaited first and 1 is asserted after, so a slow update isn't
        // mistaken for a wrong count.
        assertTrue(nearby.getGridItems().stream().anyMatch(i -> i instanceof MyProfileItem && ((MyProfileItem) i).getNewCount().get() == 1));
    }

    @Test
    public void j18_favoriteFromTheFirstProfileOpenedIsListedInTheFavoritesTabUntilUnfavorited() {
        String token = Backend.signedIn("Fan").get("access_token").getAsString();
        long star = Backend.newUser("Star", 40.701, -74.0).get("id").getAsLong();
        MainActivity grid = open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = page(grid, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();
        waitFor(() -> cell(nearby.getGridItems(), star) != null);
        UserProfileActivity profile = profileFromTheGrid(grid, nearby, star);
        View screen = profile.getWindow().getDecorView();

        // a new user's first profile shows its overlay over the controls; ending it brings them back
        waitFor(() -> Screens.shown(screen, profile.getString(R.string.ok)) != null);
        // The favourites control is hidden while the overlay is up, which shows the overlay is
        // really there.
        assertNull(Screens.shown(screen, profile.getString(R.string.tab_favorites)));
        ((View) Screens.shown(screen, profile.getString(R.string.ok)).getParent()).performClick();
        waitFor(() -> Screens.shown(screen, profile.getString(R.string.tab_favorites)) != null);
        View favorite = Screens.shown(screen, profile.getString(R.string.tab_favorites));
        favorite.performClick();
        // Polls the server's favourites list with the fan's token until it contains the star's id.
        waitFor(() -> Backend.call("GET", "/users/favorites?limit=20&offset=0", token, null, 200).toString().contains("\"id\":" + star));

        // The controller is kept so the tab can be paused, stopped and later brought back around
        // the second profile screen.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(ApplicationProvider.getApplicationContext(), MainNavigationEnum.FAVORITES)).setup();
        MainActivity main = tab.get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainNavigationEnum.FAVORITES.toString()) != null);
        EncounterListFragment favorites = ((RefreshableFragment) main.getSupportFragmentManager().findFragmentByTag(MainNavigationEnum.FAVORITES.toString())).getViewModel();
        waitFor(() -> cell(favorites.getItems(), star) != null);

        // opened from the tab and removed there, then back on the tab
        cell(favorites.getItems(), star).onClick();
        // Stopping the tab puts it behind the profile screen, as when the click opens that screen
        // on top.
        tab.pause().stop();
        // Screens.started returns the intent the tab started for the click, and the profile screen
        // is built from it.
        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class, Screens.started(main)).setup().get();
        waitFor(() -> Screens.shown(again.getWindow().getDecorView(), again.getString(R.string.tab_favorites)) != null);
        Screens.shown(again.getWindow().getDecorView(), again.getString(R.string.tab_favorites)).performClick();
        waitFor(() -> !Backend.call("GET", "/users/favorites?limit=20&offset=0", token, null, 200).toString().contains("\"id\":" + star));
        shadowOf(Looper.getMainLooper()).idle();
        again.finish();
        // The tab is brought back to the front and its list is read right away, with no wait.
        tab.restart().start().resume();
        assertNull(cell(favorites.getItems(), star));
    }

    @Test
    public void j17_aNoteWrittenOnAProfileFromTheGridShowsThereAndWhenItIsOpenedAgain() {
        String token = Backend.signedIn("Note taker").get("access_token").getAsString();
        AppContainer.getInstance().getSessionStore().setPremium(true);
        long other = Backend.newUser("Noted", 40.701, -74.0).get("id").getAsLong();
        AppContainer.getInstance().getPreferences().setProfileTutorialShown(true); // a profile seen before
        MainActivity grid = open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = page(grid, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();
        waitFor(() -> cell(nearby.getGridItems(), other) != null);
        UserProfileActivity profile = writeNote(profileFromTheGrid(grid, nearby, other), "met at the gym");
        // The note is checked on the server first, then on the open screen.
        waitFor(() -> Backend.call("GET", "/users/" + other, token, null, 200).toString().contains("met at the gym"));
        waitFor(() -> Screens.shown(profile.getWindow().getDecorView(), "met at the gym") != null);

        // back on the grid and the same profile again; there the note is deleted, and gone when opened once more
        profile.finish();
        UserProfileActivity again = profileFromTheGrid(grid, nearby, other);
        waitFor(() -> Screens.shown(again.getWindow().getDecorView(), "met at the gym") != null);
        writeNote(again, "");
        waitFor(() -> !Backend.call("GET", "/users/" + other, token, null, 200).toString().contains("met at the gym"));
        waitFor(() -> Screens.shown(again.getWindow().getDecorView(), "met at the gym") == null); // the answer has come back
        again.finish();
        UserProfileActivity third = profileFromTheGrid(grid, nearby, other);
        // The note row's label is awaited so the screen has loaded before the note's absence is
        // checked.
        waitFor(() -> Screens.shown(third.getWindow().getDecorView(), third.getString(R.string.profile_note)) != null);
        assertNull(Screens.shown(third.getWindow().getDecorView(), "met at the gym"));
    }

    /** Writes the text in the profile's note dialog and saves it (an empty one deletes the note). */
    private static UserProfileActivity writeNote(UserProfileActivity profile, String note) {
        View root = profile.getWindow().getDecorView();
        waitFor(() -> Screens.shown(root, profile.getString(R.string.profile_note)) != null);
        Screens.shown(root, profile.getString(R.string.profile_note)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) first(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(note);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return profile;
    }

    private static UserProfileActivity profileFromTheGrid(MainActivity grid, NearbyGridFragment nearby, long userId) {
        // The cell's onClick starts the profile from the grid activity, and any other intents
        // ahead of it are skipped.
        cell(nearby.getGridItems(), userId).onClick();
        Intent opened = Screens.started(grid);
        while (!opened.getComponent().getClassName().equals(UserProfileActivity.class.getName())) opened = Screens.started(grid);
        return Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
    }

    @Test
    public void aUserBlockedFromHisProfileLeavesTheNearbyGrid() {
        Backend.signedIn("Blocker");
        long pest = Backend.newUser("Pest", 40.701, -74.0).get("id").getAsLong();
        NearbyGridFragment nearby = page(open(MainNavigationEnum.GRID), GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();
        waitFor(() -> cell(nearby.getGridItems(), pest) != null);

        UserProfileActivity profile = ProfileJobsTest.openProfile(pest);
        // Blocking is started on the profile fragment's view model. The positive button of its
        // confirmation dialog then completes it.
        ProfileJobsTest.fragment(profile, ProfileFragment.class).getViewModel().confirmBlockUser();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The grid opened before the block must drop the user without being reopened.
        waitFor(() -> cell(nearby.getGridItems(), pest) == null);
    }

    @Test
    public void freeUsersGetThePremiumScreenPastTheFreeCellsAndForPremiumChips() {
        Backend.signedIn("Free user");
        long near = Backend.newUser("Far cell", 40.701, -74.0).get("id").getAsLong();
        MainActivity main = open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = page(main, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();
        waitFor(() -> cell(nearby.getGridItems(), near) != null);
        EncounterUserEntity user = cell(nearby.getGridItems(), near).getItem().get();

        // The second argument is the cell's position. 200 opens PremiumActivity and 199 opens the
        // profile, so a free user reaches profiles only at positions 0 to 199.
        nearby.onEncounterClicked(user, 200);
        assertTrue(opened(main, PremiumActivity.class));
        nearby.onEncounterClicked(user, 199);
        assertTrue(opened(main, UserProfileActivity.class));

        // the "new only" chip is premium: it opens the premium screen and leaves the filter as it was
        for (GridItem chip : nearby.getFilterItems()) {
            // The NEW chip is found by its type among the filter chips and clicked.
            if (((FilterItemViewModel) chip).getType() == FilterType2.NEW) ((FilterItemViewModel) chip).onClick();
        }
        assertTrue(opened(main, PremiumActivity.class));
        // The show-only-new flag must still be false after the click.
        assertFalse(AppContainer.getInstance().getSessionStore().getDefaultFilter().isShowOnlyNew());
    }

    /** The session's nearby filter limited to the given ages (and distance in metres, when not null). */
    static void filter(int minAge, int maxAge, Integer metres) {
        AppLockSettings store = AppContainer.getInstance().getSessionStore();
        FilterSettingsEntity f = store.getDefaultFilter();
        f.setMinAge(minAge);
        f.setMaxAge(maxAge);
        f.setDistance(metres);
        // The same object is read, changed and written back, so the filter fields not set here
        // keep their values.
        store.setDefaultFilter(f);
    }

    static long bornIn2000(double lat) {
        JsonObject user = Backend.newUser("Born 2000", lat, -74.0);
        // The birthday is set with the new user's own token, so the change applies to that user.
        Backend.call("PUT", "/profile/me/birthday", user.get("access_token").getAsString(), "{\"birthday\":\"2000-01-01\"}", 204);
        return user.get("id").getAsLong();
    }

    @Test
    public void nearbyGridLoadsTheNextPageAtItsEnd() {
        Backend.signedIn("Pager");
        // 61 users is one more than the client's page of 60, so a second page must exist.
        for (int i = 0; i < 61; i++) Backend.newUser("Crowd", 40.9, -74.0);
        MainActivity main = open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = page(main, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();
        waitFor(() -> cells(nearby.getGridItems()) > 0);
        assertEquals(60, cells(nearby.getGridItems())); // one page of the client's 60

        nearby.loadMore(); // what the grid's end-of-list listener calls
        // More than 60 cells shows the second page was added to the first rather than replacing
        // it.
        waitFor(() -> cells(nearby.getGridItems()) > 60);
    }

    @Test
    public void nearbyGridLeavesOutUsersOutsideTheChosenAgesAndDistance() {
        Backend.signedIn("Age filterer");
        // farAway is also born in 2000 but placed at 41.2, about 55 km north, beyond the
        // 20000-metre limit set below. Only the distance can remove it.
        long young = bornIn2000(40.701), farAway = bornIn2000(41.2);
        long older = Backend.newUser("Born 1980", 40.701, -74.0).get("id").getAsLong();
        // Ages 20 to 30 within 20000 metres: young passes both, older fails the age, and farAway
        // fails the distance.
        filter(20, 30, 20000);
        MainActivity main = open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = page(main, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();

        waitFor(() -> cell(nearby.getGridItems(), young) != null);
        assertTrue(cell(nearby.getGridItems(), older) == null && cell(nearby.getGridItems(), farAway) == null);
    }

    @Test
    public void nearbyGridShowsNoOneWhenNoOneMatches() {
        Backend.signedIn("Lonely");
        // Ages 90 to 99, which none of the created users has.
        filter(90, 99, null);
        MainActivity main = open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = page(main, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();

        // Waits for loading to end, so a count of 0 means an empty result and not a page still
        // loading.
        waitFor(() -> nearby.getLayoutState().get() != StatefulLayout.State.PROGRESS);
        assertEquals(0, nearby.getEncounterCount().get());
    }
}
