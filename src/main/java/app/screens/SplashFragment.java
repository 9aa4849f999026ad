/*
 * Runs the startup gate. When a profile is already stored, it checks GPS and location permission,
 * gets a location, then fetches the user's profile and the app settings together, and opens the
 * main screen only if both succeed. Each request keeps its own LoadState, and every callback calls
 * navigateWhenReady, which waits until neither request is LOADING and then either starts the main
 * activity or shows a permission dialog. With no stored profile, or when offline at the moment a
 * location arrives, it goes straight to the main activity.
 */
package app.screens;

import app.binding.SplashBinding;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import errors.ApiError;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.entity.AppSettingsResponse;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.AppSettingsEntity;

import location.BiometricSupport;
import location.AppContainer;
import location.NetworkUtils;
import location.DialogUtils;
import location.LoadState;
import location.LocationProvider;

import app.dialog.ConfirmDialog;

import app.api.ApiClient;

import callbacks.ApiCallback;

import profile.ProfileCache;

import retrofit2.Call;
import retrofit2.Response;

public class SplashFragment extends BaseFragment<SplashBinding> {

    /**
     * State of the app-settings request, which is sent together with the location; it stays
     * NOTHING until fetchAppSettings runs.
     */
    private LoadState locationState = LoadState.NOTHING;
    private LoadState profileState = LoadState.NOTHING;

    private void requestLocationUpdates() {

        LocationProvider locationProvider = new LocationProvider();
        locationProvider.requestLocation(new LocationProvider.LocationCallback() {
            @Override
            public void onLocationChanged(Location location) {
                // When offline, both requests are skipped and the main screen opens directly.
                if (NetworkUtils.isOnline(getHostContext())) {
                    // Both requests start together; navigateWhenReady holds off until neither of
                    // them is still loading.
                    fetchMyProfile();
                    fetchAppSettings(location);
                } else {
                    startMainActivity();
                }
            }

            @Override
            public void onAvailabilityChanged(boolean available) {

                // Any availability change, true or false, leads to a permission request on the UI
                // thread.
                runOnUi(() -> askPermission());
            }

            private void askPermission() {
                BiometricSupport.requestLocationPermission((FragmentActivity) getFragmentActivity());
            }
        });
    }

