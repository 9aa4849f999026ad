/*
 * Robolectric tests of the ways into the app: the start with or without a session, welcome, sign
 * in, password reset, sign-up by form or Google, and onboarding. A flow is walked screen by
 * screen: each activity is built from the intent that the previous one started, read with started,
 * and results are fed back with receiveResult. The test Backend plays the server, and AppContainer
 * holds the session and settings that the asserts read. waitFor polls until asynchronous calls
 * land, so each assert runs against a settled state.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.locationOn;
import static testing.Screens.started;
import static testing.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.auth.about_me.AboutMeActivity;
import com.selvevan.grizzly.auth.input_date_of_birth.InputDateOfBirthActivity;
import com.selvevan.grizzly.auth.input_first_name.InputFirstNameActivity;
import com.selvevan.grizzly.auth.input_password.InputPasswordActivity;
import com.selvevan.grizzly.auth.input_role.InputRoleActivity;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.GridTabType;
import java.util.GregorianCalendar;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import profile.ProfileCache;
import testing.Backend;

/** J1-J7: the app's start and the ways in (welcome, sign in, reset, sign up, onboarding). */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    @Test
    public void j1_startLoadsSettingsAndProfileThenShowsTabs() {
        Backend.signedIn("Ann");
        locationOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom navigation appears only after the start-up loads finish, so waiting for it
        // orders the asserts after them.
        waitFor(() -> main.findViewById(R.id.bottom_navigation) != null);
        // the server's tab list (with "discover") replaced the default one
        assertTrue(AppContainer.getInstance().getSettings().getGridTabs().contains(GridTabType.DISCOVER));
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void j1_locationRefusedAsksForTheAppSettingsThenShowsTabs() {
        Backend.signedIn("Ann");
        locationOn();
        Application app = ApplicationProvider.getApplicationContext();
        // With both location permissions denied, the activity has to ask, and the first intent it
        // starts is the system permission request.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user refuses the system's question
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(main).getAction());
        main.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.message_location), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button settings = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.location_settings), settings.getText().toString());
        settings.performClick();
        Intent details = started(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // back from the settings with the permission given
        locationOn();
        // Location is turned on before the result arrives, so the re-check after a return from
        // settings finds it granted, even with RESULT_CANCELED.
        shadowOf(main).receiveResult(details, Activity.RESULT_CANCELED, null);
        waitFor(() -> main.findViewById(R.id.bottom_navigation) != null);
    }

    @Test
    public void startWithoutSessionOpensWelcome() {
        // Without a stored session, the main screen hands over to WelcomeActivity and finishes
        // itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
    @Test
    public void j3_logInWithEmailStoresSessionAndReturnsResult() {
        JsonObject user = Backend.newUser("Bob", 40.7, -74.0);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.newIntentWithEmail(ApplicationProvider.getApplicationContext(), user.get("email").getAsString())).setup().get();
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The session must store the server's id for this user; the call below then proves that
        // the stored token is accepted.
        assertEquals(user.get("id").getAsLong(), AppContainer.getInstance().getSessionStore().getUserId());
        // the stored token is one the server accepts
        Backend.call("GET", "/profile/me", AppContainer.getInstance().getSessionStore().accessToken(), null, 200);
    }

    @Test
    public void logInWithWrongPasswordKeepsTheScreenAndNoSession() {
        JsonObject user = Backend.newUser("Cy", 40.7, -74.0);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.newIntentWithEmail(ApplicationProvider.getApplicationContext(), user.get("email").getAsString())).setup().get();
        ((EditText) login.findViewById(R.id.loginPassword)).setText("wrong");
        login.findViewById(R.id.loginButton).performClick();
        // The wait ends once the sign_in call is over and a fragment has been added, so the screen
        // has reacted to the refusal before the checks.
        waitFor(() -> !login.getViewModel().getCallHost().isRunning("sign_in") && !login.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(login.isFinishing());
        assertFalse(AppContainer.getInstance().isLoggedIn());
    }

    @Test
    public void j4_passwordResetAsksTheServerAndCloses() {
        JsonObject user = Backend.newUser("Di", 40.7, -74.0);
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        reset.getViewModel().getRequest().setEmail(user.get("email").getAsString());
        reset.getViewModel().onResetClicked();
        // The screen finishes only after the server has taken the reset request, so waiting for
        // that is the whole check.
        waitFor(reset::isFinishing);
    }
    @Test
    public void j2_welcomeLogInThenResultOpensMain() {
        locationOn();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The secondary button then the primary one must lead to LogInActivity.
        welcome.getBinding().secondaryButton.performClick();
        welcome.getBinding().primaryButton.performClick();
        Intent login = started(welcome);
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // With has_photo true and is_unverified false, the result goes straight to MainActivity,
        // unlike j7, whose user has no photo.
        shadowOf(welcome).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("has_photo", true).putExtra("is_unverified", false));
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
    }
    /** The three steps of the sign-up form, filled in and sent. */
    private static SignUpActivity signUp(String email) {
        // Three taps on the next button move through the form: name, password, email and birthday
        // first, then gender, then the about text, which sends it.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.firstInput)).setText("Fay");
        ((EditText) signUp.findViewById(R.id.passwordInput)).setText("secret");
        ((EditText) signUp.findViewById(R.id.emailInput)).setText(email);
        // Calendar months count from 0, so month 5 is June; the birthday is 1 June 1985, well over
        // 18.
        signUp.getViewModel().getSignUpData().setBirthday(new GregorianCalendar(1985, 5, 1).getTime());
        signUp.findViewById(R.id.nextButton).performClick();
        ((RadioButton) signUp.findViewById(R.id.activity_signup_man_radioButton)).setChecked(true);
        signUp.findViewById(R.id.nextButton).performClick();
        ((EditText) signUp.findViewById(R.id.aboutInput)).setText("Hello");
        signUp.findViewById(R.id.nextButton).performClick();
        return signUp;
    }

    @Test
    public void j5_signUpFormCreatesTheAccount() {
        // nanoTime makes the email new on every run, so the server never rejects it as taken.
        String email = "fay." + System.nanoTime() + "@mail.test";
        signUp(email);
        waitFor(() -> AppContainer.getInstance().isLoggedIn());
        JsonObject me = Backend.call("GET", "/profile/me", AppContainer.getInstance().getSessionStore().accessToken(), null, 200).getAsJsonObject();
        assertEquals(email, me.get("email").getAsString());
        // The man radio button chosen in the form must reach the server as type "DADDY".
        assertEquals("DADDY", me.get("type").getAsString());
    }
    @Test
    public void j5_signUpFormTellsATooShortPasswordAndAnUnderAgeBirthday() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.firstInput)).setText("Hal");
        ((EditText) signUp.findViewById(R.id.passwordInput)).setText("ab");
        ((EditText) signUp.findViewById(R.id.emailInput)).setText("hal." + System.nanoTime() + "@mail.test");
        signUp.getViewModel().getSignUpData().setBirthday(new GregorianCalendar(1991, 5, 1).getTime());
        // A two-character password must be refused with a toast whose text mentions "3
        // characters".
        signUp.findViewById(R.id.nextButton).performClick();
        assertEquals(signUp.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("3 characters"));
        ((EditText) signUp.findViewById(R.id.passwordInput)).setText("secret");
        // A 2012 birthday makes the user under 18, so the form refuses it and stays at step 0.
        signUp.getViewModel().getSignUpData().setBirthday(new GregorianCalendar(2012, 5, 1).getTime());
        signUp.findViewById(R.id.nextButton).performClick();
        assertEquals(signUp.getString(R.string.register_error_user_must_older_18), ShadowToast.getTextOfLatestToast());
        assertEquals(0, signUp.getViewModel().getStep().get());
    }

    @Test
    public void signUpWithATakenEmailShowsTheErrorAndStartsNoSession() {
        // Reusing an existing user's email must end in an error dialog, with no session and the
        // screen still open.
        SignUpActivity signUp = signUp(Backend.newUser("Gus", 40.7, -74.0).get("email").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppContainer.getInstance().isLoggedIn());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void j7_logInWithoutAPhotoThenOnboardingAsksForLocationAndAPhotoThenOpensMain() {
        JsonObject user = Backend.newUser("Gus", 40.7, -74.0);
        // With no session, the main screen's started intent opens the welcome screen, so the flow
        // starts as it would on a device.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, started(launcher)).setup().get();
        welcome.getBinding().secondaryButton.performClick();
        welcome.getBinding().primaryButton.performClick();
        Intent logIn = started(welcome);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, logIn).setup().get();
        ((EditText) login.findViewById(R.id.loginEmail)).setText(user.get("email").getAsString());
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
        // a slow network: the profile that the new session loads arrives only after the photo page opened
        waitFor(() -> ProfileCache.currentProfile() != null);
        // The profile loaded by the new session is cleared, so the photo page must cope with it
        // arriving late.
        ProfileCache.clear();
        // The login's own result code and intent are passed back to welcome, which then starts
        // onboarding.
        shadowOf(welcome).receiveResult(logIn, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, started(welcome)).setup().get();

        // the location page: the user turns location on and goes on
        waitFor(() -> onboarding.getSupportFragmentManager().findFragmentByTag("PermissionFragment") != null);
        locationOn();
        // The first Button on the permission page moves on once location is on.
        first(onboarding.getSupportFragmentManager().findFragmentByTag("PermissionFragment").getView(), Button.class).performClick();
        // the photo page, over the profile loaded after the sign-in; "Not now" goes on
        waitFor(() -> onboarding.getSupportFragmentManager().findFragmentByTag("ClickableTextFragment") != null
                && onboarding.getSupportFragmentManager().findFragmentByTag("ClickableTextFragment").isResumed());
        // performClick returns true only when a click listener handled the tap.
        assertTrue(withText(onboarding.getWindow().getDecorView(), onboarding.getString(R.string.not_now)).performClick());
        assertEquals(MainActivity.class.getName(), started(onboarding).getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    /** The view showing the given text in a screen, depth first. */
    private static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches; the first
        // match in depth-first order wins, and null comes back when none is found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of the given type in a screen, depth first. */
    private static <T extends View> T first(View view, Class<T> type) {
        // The root view itself counts, so a root of the given type is returned without searching
        // its children.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void j6_googleSignUpAsksForTheMissingValuesStepByStepThenCreatesTheAccount() {
        locationOn();
        JsonObject me = googleSignUp("Teddy", "Bear from the woods");
        assertEquals("Teddy", me.get("name").getAsString());
        assertEquals("Bear from the woods", me.get("about").getAsString());
        // the next sign-up on this device, after a sign-out, keeps nothing of the first one's steps
        Application app = ApplicationProvider.getApplicationContext();
        // Signing out must send the app back to WelcomeActivity before the second sign-up starts.
        AppContainer.getInstance().logout(app);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With no about text typed, the new account's about must be absent, JSON null or empty,
        // which shows that nothing carried over from the first sign-up.
        me = googleSignUp("Ulf", null);
        assertEquals("Ulf", me.get("name").getAsString());
        assertTrue(!me.has("about") || me.get("about").isJsonNull() || me.get("about").getAsString().isEmpty());
    }

    /** A Google sign-up from the welcome screen through its steps (no about text when null); the new account as the server has it. */
    private static JsonObject googleSignUp(String firstName, String aboutText) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the device has an id (the push token can't be had here)
        android.provider.Settings.Secure.putString(welcome.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-6");
        // the token Google sign-in hands to the connect (onGoogleClicked); the server does not know it yet
        String google = "google-" + System.nanoTime();
        // The new Google token goes into startFacebookConnect with the arguments as given; since
        // the server does not know it, the first step started must be InputFirstNameActivity.
        welcome.getViewModel().startFacebookConnect(google, null, null, null, null, true);
        Intent step = started(welcome);
        assertEquals(InputFirstNameActivity.class.getName(), step.getComponent().getClassName());

        InputFirstNameActivity name = Robolectric.buildActivity(InputFirstNameActivity.class, step).setup().get();
        first(name.getWindow().getDecorView(), EditText.class).setText(firstName);
        first(name.getWindow().getDecorView(), MaterialButton.class).performClick();
        InputPasswordActivity password = Robolectric.buildActivity(InputPasswordActivity.class, started(name)).setup().get();
        password.getBinding().passwordEdit.setText("secret");
        password.getBinding().submitButton.performClick();
        InputDateOfBirthActivity birthday = Robolectric.buildActivity(InputDateOfBirthActivity.class, started(password)).setup().get();
        // DatePicker months count from 0, so month 4 makes the birthday 20 May 1980.
        birthday.getBinding().datePicker.updateDate(1980, 4, 20);
        first(birthday.getWindow().getDecorView(), MaterialButton.class).performClick();
        InputRoleActivity role = Robolectric.buildActivity(InputRoleActivity.class, started(birthday)).setup().get();
        // no role picked yet: the button does not go on
        MaterialButton next = first(role.getWindow().getDecorView(), MaterialButton.class);
        // The next button stays disabled until a role is picked; idling the looper afterwards lets
        // the enabled state catch up.
        assertFalse(next.isEnabled());
        role.findViewById(R.id.radio_hunter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        next.performClick();
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, started(role)).setup().get();
        if (aboutText != null) first(about.getWindow().getDecorView(), EditText.class).setText(aboutText);
        about.getBinding().button.performClick();

        // The about step hands back to a WelcomeActivity, which finishes the connect; once the
        // session exists, it must start onboarding.
        WelcomeActivity connect = Robolectric.buildActivity(WelcomeActivity.class, started(about)).setup().get();
        waitFor(() -> AppContainer.getInstance().isLoggedIn());
        assertEquals(OnboardingActivity.class.getName(), started(connect).getComponent().getClassName());
        return Backend.call("GET", "/profile/me", AppContainer.getInstance().getSessionStore().accessToken(), null, 200).getAsJsonObject();
    }

    @Test
    public void anEmptyFirstNameDoesNotGoOn() {
        InputFirstNameActivity name = Robolectric.buildActivity(InputFirstNameActivity.class).setup().get();
        // A name of only spaces counts as empty, so the button must start no next step.
        first(name.getWindow().getDecorView(), EditText.class).setText("  ");
        first(name.getWindow().getDecorView(), MaterialButton.class).performClick();
        assertNull(shadowOf(name).getNextStartedActivity());
    }
}
