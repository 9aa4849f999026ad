/*
 * Exercises the app-lock passcode screens under Robolectric for a signed-in user, with the session
 * store's passcode state reset before each test. The type helper presses keypad buttons digit by
 * digit and then drains the main looper. The later helper advances the looper's clock, so timed
 * steps such as error reset, background auto-lock and keypad lockout run without real waiting.
 * Tests chain screens by reading the intent each one starts and building the next activity from
 * it. They then assert on the store, or on the view model's step and error fields.
 */
package com.selvevan.grizzly.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import applock.ui.AppLockModeBottomSheet;
import com.selvevan.grizzly.R;
import db.AppLockMode;
import java.time.Duration;
import location.AppContainer;
import location.AppLockSettings;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import passcode.ChangePasscodeViewModel;
import testing.Backend;
import testing.Screens;

/** J39: setting the app-lock passcode from the lock settings, the lock after time in the background, and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {
    /**
     * Indexed by digit value: KEYS[3] is the button for 3, which type relies on.
     */
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
    /**
     * Taken from the AppContainer singleton in signedIn; tests set and check passcode state
     * through it.
     */
    private AppLockSettings store;

    @Before
    public void signedIn() {
        Backend.signedIn("Nia");
        store = AppContainer.getInstance().getSessionStore();
        // Each test starts with no passcode and locking off; the two that need a passcode set it
        // themselves.
        store.setPasscodeEnabled(false);
        store.setPasscode("");
    }

    private static void type(Activity screen, String digits) {
        // c - '0' turns a character into its digit, e.g. '4' - '0' = 4 selects R.id.key4; only the
        // characters 0 to 9 index inside KEYS.
        for (char c : digits.toCharArray()) screen.findViewById(KEYS[c - '0']).performClick();
        // Idling once after all presses lets posted work, such as handling a full entry, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(long millis) {
        try {
            // The 5 ms sleep is real time and always the same; only idleFor uses the millis
            // argument, moving the looper clock and running what falls due.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void j39_passcodeSetInLockSettingsLocksTheAppAfterTheBackground() {
        // Premium is set before ManageAppLockActivity is built; the test then expects tvLock to
        // start ChangePasscodeActivity.
        store.setPremium(true);
        ManageAppLockActivity manage = Robolectric.buildActivity(ManageAppLockActivity.class).setup().get();
        manage.findViewById(R.id.tvLock).performClick();
        Intent next = Screens.started(manage);
        assertEquals(ChangePasscodeActivity.class.getName(), next.getComponent().getClassName());
        ChangePasscodeActivity change = Robolectric.buildActivity(ChangePasscodeActivity.class, next).setup().get();
        // The same code is typed twice, as entry and confirmation; a match stores it and finishes
        // the screen.
        type(change, "1234");
        type(change, "1234");
        waitFor(change::isFinishing);
        assertTrue(store.isPasscodeSet());

        // With IMMEDIATELY, even the short stop below is enough to lock the app on return.
        store.setAutoLockTime(AppLockMode.IMMEDIATELY);
        ActivityController<ManageAppLockActivity> screen = Robolectric.buildActivity(ManageAppLockActivity.class).setup();
        // Pause and stop, then restart, start and resume, replay going to the background and
        // coming back, which is where the lock screen is expected to be started.
        screen.pause().stop();
        later(50);
        screen.restart().start().resume();
        next = Screens.started(screen.get());
        assertEquals(UnlockPasscodeActivity.class.getName(), next.getComponent().getClassName());
        UnlockPasscodeActivity unlock = Robolectric.buildActivity(UnlockPasscodeActivity.class, next).setup().get();
        type(unlock, "1234");
        // The right code finishes the unlock screen at once, with no clock advance.
        assertTrue(unlock.isFinishing());

        // the auto-lock sheet, closed with Done as it opened, keeps the time that it showed checked
        Screens.touch(screen.get().findViewById(R.id.autoLockLayout));
        // The sheet is shown by posted work, so the looper is idled before the sheet is looked up
        // by its fragment tag.
        shadowOf(Looper.getMainLooper()).idle();
        AppLockModeBottomSheet sheet = (AppLockModeBottomSheet) screen.get().getSupportFragmentManager().findFragmentByTag("AutoLockTimeBottomSheet");
        Screens.touch(sheet.getDialog().findViewById(R.id.appLockModeDoneBtn));
        // Closing with Done without picking another time must leave IMMEDIATELY stored.
        assertEquals(AppLockMode.IMMEDIATELY, store.getAutoLockTime());
    }

    @Test
    public void changingThePasscodeAsksForTheOldOneFirst() {
        store.setPasscode("1234");
        store.setPasscodeEnabled(true);
        ChangePasscodeActivity change = Robolectric.buildActivity(ChangePasscodeActivity.class,
                ChangePasscodeActivity.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        ChangePasscodeViewModel steps = change.getScreenViewModel();
        type(change, "9999");
        // A wrong old code keeps the flow on step 0 and raises the error state.
        assertEquals(0, steps.getStep().get());
        assertTrue(steps.getErrorState().get());
        // Advances looper time past the error before the right old code is typed.
        later(1600);
        type(change, "1234");
        // The right old code moves to step 1, entering the new code.
        assertEquals(1, steps.getStep().get());
        type(change, "5678");
        type(change, "5679");
        // The confirmation 5679 does not match 5678; the step reaches 2, yet the stored passcode
        // stays 1234, so nothing is saved on a mismatch.
        assertEquals(2, steps.getStep().get());
        assertEquals("1234", store.getPasscode());
    }

    @Test
    public void thirdWrongPasscodeLocksTheKeypadForTenSeconds() {
        store.setPasscode("1234");
        store.setPasscodeEnabled(true);
        UnlockPasscodeActivity unlock = Robolectric.buildActivity(UnlockPasscodeActivity.class).setup().get();
        // The keypad is reached from a key's root view.
        View keypad = unlock.findViewById(R.id.key1).getRootView().findViewById(R.id.keypad_view);
        for (int i = 0; i < 3; i++) {
            type(unlock, "0000");
            // Each wrong try is followed by 1600 ms of looper time, so the next try is typed once
            // the error has passed.
            later(1600);
        }
        // After three wrong codes the keypad is hidden and the screen stays open; after a further
        // 10_000 ms it shows again.
        assertEquals(View.GONE, keypad.getVisibility());
        assertFalse(unlock.isFinishing());
        later(10_000);
        assertEquals(View.VISIBLE, keypad.getVisibility());
    }
}
