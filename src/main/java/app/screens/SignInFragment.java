/*
 * Runs the sign-in screen. On creation it fetches a device id and requests a location, and
 * LocationCallback then builds a stored-credential entity and calls signIn. Google sign-in sends a
 * googleAuth request, and a successful response from either path saves the session to preferences
 * and routes through routeAfterLogin. Continue, log-in and sign-up actions pass through
 * runWithConfirmation. Log-in and sign-up activities report back through onActivityResultReceived,
 * and each network call is enqueued on the callback host under a tag that isRunning checks.
 */
package app.screens;

import app.binding.SignInBinding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;
import app.api.ApiClient;
import app.api.AuthApi;
import app.attrs.ApiConfig;
import app.auth.GoogleAuth;
import logging.CrashLogger;
import app.dialog.ConfirmDialog;
import errors.ApiError;
import errors.ErrorHandler;
import events.AppEvents;

import com.selvevan.grizzly.activity.LogInActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.OnboardingActivity;
import com.selvevan.grizzly.activity.SignUpActivity;
import com.selvevan.grizzly.auth.input_first_name.InputFirstNameActivity;
import com.selvevan.grizzly.entity.GuestActivityRequest;
import com.selvevan.grizzly.entity.GuestActivityType;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.GoogleAuthRequest;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.DialogUtils;
import location.LocationProvider;
import location.NetworkUtils;
import location.PushTokenProvider;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public class SignInFragment extends BaseFragment<SignInBinding> {

    /**
     * Raised in connectFacebook and lowered in handleFacebookResponse and handleConnectResponse.
     */
    private final ObservableBoolean loadingState = new ObservableBoolean(false);
    /**
     * Stays null until LocationCallback stores an entity, and stays null when no username or
     * password is saved; signIn and runWithConfirmation both branch on it.
     */
    private SignInSEntity signInEntity = null;
    /**
     * Created in onScreenCreated and stopped in onScreenDestroyed.
     */
    LocationProvider locationHelper;
    /**
     * Email from the last startFacebookConnect call; it goes to CrashLogger when the server asks
     * for more values and is cleared on the error paths.
     */
    private String pendingEmail = null;

    /**
     * Goes straight to the main screen only when the account has a photo, location permission is granted
     * and the account is verified. Any other combination goes to onboarding, which receives both
     * flags.
     */
    private void routeAfterLogin(boolean hasPhoto, boolean isVerified) {
        // Example: with a photo and a verified account but no location permission, this still
        // opens onboarding with (true, true).
        if (hasPhoto && BiometricSupport.hasLocationPermissions() && isVerified) {
            openMain();
            return;
        }
        openOnboarding(hasPhoto, isVerified);
    }

    /**
     * Returns null when either credential is missing, so LocationCallback stores null and signIn
     * then skips; otherwise it fills credentials, a device string resource, the device id and both
     * coordinates.
     */
    private SignInSEntity buildSignInEntity(double latitude, double longitude, String deviceId) {
        String username = AppContainer.getInstance().getPreferences().getUsername();
        String password = AppContainer.getInstance().getPreferences().getPassword();
        if (password == null || username == null) return null;
        SignInSEntity signInEntity = new SignInSEntity();
        signInEntity.setUsername(username);
        signInEntity.setPassword(password);
        signInEntity.setmDevice(getHostActivity().getString(2132017492));
        signInEntity.setmDeviceId(deviceId);
        signInEntity.setLatitude(latitude);
        signInEntity.setLongitude(longitude);
        return signInEntity;
    }

    /**
     * Takes the successful googleAuth response from FacebookConnectCallback. A null body clears
     * pendingEmail and shows an error; otherwise the session is saved and a new user is tracked as
     * a sign-up. loadingState is lowered on both branches.
     */
    private void handleFacebookResponse(Response<MembershipEntity> response) {
        MembershipEntity responseBody = response.body();
        AppContainer container = AppContainer.getInstance();
        if (responseBody == null) {
            pendingEmail = null;
            ErrorHandler.showUnknownError(getHostActivity());
        } else {
            container.getPreferences().setAccessToken(responseBody.getAccessToken());
            container.getPreferences().setUserId(responseBody.getId());
            container.getPreferences().setAdmin(responseBody.isAdmin());
            container.getPreferences().setPremium(responseBody.hasPremium());
            container.getPreferences().clearGuestSession();
            container.getPreferences().markLoggedIn();
            try {
                // Metric unless the locale's ISO3 country is USA, e.g. "USA" gives imperial and
                // "DEU" metric; getISO3Country throws MissingResourceException when no code
                // exists, and metric is then kept.
                String iso3Country = Locale.getDefault().getISO3Country();
                container.getPreferences().setMetricUnits(!iso3Country.equalsIgnoreCase("USA"));
            } catch (Exception e) {
                container.getPreferences().setMetricUnits(true);
            }
            if (responseBody.isNewUser()) {
                Analytics.trackSignUp(responseBody.getId());
            } else {
                Analytics.trackSignIn(responseBody.getId());
            }
            AppEvents.INSTANCE.onLogin(getHostContext());
            // routeAfterLogin takes a verified flag, so isUnverified is inverted.
            routeAfterLogin(responseBody.hasPhoto(), !responseBody.isUnverified());
        }
        loadingState.set(false);
    }

    /**
     * Handles SignInCallback successes: it saves the same fields as handleFacebookResponse, always
     * tracks a sign-in and hides the progress dialog before routing; a null body does nothing.
     */
    private void handleSignUpResponse(Response<MembershipEntity> response) {
        MembershipEntity responseBody = response.body();
        AppContainer container = AppContainer.getInstance();
        if (responseBody != null) {
            container.getPreferences().setAccessToken(responseBody.getAccessToken());
            container.getPreferences().setUserId(responseBody.getId());
            container.getPreferences().setAdmin(responseBody.isAdmin());
            container.getPreferences().setPremium(responseBody.hasPremium());
            container.getPreferences().clearGuestSession();
            container.getPreferences().markLoggedIn();
            try {
                String iso3Country = Locale.getDefault().getISO3Country();
                container.getPreferences().setMetricUnits(!iso3Country.equalsIgnoreCase("USA"));
            } catch (Exception e) {
                container.getPreferences().setMetricUnits(true);
            }
            AppEvents.INSTANCE.onLogin(getHostContext());
            Analytics.trackSignIn(responseBody.getId());
            hideProgressDialog();
            routeAfterLogin(responseBody.hasPhoto(), !responseBody.isUnverified());
        }
    }

    /**
     * 9809 is the request code used by startLogIn and 9875 the one used by startSignUp.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9809) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras default to true, so an absent has_photo counts as having a photo
                // while an absent is_unverified counts as unverified.
                boolean hasPhoto = data.getBooleanExtra("has_photo", true);
                routeAfterLogin(hasPhoto, !data.getBooleanExtra("is_unverified", true));
            } else if (resultCode == 122 && data != null && data.getStringExtra("userdata") != null) {
                startSignUpWith(data.getStringExtra("userdata"));
            }
        } else if (requestCode == 9875 && resultCode == Activity.RESULT_OK) {
            // A null intent passes null userdata on, which handleSignInResult then hands to
            // LogInActivity.
            String data2 = null;
            if (data != null) {
                data2 = data.getStringExtra("userdata");
            }
            handleSignInResult(data2);
        }
    }

    /**
     * Action run once runWithConfirmation finds no stored entity or the user declines the
     * stored-credential sign-in.
     */
    private interface ContinueListener {
        void onConfirmed();
    }

    @Override
    public void onScreenDestroyed() {
        super.onScreenDestroyed();
        locationHelper.stop();
    }

    /**
     * Null userdata sends nothing. Only the error branch of EmailCheckCallback acts.
     */
    public void checkAccount(String userdata, String email, String source) {
        if (userdata != null) {
            getCallbackHost().enqueue(ApiClient.getService().checkAccount(userdata), new EmailCheckCallback(getCallbackHost(), email, source), "account_check");
        }
    }

    @Override
    public void onScreenCreated() {
        super.onScreenCreated();
        // Created before the device id fetch, because onLocationReceived needs it when the id
        // arrives.
        locationHelper = new LocationProvider();
        // The chain runs device id, then location, then LocationCallback storing signInEntity and
        // calling signIn, so a stored-credential sign-in can start with no user input.
        PushTokenProvider.getInstance().fetchDeviceId(deviceId ->
                onLocationReceived(deviceId));
        // Both callbacks return null and do nothing, so the outcome of clearing Google credentials
        // is not acted on.
        GoogleAuth.INSTANCE.clearCredentials(
                getHostContext(),
                SignInFragment::onPermissionGranted,
                SignInFragment::onPermissionRefused
        );
    }

    /**
     * Kotlin function types ending in Unit accept Java methods returning Unit, which is why these
     * return null.
     */
    private static Unit onPermissionGranted() {
        return null;
    }

    private static Unit onPermissionRefused() {
        return null;
    }

    public void onContinue() {
    }

    public void onActivityResultReceived(final int requestCode, final int resultCode, final Intent data) {
        // Handling starts activities and dialogs, so it is moved onto the UI thread first.
        runOnUi(() -> handleActivityResult(requestCode, resultCode, data));
    }

    public void startFacebookConnect(String email, String facebookId, Date birthday, TypeEnum gender, String token, boolean chooseName) {
        // Stored before the connectivity check; with no connection only the no-connection dialog
        // shows.
        pendingEmail = email;
        if (NetworkUtils.isConnected(getHostActivity())) {
            PushTokenProvider.getInstance().fetchDeviceId(deviceId ->
                    connectFacebook(email, facebookId, token, gender, birthday, chooseName, deviceId));
        } else {
            DialogUtils.showNoConnectionDialog(getHostActivity());
        }
    }

    private void showProgress() {
        showProgressDialog(2132017840);
    }

    private void connectFacebook(String email, String facebookId, String token, TypeEnum gender, Date birthday, boolean chooseName, String deviceId) {
        // The progress dialog shows even when facebook_connect is already running, but the
        // isRunning check stops a second request from being enqueued.
        runOnUi(this::showProgress);
        if (!getCallbackHost().isRunning("facebook_connect")) {
            loadingState.set(true);
            // Stays metric when the ISO3 lookup throws.
            boolean useMetric = true;
            try {
                useMetric = !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
            } catch (Exception ignored) { }
            GoogleAuthRequest body = GoogleAuthRequest.Companion.getInstance(email, deviceId, facebookId, token, useMetric, gender, birthday);
            Call<MembershipEntity> call = AuthApi.getService().googleAuth(android.os.Build.VERSION.RELEASE, android.os.Build.MANUFACTURER, android.os.Build.MODEL, body);
            // chooseName becomes the callback's requireFirstName.
            getCallbackHost().enqueue(call, new FacebookConnectCallback(getCallbackHost(), chooseName), "facebook_connect");
        }
    }

    public void trackGuestActivity(GuestActivityType type) {
        // GuestActivityCallback does nothing on success, error or failure.
        PushTokenProvider.getInstance().fetchDeviceId(deviceId -> sendGuestActivity(type, deviceId));
    }

    private void sendGuestActivity(GuestActivityType type, String deviceId) {
        Call<Void> call = AuthApi.getService().logGuestActivity(new GuestActivityRequest(deviceId, type, getHostContext()));
        getCallbackHost().enqueue(call, new GuestActivityCallback(getCallbackHost()), "user_activity");
    }

    public void onContinueClicked() {
        runWithConfirmation(this::onContinue);
    }

    public void onGoogleClicked() {
        // On success the Google string goes to connectWithToken; the error callback does nothing.
        GoogleAuth.INSTANCE.signIn(getHostContext(),
                SignInFragment.this::connectWithToken,
                SignInFragment::onPermissionIgnored);
    }

    private Unit connectWithToken(String token) {
        // The string goes in the email position with id, birthday, gender and token null and
        // chooseName true, so a server request for more values opens InputFirstNameActivity.
        startFacebookConnect(token, null, null, null, null, true);
        return null;
    }

    private static Unit onPermissionIgnored(String error) {
        return null;
    }

    public void handleSignInResult(String userData) {
        // Logged before the confirmation dialog, so it is sent even if the user then picks the
        // stored-credential sign-in.
        trackGuestActivity(GuestActivityType.SIGN_IN);
        runWithConfirmation(() -> startLogIn(userData));
    }

    private void startLogIn(String userData) {
        // The result returns through onActivityResultReceived with request code 9809.
        getHostActivity().startActivityForResult(LogInActivity.newIntent(getHostActivity(), userData), 9809);
    }

    public void openTerms() {
        Analytics.trackTermsOfService();
        try {
            // With no app to handle ACTION_VIEW, ActivityNotFoundException is thrown and only
            // printed.
            getHostActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ApiConfig.TERMS_URL)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startSignUpWith(String userData) {
        runWithConfirmation(() -> startSignUp(userData));
    }

    private void startSignUp(String userData) {
        // Returns with 9875; on RESULT_OK its userdata goes to handleSignInResult, which leads on
        // to log-in.
        getHostActivity().startActivityForResult(SignUpActivity.newIntent(getHostActivity(), userData), 9875);
    }

    private void signIn() {
        // Needs a built entity, a connection and no sign_in call in flight; if any of these fails,
        // it returns silently, e.g. with no saved password signInEntity is null and nothing
        // happens.
        if (signInEntity != null && NetworkUtils.isConnected(getHostActivity()) && !getCallbackHost().isRunning("sign_in")) {
            showProgressDialog(2132017840);
            Call<MembershipEntity> call = AuthApi.getService().signIn(android.os.Build.VERSION.RELEASE, android.os.Build.MANUFACTURER, android.os.Build.MODEL, signInEntity);
            getCallbackHost().enqueue(call, new SignInCallback(getCallbackHost()), "sign_in");
        }
    }

    // With stored credentials, first offers to sign in with them instead of continuing.
    private void runWithConfirmation(final ContinueListener listener) {
        // Example: once LocationCallback has stored credentials, tapping Continue shows the
        // dialog; positive calls signIn, negative runs the deferred action.
        if (signInEntity != null) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(getResString(2132018589), getResString(2132018587), getResString(2132018588), getResString(2132017746));
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onPositive() {
                    signIn();
                }

                @Override
                public void onNegative() {
                    listener.onConfirmed();
                }
            });
            // The cast gives access to getSupportFragmentManager; the dialog is tagged with its
            // class name.
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }else {
            listener.onConfirmed();
        }
    }

    public void openPrivacyPolicy() {
        Analytics.trackPrivacyPolicyOpened();
        try {
            getHostActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ApiConfig.PRIVACY_URL)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openMain() {
        getHostActivity().startActivity(MainActivity.newIntent(getHostActivity()));
        // finish closes the host activity once the next one is started.
        getHostActivity().finish();
    }

    private void openOnboarding(boolean hasPhoto, boolean isVerified) {
        getHostActivity().startActivity(OnboardingActivity.newIntent(getHostActivity(), hasPhoto, isVerified));
        getHostActivity().finish();
    }

    private void onLocationReceived(String deviceId) {
        // Each LocationCallback carries this device id into the entity it builds later.
        locationHelper.requestLocation(new LocationCallback(this, deviceId));
    }

    /**
     * Static because it needs no fragment state; every outcome is a no-op.
     */
    private static class GuestActivityCallback extends ApiCallback<Void> {
        public GuestActivityCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
        }

        @Override
        public void onResponse(Call<Void> call, ApiError error) {
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
        }
    }

    /**
     * Inner class so it can reach the fragment's getHostActivity and runOnUi.
     */
    private class EmailCheckCallback extends ApiCallback<Void> {
        private final String email;
        private final String source;

        public EmailCheckCallback(ApiCallbackHost host, String email, String source) {
            super(host);
            this.email = email;
            this.source = source;
        }

        @Override
        public void onResponse(Call<Void> call, final ApiError error) {
            runOnUi(() -> {
                // getBody() is null-checked here, as in FacebookConnectCallback.
                if (error.getBody() != null) {
                    // Shows the account error together with the source and email given to
                    // checkAccount.
                    ErrorHandler.showAccountError(getHostActivity(), error.getBody().getError(), source, email);
                } else {
                    ErrorHandler.showApiError(getHostActivity(), error);
                }
            });
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
        }
    }

    /**
     * Callback for the sign_in call; each outcome moves to the UI thread before touching dialogs.
     */
    private class SignInCallback extends ApiCallback<MembershipEntity> {
        SignInCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onResponse(Call<MembershipEntity> call, final ApiError error) {
            runOnUi(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable t) {
            runOnUi(SignInCallback.this::handleNetworkFailure);
        }

        @Override
        public void onSuccess(final Call<MembershipEntity> call, final Response<MembershipEntity> response) {
            runOnUi(() -> SignInCallback.this.handleSuccessResponse(response));
        }

        private void handleApiError(ApiError error) {
            hideProgressDialog();
            ErrorHandler.showApiError(getHostActivity(), error);
        }

        private void handleNetworkFailure() {
            hideProgressDialog();
            ErrorHandler.showUnknownError(getHostActivity());
        }

        private void handleSuccessResponse(Response<MembershipEntity> response) {
            // Success reuses handleSignUpResponse, which saves the session and tracks a sign-in.
            handleSignUpResponse(response);
        }

    }

    private class FacebookConnectCallback extends ApiCallback<MembershipEntity> {
        /**
         * True for Google sign-in through connectWithToken.
         */
        private final boolean requireFirstName;

        FacebookConnectCallback(ApiCallbackHost host, boolean requireFirstName) {
            super(host);
            this.requireFirstName = requireFirstName;
        }

        @Override
        public void onResponse(Call<MembershipEntity> call, final ApiError error) {
            runOnUi(() -> handleConnectResponse(error));
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable t) {
            runOnUi(() -> handleConnectFailure());
        }

        @Override
        public void onSuccess(final Call<MembershipEntity> call, final Response<MembershipEntity> response) {
                runOnUi(() -> handleSuccessWithToken(response));
        }

        private void handleConnectResponse(ApiError error) {
            hideProgressDialog();
            // Each level of the error body is null-checked before the required values are read.
            ArrayList<String> requiredValues = error.getBody() != null && error.getBody().getError() != null
                    ? error.getBody().getError().getRequiredValues() : null;
            // Example: with requireFirstName true and one required value listed, the first-name
            // screen opens and pendingEmail goes to CrashLogger; with an empty list or
            // requireFirstName false, an API error shows instead.
            if (requireFirstName && requiredValues != null && !requiredValues.isEmpty()) {
                CrashLogger.clearSignUp();
                CrashLogger.INSTANCE.setUserEmail(pendingEmail);
                getHostActivity().startActivity(InputFirstNameActivity.Launcher.createIntent(getHostContext()));
            } else {
                pendingEmail = null;
                hideProgressDialog();
                ErrorHandler.showApiError(getHostActivity(), error);
            }
            loadingState.set(false);
        }

        private void handleConnectFailure() {
            hideProgressDialog();
            pendingEmail = null;
            hideProgressDialog();
            ErrorHandler.showUnknownError(getHostActivity());
        }

        private void handleSuccessWithToken(Response<MembershipEntity> response) {
            // The device id is fetched again and saved to preferences before
            // handleFacebookResponse saves the rest of the session.
            PushTokenProvider.getInstance().fetchDeviceId(deviceId ->{
                AppContainer.getInstance().getPreferences().setDeviceId(deviceId);
                handleFacebookResponse(response);
            });
        }
    }

    /**
     * Package-private so LocationCallback can store the entity; a null entity disables signIn.
     */
    void setSignInEntity(SignInSEntity entity) {
        this.signInEntity = entity;
    }

    /**
     * Package-visible wrapper that lets LocationCallback reach the private builder.
     */
    SignInSEntity buildEntityFromLocation(double lat, double lng, String deviceId) {
        return buildSignInEntity(lat, lng, deviceId);
    }

    /**
     * Package-visible entry to signIn for LocationCallback.
     */
    void triggerSignIn() {
        signIn();
    }
}