    public void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getHostContext().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, a dialog offers the location settings screen under request code 102, and
        // nothing further happens here until that result comes back.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ConfirmDialog dialog = ConfirmDialog.create(GrizzlyApplication.getAppContext().getString(R.string.enable_gps),
                    GrizzlyApplication.getAppContext().getString(R.string.open_settings),
                    GrizzlyApplication.getAppContext().getString(R.string.not_now),
                    null
            );
            ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onPositiveClick() {
                    getHostActivity().startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 102);
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                }
            };
            // Not cancelable, so back presses and outside touches do not close it; only its
            // buttons act.
            dialog.setCancelable(false);
            dialog.setListener(dialogListener);
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } else if (BiometricSupport.hasLocationPermission()) {
            //if permissions are already granted, proceed to location
            requestLocationUpdates();
        } else {
            // ask for permissions
            BiometricSupport.requestLocationPermission((FragmentActivity) getFragmentActivity());
        }
    }

    private void navigateWhenReady() {

        // Nothing happens while either request is still loading, so only the later of the two
        // callbacks navigates.
        if (locationState != LoadState.LOADING
                && profileState != LoadState.LOADING) {


            // A FAILED request, or one still at NOTHING because it was never sent, leads to the
            // permission dialog instead of the main screen.
            if (locationState == LoadState.SUCCESS
                    && profileState == LoadState.SUCCESS) {

                runOnUi(() -> startMainActivity());

            } else {

                runOnUi(() -> requestPermissions());
            }
        }
    }

    private void requestPermissions() {
        DialogUtils.showPermissionDialog(getHostActivity());
    }

    private void onLocationPermissionResult(int requestCode) {
        // Request code 34 with the permission granted rechecks GPS, which then proceeds to
        // location; any other code, or a denial, shows a dialog whose positive button opens this
        // app's settings page.
        if (requestCode == 34
                && BiometricSupport.hasLocationPermission()) {

            checkGpsEnabled();
        } else {
            ConfirmDialog dialog = ConfirmDialog.create(GrizzlyApplication.getAppContext().getString(R.string.enable_location),
                    GrizzlyApplication.getAppContext().getString(R.string.location_settings),
                    null,
                    GrizzlyApplication.getAppContext().getString(R.string.message_location)
            );

            ConfirmDialog.ConfirmDialogListener dialogListener = new PermissionDialogListener(this, dialog);

            dialog.setCancelable(false);
            dialog.setListener(dialogListener);
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }


    private void fetchAppSettings(Location location) {
        // Marked LOADING before the call, so a profile callback that arrives first waits for this
        // request.
        locationState = LoadState.LOADING;
        AppSettingsEntity appSettingsEntity = null;
        if (location != null) {
            appSettingsEntity = new AppSettingsEntity(location.getLatitude(), location.getLongitude());
        } else {
            //If location is null, lat and long will be null too
            appSettingsEntity = new AppSettingsEntity(null, null);
        }
        Call<AppSettingsResponse> call = ApiClient.get().applicationSettings(appSettingsEntity);
        getApiCallbackHost().enqueue(call, new ApiCallback<AppSettingsResponse>(getApiCallbackHost()) {
            @Override
            public void onError(Call<AppSettingsResponse> call, ApiError error) {
                locationState = LoadState.FAILED;
                navigateWhenReady();
            }

            @Override
            public void onFailure(Call<AppSettingsResponse> call, Throwable t) {
                locationState = LoadState.FAILED;
                navigateWhenReady();
            }

            @Override
            public void onResponse(Call<AppSettingsResponse> call, Response<AppSettingsResponse> response) {
                // A successful status with an empty body still counts as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    locationState = LoadState.SUCCESS;
                    // The settings are stored in the shared container before navigating, so the
                    // main screen can read them.
                    AppContainer.get().getSettings().setGratedPhoto(response.body().isGratedPhoto());
                    AppContainer.get().getSettings().setShouldReview(response.body().getShouldReview());
                    AppContainer.get().getSettings().setGridTabs(response.body().getGridTabs());
                    AppContainer.get().getSettings().setLogsInterval(response.body().getFirebaseDatabaseLogsInterval());
                    navigateWhenReady();
                } else {
                    locationState = LoadState.FAILED;
                    navigateWhenReady();
                }
            }
        }, "application_settings");
    }

    private void fetchMyProfile() {
        // Does not send a second request while one is in flight; profileState then keeps the value
        // set by the first call.
        if (getApiCallbackHost().isRunning("get_me_profile")) {
            return;
        }
        profileState = LoadState.LOADING;
        Call<MyProfile> call = ApiClient.get().getMyProfile();
        getApiCallbackHost().enqueue(call, new ApiCallback<MyProfile>(getApiCallbackHost()) {
            @Override
            public void onError(Call<MyProfile> call, ApiError error) {
                profileState = LoadState.FAILED;
                navigateWhenReady();
            }

            @Override
            public void onFailure(Call<MyProfile> call, Throwable t) {
                profileState = LoadState.FAILED;
                navigateWhenReady();
            }

            @Override
            public void onResponse(Call<MyProfile> call, Response<MyProfile> response) {
                if (response.isSuccessful() && response.body() != null) {
                    profileState = LoadState.SUCCESS;
                    // The profile is stored both in the profile cache and in the shared settings,
                    // which proceedToApp checks on a later start.
                    ProfileCache.Companion.save(response.body());
                    AppContainer.get().getSettings().setMyProfile(response.body());
                    navigateWhenReady();
                } else {
                    profileState = LoadState.FAILED;
                    navigateWhenReady();
                }
            }
        }, "get_me_profile");
    }

    private void startMainActivity() {
        MainActivity mainActivity = (MainActivity) getHostActivity();

        // Does nothing when there is no host activity; otherwise it clears the session and then
        // starts the main flow.
        if (mainActivity != null) {
            GrizzlyApplication.getAppComponent().clearSession();
            mainActivity.start();
        }
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the request code is used; the grant is re-read through hasLocationPermission rather
        // than taken from grantResults.
        runOnUi(() -> onLocationPermissionResult(requestCode));

    }

    public void proceedToApp() {

        // A stored profile sends the user through the location and refresh flow; without one, the
        // main screen opens at once.
        if ((AppContainer.get().getSettings().getMyProfile()) != null) {
            checkGpsEnabled();
        } else {
            startMainActivity();
        }

    }
}
