/*
 * Signs the user in with email and password and returns the outcome to the calling activity.
 * onSignInClicked validates the fields. requestLocation then checks connectivity and asks
 * LocationProvider for a position, using 0, 0 when none is available. signInWithLocation fetches a
 * push token, and performSignIn posts the credentials, device id and coordinates together with
 * device details. On success, handleSignInResponse fills the shared session, records the sign-in
 * and finishes the host with RESULT_OK. onCreate can prefill the fields from the launching intent.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.ActivityLogInBinding;

import errors.ApiError;
import errors.ErrorHandler;

import events.AppEvents;
import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.selvevan.grizzly.activity.PasswordResetActivity;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;

import app.api.AuthApi;

import java.util.Locale;

import location.AppContainer;
import location.Analytics;
import location.DialogUtils;
import location.KeyboardUtils;
import location.LocationProvider;
import location.NetworkUtils;
import location.PushTokenProvider;
import location.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SignInPresenter extends BaseFragment<ActivityLogInBinding> {

    /**
     * True only while validateForm accepts the email and password. Read through getButtonEnabled.
     */
    private final ObservableBoolean buttonEnabled = new ObservableBoolean(false);
    /**
     * Created in onCreate and stopped in onDestroy. requestLocation needs it to be set.
     */
    LocationProvider locationProvider;
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    /**
     * The raw "userdata" extra from the launching intent, kept so that getUserData can return it.
     */
    private String userData;

    /**
     * Copies the token, user id, admin, introductory-offer and premium flags into the session
     * before restoreSubscriptionState and restoreConsentShareState run.
     */
    private void handleSignInResponse(Response<MembershipEntity> response) {
        AppContainer appContainer = AppContainer.getInstance();
        appContainer.getSession().setAccessToken(response.body().getAccessToken());
        appContainer.getSession().setUserId(response.body().getId());
        appContainer.getSession().setAdmin(response.body().isAdmin());
        appContainer.getSession().setEligibleForIntroductoryOffer(response.body().isIsElligibleForIntroductoryOffer());
        appContainer.getSession().setPremium(response.body().hasPremium());
        appContainer.getSession().restoreSubscriptionState();
        appContainer.getSession().restoreConsentShareState();

        // getISO3Country throws MissingResourceException when the locale's country has no
        // three-letter code. That case, like any other exception, marks the user as non-US. For
        // en_US the code is "USA" and the flag is false. For de_DE it is "DEU" and the flag is
        // true.
        try {
            appContainer.getSession().setNonUsUser(!Locale.getDefault().getISO3Country().equalsIgnoreCase("USA"));
        } catch (Exception ex) {
            appContainer.getSession().setNonUsUser(true);
        }
        AppEvents.INSTANCE.onSignIn(getAppContext());
        Analytics.trackSignIn(response.body().getId());
        hideLoading();
        // The caller gets has_photo and is_unverified as extras along with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("has_photo", response.body().hasPhoto());
        intent.putExtra("is_unverified", response.body().isUnverified());
        getHostActivity().setResult(Activity.RESULT_OK, intent);
        getHostActivity().finish();
    }

    public ObservableBoolean getButtonEnabled() {
        return buttonEnabled;
    }

    /**
     * Routes every outcome through runOnUi. Errors hide the indicator and show a message, and
     * success hands the response to handleSignInResponse.
     */
    private class SignInCallback extends ApiCallback<MembershipEntity> {
        public SignInCallback(ApiCallbackHost apiCallbackHost) {
            super(apiCallbackHost);
        }

        @Override
        public void onApiError(Call<MembershipEntity> call, final ApiError error) {
            runOnUi(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable t) {
            runOnUi(() -> handleNetworkError());
        }

        @Override
        public void onSuccess(Call<MembershipEntity> call, Response<MembershipEntity> response) {
            runOnUi(() -> handleSuccess(response));
        }

        private void handleApiError(ApiError apiError) {
            hideLoading();
            ErrorHandler.showApiError(getHostActivity(), apiError);
        }

        private void handleNetworkError() {
            hideLoading();
            ErrorHandler.showNetworkError(getHostActivity());
        }

        private void handleSuccess(Response<MembershipEntity> response) {
            handleSignInResponse(response);
        }
    }

    private void showProgress() {
        showLoading(2132017840);
    }

    private void performSignIn(double latitude, double longitude, String requestTag, String deviceId) {
        // Posted with runOnUiThread because this method runs inside the push-token callback.
        getHostActivity().runOnUiThread(() -> showProgress());
        // The device id is stored in the session as well as sent in the request body.
        AppContainer.getInstance().getSession().setDeviceId(deviceId);
        SignInSEntity entity = new SignInSEntity();
        entity.setEmail(email.get());
        entity.setPassword(password.get());
        entity.setmDeviceId(deviceId);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        // The OS release, manufacturer and model are sent alongside the body.
        Call<MembershipEntity> signInApiCall = AuthApi.getService().signIn(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, entity);
        SignInCallback callback = new SignInCallback(getCallHost());
        getCallHost().enqueue(signInApiCall, callback, requestTag);
    }

    private void signInWithLocation(double latitude, double longitude) {
        // Only one request tagged "sign_in" may run at a time. The check happens before the token
        // fetch, so a tap during that fetch is not caught here.
        if (getCallHost().isRunning("sign_in")) {
            return;
        }
        PushTokenProvider.getInstance().fetchToken(deviceId -> performSignIn(latitude, longitude, "sign_in", deviceId));
    }

    private void requestLocation() {
        KeyboardUtils.hideKeyboard(getHostActivity());
        if (!NetworkUtils.isConnected(getHostActivity())) {
            DialogUtils.showNoConnectionDialog(getHostActivity());
        } else {
            // Both outcomes lead to a sign-in attempt, with 0, 0 as the coordinates when no
            // location is available. Any exception thrown while starting the attempt shows a
            // generic error dialog.
            locationProvider.fetchLocation(new LocationProvider.LocationCallback() {
                @Override
                public void onUnavailable(boolean success) {
                    try {
                        signInWithLocation(0, 0);
                    } catch (Exception e) {
                        DialogUtils.showGenericError(getHostActivity());
                    }
                }

                @Override
                public void onLocation(Location location) {
                    try {
                        signInWithLocation(location.getLatitude(), location.getLongitude());
                    } catch (Exception e) {
                        DialogUtils.showGenericError(getHostActivity());
                    }
                }
            });
        }
    }

    public void validateForm() {
        buttonEnabled.set(!StringUtils.isEmpty(email.get()) && Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()
                && !StringUtils.isEmpty(password.get()) && password.get().length() > 2);
    }

    public String getUserData() {
        return userData;
    }

    /**
     * Revalidates first so that buttonEnabled matches the current fields. It then either starts
     * sign-in or shows a toast for the first problem found.
     */
    public void onSignInClicked() {
        validateForm();
        if (buttonEnabled.get()) {
            requestLocation();
        } else if (StringUtils.isEmpty(email.get()) || !Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()) {
            Toast.makeText(getHostActivity(), 2132018798, Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmpty(password.get()) || password.get() != null && password.get().length() < 3) {
            // Reached only when the email is valid, for a password that is empty or shorter than 3
            // characters.
            Toast.makeText(getHostActivity(), 2132018800, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getHostActivity(), 2132018799, Toast.LENGTH_LONG).show();
        }
    }

    public int getVisibility() {
        return View.GONE;
    }

    public void openPasswordReset() {
        getHostActivity().startActivity(PasswordResetActivity.newIntent(getHostActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the provider does not keep reporting after the screen is
        // destroyed.
        locationProvider.stopUpdates();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationProvider = new LocationProvider();
        // When "userdata" is present and non-empty, Gson parses it as a SignUpBEntity, and its
        // email and password prefill the fields.
        userData = getHostActivity().getIntent().getStringExtra("userdata");
        String email1 = getHostActivity().getIntent().getStringExtra("email");
        if (userData != null && !userData.isEmpty()) {
            SignUpBEntity entity = new com.google.gson.Gson().fromJson(userData, new com.google.gson.reflect.TypeToken<SignUpBEntity>() {
            }.getType());
            email.set(entity.getEmail());
            password.set(entity.getPassword());
        }
        // The "email" extra is applied last, so it overrides any email taken from userdata.
        if (email1 != null) {
            email.set(email1);
        }
    }
}
