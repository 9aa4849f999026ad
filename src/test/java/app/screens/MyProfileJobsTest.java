/*
 * Drives the app's profile and photo screens under Robolectric, then checks the result through the
 * server's JSON endpoints via Backend, mostly /profile/me. Each test signs in first and uses the
 * returned access token for those direct checks. Shared helpers do the navigation: fragment finds
 * a fragment by type, openSection opens one section of the profile editor, and click and first
 * walk a view tree depth-first. uploadPhoto and fromGallery run the crop screen. Work the screens
 * post to the main looper only runs once the test idles it, so dialogs and fragments are looked up
 * after an idle. The @After step disconnects the sockets that onLogin opened.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selvevan.grizzly.activity.ProfileJobsTest.await;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.locationOn;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditAboutMeActivity;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.activity.UnlockedAlbumsActivity;
import com.selvevan.grizzly.activity.confirm_profile_verification.ConfirmProfileVerificationActivity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.chat.gallery.ActionBarFragment;
import app.chat.gallery.ClickableTextFragment;
import app.chat.gallery.OtherUserFragment;
import app.chat.gallery.ProfileEditFragment;
import app.chat.gallery.SessionFragment;
import app.chat.gallery.TabbedPagerFragment;
import app.event.CountEvent;
import events.AppEvents;
import location.AppContainer;
import realtime.ChatSocketManager;
import realtime.UserSocketManager;
import testing.Backend;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.consent.HeightPickerDialog;
import app.auth.consent.NameInputDialog;
import app.model.MyProfileItem;
import app.chat.gallery.RefreshGridFragment;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.PrivatePhotosActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;
import fragment.ProfileFragment;
import testing.Screens;

/** My profile and photos (J29-J32, J36, J43), from the screens the program opens to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobsTest {

    /**
     * Returns the first fragment in the activity's support manager list that is an instance of
     * type, subclasses included, cast to it. It only looks at fragments that manager holds
     * directly, not child fragments. It returns null when none matches, which lets callers poll
     * for a fragment that has not been added yet.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Every call is a fresh GET with 200 passed as the status argument, so a condition polled
     * through await sees the server's latest state each time.
     */
    static JsonObject me(String token) {
        return Backend.call("GET", "/profile/me", token, null, 200).getAsJsonObject();
    }

    /**
     * setup takes the editor through create, start and resume. Idling the main looper after the
     * view model's section click lets the resulting fragment work run, so callers can look up the
     * section's fragment right away.
     */
    static EditProfileActivity openSection(ProfileSettingsViewModel.ProfileSection section) {
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        fragment(a, ActionBarFragment.class).getViewModel().onSectionClicked(section);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Depth-first search for a view whose text matches exactly. contentEquals compares against any
     * CharSequence, so styled text matches too. The result of performClick is returned, so a
     * matching view that reports false does not end the search: the parent loop goes on to later
     * siblings.
     */
    static boolean click(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (click(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The crop screen the picker opens, with a picked photo: upload. */
    static void uploadPhoto() {
        // A 40 by 30 bitmap filled with one colour gives the crop screen a real image to upload.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        PhotoUploadCropActivity crop = Robolectric.buildActivity(PhotoUploadCropActivity.class, PhotoUploadCropActivity.newIntent(
                ApplicationProvider.getApplicationContext(), photo, false, PhotoSourceEnum.GALLERY)).setup().get();
        crop.findViewById(R.id.uploadButton).performClick();
        // A successful upload finishes the crop activity, so the test waits for that before
        // reading the result code it set.
        await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    static void confirm() {
        // The confirmation dialog is shown through the main looper, so it only exists after this
        // idle. getLatestDialog then returns the most recently shown one.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void j29_editMyNameInThePersonalInfo() {
        // The token is kept for checking the server directly, independent of what the screens
        // show.
        String token = Backend.signedIn("Old Name").get("access_token").getAsString();
        locationOn();
        EditProfileActivity a = openSection(ProfileSettingsViewModel.ProfileSection.PERSONAL_INFO);
        app.binding.EditProfileBinding edit = fragment(a, ProfileEditFragment.class).getBinding();

        // the editor's name field keeps to the name's 20 characters
        edit.nameInput.requestFocus();
        // The text has 27 characters and the expected stored name keeps the first 20:
        // "Bartholomew" is 11, the space makes 12, and "Alexande" brings it to 20. Focus then
        // moves to another field before the wait, so the name is expected to reach the server once
        // the field loses focus.
        edit.nameInput.setText("Bartholomew Alexander Smith");
        edit.aboutInput.requestFocus();

        // Polls the server rather than the field, so the cut to 20 characters is checked where it
        // is stored.
        await(() -> "Bartholomew Alexande".equals(me(token).get("name").getAsString()));

        // the name sheet keeps to the 20 characters its counter counts
        fragment(a, ProfileEditFragment.class).getViewModel().editName();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((NameInputDialog) a.getSupportFragmentManager().findFragmentByTag("EnterNameBottomSheet")).requireView();
        ((EditText) sheet.findViewById(R.id.nameField)).setText("Twenty-nine letters long name");
        // The counter label must be the max-length string formatted with "20", the same limit the
        // save is checked against.
        assertEquals(a.getString(R.string.label_max_length, "20"), ((TextView) sheet.findViewById(R.id.maxCount)).getText().toString());
        sheet.findViewById(R.id.saveName).performClick();
        await(() -> "Twenty-nine letters".equals(me(token).get("name").getAsString()));

        // a height, cleared in its sheet: none is kept
        Backend.call("PUT", "/profile/me/height", token, "{\"height\":180}", 204);
        fragment(a, ProfileEditFragment.class).getViewModel().editHeight();
        shadowOf(Looper.getMainLooper()).idle();
        ((HeightPickerDialog) a.getSupportFragmentManager().findFragmentByTag("HeightPickerBottomSheet")).requireView().findViewById(R.id.plusButton).performClick();
        // Either a missing height key or a JSON null counts as no height.
        await(() -> { JsonObject now = me(token); return !now.has("height") || now.get("height").isJsonNull(); });
    }

    @Test
    public void j29_aboutFromItsEditorShowsOnTheScreen() {
        String token = Backend.signedIn("Writer").get("access_token").getAsString();
        // Opens the session's sockets the way the log-in screens do, and waits for the chat socket
        // before any screen is built.
        AppEvents.INSTANCE.onLogin(ApplicationProvider.getApplicationContext());
        await(ChatSocketManager.INSTANCE::isConnected);
        ActivityController<EditProfileActivity> c = Robolectric.buildActivity(EditProfileActivity.class).setup();
        fragment(c.get(), ActionBarFragment.class).getViewModel().onSectionClicked(ProfileSettingsViewModel.ProfileSection.PERSONAL_INFO);
        shadowOf(Looper.getMainLooper()).idle();
        app.binding.EditProfileBinding edit = fragment(c.get(), ProfileEditFragment.class).getBinding();

        // the editor covers the profile screen, which pauses and stops until the editor hands its text back
        edit.aboutMeRow.performClick();
        // The captured request carries both the intent and its request code. Its intent builds the
        // editor, and the whole request is handed back with the editor's result.
        ShadowActivity.IntentForResult editor = shadowOf(c.get()).getNextStartedActivityForResult();
        // Pausing and stopping here, then restarting and starting before receiveResult and
        // resuming after it, follows Android's order: a result is delivered before onResume.
        c.pause().stop();
        EditAboutMeActivity about = Robolectric.buildActivity(EditAboutMeActivity.class, editor.intent).setup().get();
        ((EditText) about.findViewById(R.id.aboutMeInput)).setText("Bearded and kind");
        about.findViewById(R.id.aboutMeSave).performClick();
        c.restart().start();
        shadowOf(c.get()).receiveResult(editor.intent, shadowOf(about).getResultCode(), shadowOf(about).getResultIntent());
        c.resume();
        // The server must hold the text first; then the editor's field on the profile screen must
        // show it.
        await(() -> me(token).has("about"));
        await(() -> "Bearded and kind".equals(edit.aboutInput.getText().toString()));
    }

    @Test
    public void j29_myCellInTheGridOpensMyProfile() {
        Backend.signedIn("Own Face");
        // Opens the main screen on the grid tab. The helper belongs to GridJobsTest.
        MainActivity main = GridJobsTest.open(MainNavigationEnum.GRID);
        NearbyGridFragment nearby = GridJobsTest.page(main, GridTabType.NEARBY, RefreshGridFragment.class).getViewModel();
        // The user's own cell shows up once the grid has loaded, so the test waits for it among
        // the items.
        await(() -> nearby.getGridItems().stream().anyMatch(i -> i instanceof MyProfileItem));
        nearby.getGridItems().stream().filter(i -> i instanceof MyProfileItem).map(MyProfileItem.class::cast).findFirst().get().onClick();
        Intent opened = Screens.started(main);
        while (!opened.getComponent().getClassName().equals(UserProfileActivity.class.getName())) opened = Screens.started(main);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A visible view pager means the profile screen shows its content and not some other
        // state.
        assertEquals(View.VISIBLE, profile.getBinding().viewPager.getVisibility());
        assertEquals("Own Face", fragment(profile, ProfileFragment.class).getViewModel().encounterUser.get().getDisplayName());
    }

    @After
    public void closeSockets() {
        ChatSocketManager.INSTANCE.disconnect();
        UserSocketManager.INSTANCE.disconnect();
    }

    @Test
    public void j30_uploadAPhotoThenMakeItPrivate() {
        String token = Backend.signedIn("Poser").get("access_token").getAsString();
        // what the log-in screens do once signed in: the sockets open with the session
        AppEvents.INSTANCE.onLogin(ApplicationProvider.getApplicationContext());
        await(ChatSocketManager.INSTANCE::isConnected);
        uploadPhoto();
        // One upload must produce exactly one photo on the server.
        assertEquals(1, me(token).getAsJsonArray("photos").size());

        EditProfileActivity a = openSection(ProfileSettingsViewModel.ProfileSection.PHOTOS);
        ProfilePhotosFragment photos = fragment(a, SessionFragment.class).getViewModel();
        // The first public slot fills once the screen has loaded the photos.
        await(() -> photos.photoSlot1.get() != null);
        // A fresh View that belongs to no layout serves as the menu anchor, since only the popup's
        // items are checked.
        photos.onPhotoClicked(new View(a), photos.photoSlot1.get(), false);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // the items this screen handles, for the main public photo: none of the other photo screens'
        StringBuilder items = new StringBuilder();
        // Visible titles are joined with a trailing ';' each, so two items A and B give "A;B;".
        // Hidden items are skipped, so items kept for other photo screens may sit in the menu as
        // long as they stay invisible.
        for (int i = 0; i < menu.getMenu().size(); i++) if (menu.getMenu().getItem(i).isVisible()) items.append(menu.getMenu().getItem(i).getTitle()).append(';');
        assertEquals(a.getString(R.string.menu_photo_make_private) + ";" + a.getString(R.string.menu_photo_delete) + ";", items.toString());
        // The menu's listener is called directly with the item, standing in for a tap on the shown
        // popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_make_private));
        // The photo's private flag on the server must become true before the screen's state is
        // checked.
        await(() -> me(token).getAsJsonArray("photos").get(0).getAsJsonObject().get("private").getAsBoolean());
        // and the screen shows it among the private photos, out of the public slots
        await(() -> photos.photoSlot1.get() == null && photos.privatePhotos.size() == 1);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the chat sheet's grid shows one row
    public void j30_privatePhotosScreenFromTheChatAddsOneThenDeletesIt() throws Exception {
        String token = Backend.signedIn("Shy").get("access_token").getAsString();
        AppEvents.INSTANCE.onLogin(ApplicationProvider.getApplicationContext());
        await(ChatSocketManager.INSTANCE::isConnected);
        Application app = ApplicationProvider.getApplicationContext();
        // Granting camera and image access up front keeps a permission request from coming between
        // the taps and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        EncounterUserEntity friend = new EncounterUserEntity();
        // The friend is a second user created on the server, and only its id goes into the entity
        // the chat is opened with.
        friend.setId(Backend.newUser("Friend", 40.7, -74.0).get("id").getAsLong());
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(app, friend)).setup();
        ChatActivity chat = chatScreen.get();
        viewmodel.ChatTest.openPhotoSheet(chat);
        // The chat's photo sheet page is found by its tag. The test waits until that fragment has
        // its view, because the tab is read from that view.
        await(() -> chat.getSupportFragmentManager().findFragmentByTag("f1") != null && chat.getSupportFragmentManager().findFragmentByTag("f1").getView() != null);
        View tab = chat.getSupportFragmentManager().findFragmentByTag("f1").getView();
        ((TabLayout) tab.getRootView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The label must be both found and on screen with a visible rect, because the touch that
        // follows lands on its location.
        await(() -> Screens.shown(tab, chat.getString(R.string.private_photos)) != null
                && Screens.shown(tab, chat.getString(R.string.private_photos)).getGlobalVisibleRect(new Rect()));
        Screens.touch(Screens.shown(tab, chat.getString(R.string.private_photos)));
        // The intent the touch started builds the private photos screen.
        PrivatePhotosActivity screen = Robolectric.buildActivity(PrivatePhotosActivity.class, Screens.started(chat)).setup().get();
        PhotosFragment photos = fragment(screen, com.selvevan.grizzly.fragment.PhotosFragment.class).getViewModel();
        RecyclerView grid = screen.findViewById(R.id.list);

        // an empty tile: a photo from the gallery, uploaded as a private one
        tile(grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap is followed by the idle that brings up the policy dialog fromGallery expects
        // first.
        fromGallery(screen);
        // Exactly one photo, and it is private.
        await(() -> me(token).getAsJsonArray("photos").size() == 1 && me(token).getAsJsonArray("photos").get(0).getAsJsonObject().get("private").getAsBoolean());
        await(() -> photos.photoItems.get(0).getPhoto() != null);

        // back in the chat's private tab, which shows one row: a finger on the photo picks it
        chatScreen.pause().resume();
        RecyclerView picks = tab.findViewById(R.id.list);
        // The touch needs one laid-out row with a real height, or it would land on a zero-sized
        // view.
        await(() -> picks.getChildCount() == 1 && picks.getChildAt(0).getHeight() > 0);
        Screens.touch(picks.getChildAt(0));
        // The pick is read from the chat fragment's view model: the first item's selected flag.
        assertTrue(((OtherUserFragment) chat.getSupportFragmentManager().findFragmentByTag("f1")).getViewModel().photoItems.get(0).getSelected().get());

        // its menu's delete, confirmed
        tile(grid).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> me(token).getAsJsonArray("photos").size() == 0);
        // The screen's first item loses its photo once the server list is empty.
        await(() -> photos.photoItems.get(0).getPhoto() == null);

        // a free account's fifth tile is locked: it offers premium
        grid.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.open_premium), ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void j30_theOnboardingPhotoPageAsksForThePhotosThenAddsOne() throws Exception {
        String token = Backend.signedIn("Newbie").get("access_token").getAsString();
        locationOn();
        Application context = ApplicationProvider.getApplicationContext();
        com.selvevan.grizzly.activity.OnboardingActivity onboarding = Robolectric.buildActivity(com.selvevan.grizzly.activity.OnboardingActivity.class,
                com.selvevan.grizzly.activity.OnboardingActivity.newIntent(context, false, false)).setup().get();
        // The onboarding page is added asynchronously, so the test waits until it exists and is
        // resumed.
        await(() -> fragment(onboarding, ClickableTextFragment.class) != null && fragment(onboarding, ClickableTextFragment.class).isResumed());
        ClickableTextFragment page = fragment(onboarding, ClickableTextFragment.class);

        // the first slot asks for the camera and photos; once they are granted the photo's way in follows
        first(page.getView(), android.widget.GridLayout.class).getChildAt(0).performClick();
        // The request code is checked because the test answers the request with that same code
        // below.
        assertEquals(73, shadowOf(onboarding).getLastRequestedPermission().requestCode);
        while (shadowOf(onboarding).peekNextStartedActivity() != null) shadowOf(onboarding).getNextStartedActivity();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Each 0 in the results is PackageManager.PERMISSION_GRANTED, matching the grants made
        // just above.
        onboarding.onRequestPermissionsResult(73, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        fromGallery(onboarding);
        await(() -> me(token).getAsJsonArray("photos").size() == 1);
        // The page's first photo slot fills after the server has the photo.
        await(() -> page.getViewModel().getPhotoSlot1().get() != null);
    }

    /**
     * Preorder search: a view that matches returns before its children are searched. The loop
     * condition also tests for ViewGroup, so a leaf never enters the loop. It returns null when no
     * view in the tree matches.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** After a tap on an empty photo: the photo policy's "not now" (asked once), the gallery, a picked photo, cropped and uploaded. */
    static void fromGallery(Activity screen) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The source choice dialog appears only after the idle. Item 0 of its list is the gallery,
        // the first step this helper takes.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // A real 30 by 40 JPEG in the cache gives the returned Uri readable data.
        File file = new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's intent is answered with RESULT_OK and the file Uri as data, the way a
        // gallery app returns a pick.
        shadowOf(screen).receiveResult(Screens.started(screen), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // The next started intent is the crop screen. Its upload is tapped without waiting, so
        // callers check the server themselves.
        Robolectric.buildActivity(PhotoUploadCropActivity.class, Screens.started(screen)).setup().get().findViewById(R.id.uploadButton).performClick();
    }

    /** The first tile of a photo grid, laid out as the screen shows it. */
    private static View tile(RecyclerView grid) {
        // Measuring with 0, an unspecified spec of size 0, then laying the grid out at 1000 by
        // 2000 pixels gives it bounds so it creates child views. Both run inside await, so they
        // repeat until the adapter's data has arrived.
        await(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 2000);
            return grid.getChildCount() > 0;
        });
        return grid.getChildAt(0);
    }

    @Test
    public void j31_revokeTheAccessIGaveToMyPrivatePhotos() {
        String token = Backend.signedIn("Owner").get("access_token").getAsString();
        // Premium is set in the local session store only.
        AppContainer.getInstance().getSessionStore().setPremium(true);
        long friend = Backend.newUser("Friend", 40.7, -74.0).get("id").getAsLong();
        // Access is granted to the new user first, so the sent list has one entry to revoke.
        Backend.call("PUT", "/users/" + friend + "/private-photo-access", token, "{\"value\":true}", 204);

        UnlockedAlbumsActivity a = Robolectric.buildActivity(UnlockedAlbumsActivity.class,
                UnlockedAlbumsActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        a.findViewById(R.id.revokeAccessButton).performClick();
        confirm();

        // The sent list is read with limit 20 and offset 0, and must end up empty.
        await(() -> Backend.call("GET", "/users/private-photo-access/sent?limit=20&offset=0", token, null, 200)
                .getAsJsonObject().getAsJsonArray("encounters").size() == 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the confirm screen decodes the photo with ImageDecoder
    public void j32_verifyMyProfileWithAPhotoOfTheGesture() throws Exception {
        String token = Backend.signedIn("Real").get("access_token").getAsString();
        ProfileVerificationActivity a = Robolectric.buildActivity(ProfileVerificationActivity.class,
                ProfileVerificationActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        // The screen's image URL must load before the photo button is tapped.
        await(() -> a.getViewModel().imageUrlLiveData.get() != null);
        a.findViewById(R.id.takePhotoButton).performClick();
        // The camera intent is kept: the result for the verification screen is delivered against
        // it later.
        Intent camera = shadowOf(a).getNextStartedActivity();
        // the camera's close mark leaves it
        com.selvevan.grizzly.activity.verification_camera.VerificationCameraActivity cameraScreen =
                Robolectric.buildActivity(com.selvevan.grizzly.activity.verification_camera.VerificationCameraActivity.class, camera).setup().get();
        cameraScreen.findViewById(R.id.exit).performClick();
        // The close mark must finish the camera screen. The photo is handed to the verification
        // screen separately below.
        assertTrue(cameraScreen.isFinishing());

        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "selfie.jpg");
        Bitmap selfie = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            selfie.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's result carries the saved photo's file Uri as a string under the key the
        // verification screen reads.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("key_verification_camera_saved_image", android.net.Uri.fromFile(file).toString()));
        // The confirm screen is started after the result is handled, not right away, so the test
        // waits for it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmProfileVerificationActivity.class.getName(), next.getComponent().getClassName());

        ConfirmProfileVerificationActivity confirm = Robolectric.buildActivity(ConfirmProfileVerificationActivity.class, next).setup().get();
        confirm.getViewModel().onPhotoSelected();
        // After the photo is submitted, the account's verification status on the server must read
        // "waiting".
        await(() -> "waiting".equals(Backend.call("GET", "/account/behavior", token, null, 200).getAsJsonObject()
                .get("photo_verification_status").getAsString()));
    }

    /** The grid's rating prompt once it shows: the premium screen's discount is posted and the prompt is due. */
    static View ratingPrompt() {
        locationOn();
        // Posting the event sticky before the main screen is built means subscribers that register
        // later still receive it.
        EventBus.getDefault().postSticky(new CountEvent(new java.math.BigDecimal("25")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabbed pager fragment is added asynchronously.
        await(() -> fragment(main, TabbedPagerFragment.class) != null);
        View prompt = fragment(main, TabbedPagerFragment.class).getBinding().ratingPrompt;
        await(() -> prompt.getVisibility() == View.VISIBLE);
        return prompt;
    }

    @Test
    public void j36_theRatingPromptSendsMyReview() {
        String token = Backend.signedIn("Rater").get("access_token").getAsString();
        View prompt = ratingPrompt();
        // The button is found by its text in the prompt's view tree, not by id.
        click(prompt, prompt.getContext().getString(R.string.rating_rate));
        await(() -> prompt.getVisibility() == View.GONE);
        // Rating records a positive review in the local settings, and the server's settings must
        // no longer ask for one.
        assertTrue(AppContainer.getInstance().getSettings().isReviewPositive());
        assertEquals(false, Backend.call("POST", "/app/settings", token, "{}", 200).getAsJsonObject().get("shouldReview").getAsBoolean());
        // The sticky event stays on the default bus until removed, so it is cleared here to keep
        // it from later tests.
        EventBus.getDefault().removeStickyEvent(CountEvent.class);
    }

    @Test
    public void j43_requestFeaturingFromTheProfileSettings() {
        String token = Backend.signedIn("Star").get("access_token").getAsString();
        // Uploads a photo before featuring is requested.
        uploadPhoto();
        openSection(ProfileSettingsViewModel.ProfileSection.REQUEST_FEATURING);
        confirm();
        // Featuring must be present and hold a value other than "none".
        await(() -> me(token).has("featuring") && !"none".equals(me(token).get("featuring").getAsString()));
    }
}
