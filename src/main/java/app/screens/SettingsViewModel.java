/*
 * Drives a settings screen: it exposes observable fields for data binding and handles each tap by
 * opening a screen, showing a dialog or sending a profile or account request. onCreate subscribes
 * to profile updates from ProfileCache, and onStart reloads the profile, titles, unit label,
 * fingerprint flag and an editable copy of the notification settings. Most requests go through
 * callbackHost() with a string tag and show a loading indicator first. Their callbacks move to the
 * UI thread, hide the loading indicator, and on error redraw the bound switch from data that was
 * left unchanged. setNavigator must be called before openHelpCenter, and onCreate must run before
 * activity results arrive, because both depend on fields those calls set.
 */
package app.screens;

import app.attrs.ApiConfig;
import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;
import app.api.ApiClient;
import errors.ApiError;
import errors.ErrorHandler;
import app.api.AccountApi;
import app.auth.FingerprintHelper;
import app.auth.GoogleAuth;
import app.auth.SocialAuth;
import app.auth.consent.StatFilterDialog;
import app.binding.NavigatorHostBinding;
import app.api.ApiClientHolder.ChatApiService;
import navigation.ImageViewer;
import app.dialog.ConfirmDialog;
import logging.ErrorLogger;
import profile.ProfileCache;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.web.HelpCenterPage;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EmailSettingsActivity;
import com.selvevan.grizzly.activity.PasswordSettingsActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.contact_support.ContactSupportActivity;
import com.selvevan.grizzly.activity.discreet_app_icon.DiscreetAppIconActivity;
import com.selvevan.grizzly.activity.follow_us.FollowUsActivity;
import com.selvevan.grizzly.activity.give_feedback.GiveFeedbackActivity;
import com.selvevan.grizzly.applock.activity.ManageAppLockActivity;
import com.selvevan.grizzly.entity.SignUpProviderUser;
import com.selvevan.grizzly.entity.UserActivityRequest;
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import com.selvevan.grizzly.entity.request.BooleanValueSEntity;
import com.selvevan.grizzly.entity.request.DeleteAccountSEntity;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.entity.request.FacebookConnectSEntity;
import com.selvevan.grizzly.entity.request.GlobalGridEntity;
import com.selvevan.grizzly.entity.request.NotificationSettingsSEntity;
import com.selvevan.grizzly.enums.DeleteReasonsEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.UnitsMeasureType;

import java.util.Set;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.DialogUtils;
import location.Logger;
import location.NetworkUtils;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SocialAuth.Listener, so provider sign-in results arrive through onSignUpProvider and
 * onError, and both move to the UI thread before they connect the account or report the error.
 */
public class SettingsViewModel extends BaseFragment<NavigatorHostBinding> implements SocialAuth.Listener {

    /**
     * Set from the cache in onStart and again on each ProfileCache emission; it can be null until
     * the cache holds a profile, and the hide toggles and the global grid success path read it.
     */
    public final ObservableField<MyProfile> profile = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    /**
     * Mirrors the stored fingerprint setting, which onStart reloads; toggleFingerprint is the only
     * place that writes it back to settings.
     */
    public final ObservableBoolean fingerprintEnabled = new ObservableBoolean();
    public final ObservableBoolean hideAgeEnabled = new ObservableBoolean();
    public final ObservableBoolean hideDistanceEnabled = new ObservableBoolean();
    /**
     * Holds the display label, not a boolean: the kilometre string when settings report metric,
     * otherwise the mile string.
     */
    public ObservableField<String> metricPreference = new ObservableField<>();
    /**
     * The copy bound to the notification switches, replaced on every onStart; when onStart takes
     * the fallback branch the new entity has no change callback, so edits to it send nothing.
     */
    public NotificationSettingsEntity notificationSettings = new NotificationSettingsEntity();
    /**
     * Baseline of the last values the server accepted; it starts as the cached entity itself and
     * becomes the sent snapshot after each successful save, and it stays null if onStart never
     * found cached settings.
     */
    private NotificationSettingsEntity savedNotificationSettings;
    /**
     * True only while the error paths call notifyChange, so the property callback returns early
     * during that call.
     */
    private boolean revertingNotificationSettings;
    /**
     * Holds the profile subscription from onCreate; onDestroy clears it so onProfileLoaded stops
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ImageViewer navigator;
    /**
     * Created in onCreate and used only to handle forwarded activity results.
     */
    private FingerprintHelper fingerprintHelper;

    public void openPasswordSettings() {
        requireContext().startActivity(PasswordSettingsActivity.createIntent(requireActivity()));
    }

    /**
     * Does nothing when the inherited premium state is already true, so premium users are never
     * sent to the purchase screen.
     */
    public void openPremium(@NonNull PremiumOpenedEnum openedEnum) {
        if (!getPremiumState().get()) {
            requireContext().startActivity(PremiumActivity.createIntent(requireContext(), openedEnum));
        }
    }

    /**
     * Non-premium users get the premium screen, and both the flag and the stored setting stay
     * unchanged. For premium users, turning the flag on requires canUseFingerprint, while turning
     * it off needs no check. Example: with the flag off and no lock screen set, a toast is shown,
     * the flag stays false and false is stored.
     */
    public void toggleFingerprint() {
        if (AppContainer.getInstance().getSettings().isPremium()) {
            if (!fingerprintEnabled.get()) {
                if (canUseFingerprint()) {
                    fingerprintEnabled.set(!fingerprintEnabled.get());
                } else {
                    // Setting false on a field that is already false raises no change event, so
                    // notifyChange is what pushes the off state back to a switch the user may have
                    // flipped visually.
                    fingerprintEnabled.set(false);
                    fingerprintEnabled.notifyChange();
                }
            } else {
                fingerprintEnabled.set(!fingerprintEnabled.get());
            }
            // Runs in every premium branch, including the one where the flag did not change, so
            // the stored setting always matches the field afterwards.
            AppContainer.getInstance().getSettings().setFingerprintEnabled(fingerprintEnabled.get());
        } else {
            requireContext().startActivity(PremiumActivity.createIntent(requireContext(), PremiumOpenedEnum.EDIT_PROFILE_FINGERPRINT));
        }
    }

    /**
     * For premium users it sends the inverse of the profile's current hide-age flag and does not
     * change the profile locally. For others, notifyChange redraws the switch from the unchanged
     * profile so it snaps back before the premium screen opens.
     */
    public void toggleHideAge() {
        if (AppContainer.getInstance().getSettings().isPremium()) {
            setHideAge(!profile.get().isHideMyAge());
        } else {
            profile.notifyChange();
            requireContext().startActivity(PremiumActivity.createIntent(requireContext(), PremiumOpenedEnum.EDIT_PROFILE_HIDE));
        }
    }

    /**
     * Reads the current hide-distance flag from profile, which must be set by then, and asks the
     * server for the opposite value.
     */
    public void toggleHideDistance() {
        setHideDistance(!profile.get().isHideMyDistance());
    }

    /**
     * The profile flag changes only after a successful request. When setGlobalGrid's revert calls
     * setChecked and this handler runs again, isChecked equals the unchanged profile flag, and the
     * early return below stops a second request.
     */
    public void onGlobalGridChanged(@NonNull CompoundButton switchButton, boolean isChecked) {
        MyProfile myProfile = profile.get();
        if (myProfile == null) {
            return;
        }
        // Prevent duplicate requests if enabled state is not changed.
        if (myProfile.isShowGlobalGrids() == isChecked) {
            return;
        }
        setGlobalGrid(switchButton, isChecked);
    }

    /**
     * Glide's disk cache is cleared on a background thread, while the memory cache is cleared on
     * the calling thread. The toast appears right away, before disk clearing has finished.
     */
    public void clearCache() {
        AsyncTask.execute(SettingsViewModel::clearGlideCache);
        Glide.get(GrizzlyApplication.getInstance()).clearMemory();

        Toast.makeText(requireContext(), R.string.cache_cleared, Toast.LENGTH_LONG).show();
    }

    public void doNothing() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the profile subscription but leaves the container usable if onCreate adds
        // to it again.
        disposables.clear();
    }

    public void openContactSupport() {
        requireContext().startActivity(ContactSupportActivity.createIntent(requireActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts to the UI thread before handing the result to fingerprintHelper, which onCreate must
     * already have created.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> forwardActivityResult(requestCode, resultCode, data));
    }

    /**
     * Runs on every start, so each value shown here comes again from ProfileCache and settings,
     * and the edits in notificationSettings from an earlier start are dropped.
     */
    @Override
    public void onStart() {
        super.onStart();
        profile.set(ProfileCache.INSTANCE.getProfile());
        setTitle(getString(R.string.settings_title));
        setDefaultTitles();
        setDefaultSubtitle();
        // Example: when isMetric is true the label becomes settings_metric_kilometre, and when it
        // is false it becomes settings_metric_mile.
        metricPreference.set(getString(AppContainer.getInstance().getSettings().isMetric() ?
                R.string.settings_metric_kilometre : R.string.settings_metric_mile));
        fingerprintEnabled.set(AppContainer.getInstance().getSettings().isFingerprintEnabled());
        if (profile.get() != null
                && ProfileCache.INSTANCE.getProfile().getNotificationSettings() != null) {
            // Edits go to a clone; the cached settings start as the last saved values, and
            // saveNotificationSettings compares against them to decide whether a request is needed. The
            // callback is attached to the fresh clone on every start.
            notificationSettings = ProfileCache.INSTANCE.getProfile().getNotificationSettings().cloneInstance();
            savedNotificationSettings = ProfileCache.INSTANCE.getProfile().getNotificationSettings();
            notificationSettings.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (revertingNotificationSettings) {
                        return;
                    }
                    // The save runs on the UI thread, where the request callbacks also write
                    // savedNotificationSettings and the revert flag, so all reads and writes of
                    // that state happen on one thread.
                    runOnUiThread(() -> {
                        saveNotificationSettings();
                    });
                }
            });
        } else {
            // The fallback entity has no save callback, and savedNotificationSettings keeps
            // whatever value it had before.
            notificationSettings = new NotificationSettingsEntity();
        }
    }

    /**
     * Adds the profile subscription and the Facebook SDK initialisation once per creation, before
     * any connect attempt, and creates the fingerprint helper with this screen as its host.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        disposables.add(ProfileCache.INSTANCE
                .observeProfile()
                .subscribe(this::onProfileLoaded, ErrorLogger::log));
        FacebookSdk.sdkInitialize(requireContext());
        fingerprintHelper = new FingerprintHelper(this);
    }

    /**
     * The secondary choice does nothing. The primary choice shows loading and clears Google
     * credentials, and both completion lambdas run the same step, so sendUserActivity and the
     * logout that follows happen whether or not clearing succeeds.
     */
    public void confirmDeleteAccount() {
        DialogUtils.showConfirmDialog(requireContext(), new ConfirmDialog.Listener() {
            @Override
            public void onPrimary() {
                showLoading(R.string.mobile_confirm_delete_message);
                GoogleAuth.INSTANCE.clearCredentials(requireActivity(), () -> {
                    SettingsViewModel.runUserActivity(SettingsViewModel.this);
                    return null;
                }, () -> {
                    SettingsViewModel.runUserActivity(SettingsViewModel.this);
                    return null;
                });
            }

            @Override
            public void onSecondary() {
            }
        });
    }

    /**
     * Provider sign-in errors are logged and shown as a generic error dialog on the UI thread.
     */
    @Override
    public void onError(Exception error) {
        runOnUiThread(() -> onFacebookConnectError(error));
    }

    /**
     * The chosen reason goes to onDeleteReasonSelected, which may ask for free text before
     * deleting.
     */
    public void showDeleteReasons() {
        DialogUtils.showDeleteReasonsDialog(requireContext(), this::onDeleteReasonSelected);
    }

    public void openHelpCenter() {
        // Dereferences navigator, so setNavigator must have supplied a non-null value first.
        navigator.show(HelpCenterPage.DEFAULT.type(), getString(R.string.settings_help_center_title), R.string.settings_help_center_title);
    }

    public void openDiscreetAppIcon() {
        requireContext().startActivity(DiscreetAppIconActivity.createIntent(requireContext()));
    }

    /**
     * The analytics event fires before the launch, so it counts even when no app can open the
     * link. A missing handler only prints the stack trace and shows nothing to the user.
     */
    public void openTermsLink() {
        Analytics.trackTermsOfService();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.TERMS_URL));
            requireContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openFollowUs() {
        requireContext().startActivity(new Intent(requireActivity(), FollowUsActivity.class));
    }

    public void openGiveFeedback() {
        requireContext().startActivity(new Intent(requireActivity(), GiveFeedbackActivity.class));
    }

    public void openAppLock() {
        requireContext().startActivity(ManageAppLockActivity.createIntent(requireActivity()));
    }

    /**
     * Same pattern as openTermsLink, with the privacy address and its own analytics event.
     */
    public void openPrivacyLink() {
        Analytics.trackPrivacyPolicyOpened();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.PRIVACY_URL));
            requireContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as openTermsLink, with the community address.
     */
    public void openCommunityLink() {
        Analytics.trackCommunityClick();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.COMMUNITY_URL));
            requireContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as openTermsLink, with the safety address.
     */
    public void openSafetyLink() {
        Analytics.trackSafetyClick();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.SAFETY_URL));
            requireContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The granted permissions are ignored; only the user's access token is passed on to
     * connectFacebook on the UI thread.
     */
    @Override
    public void onSignUpProvider(@NonNull SignUpProviderUser user, @NonNull Set<String> permissions) {
        runOnUiThread(() -> onSignUpProviderUser(user));
    }

    public void setNavigator(@Nullable ImageViewer navigator) {
        this.navigator = navigator;
    }

    /**
     * The read-all request runs from onSecondary, and onPrimary does nothing.
     */
    public void showReadAllMessagesDialog() {
        DialogUtils.showReadAllDialog(requireContext(), new ConfirmDialog.Listener() {
            @Override
            public void onPrimary() {
            }

            @Override
            public void onSecondary() {
                SettingsViewModel.readAllMessagesFromDialog(SettingsViewModel.this);
            }
        });
    }

    /**
     * error is a string resource id that is passed through to the dialog.
     */
    public void showErrorDialog(int error) {
        DialogUtils.showErrorMessage(requireContext(), error);
    }

    /**
     * The "unitsOfMeasure" key selects what the sheet lists, and its result goes to
     * onUnitsSelected. The cast requires the context to be an AppCompatActivity, or a
     * ClassCastException is thrown.
     */
    public void showUnitsOfMeasureSheet() {
        StatFilterDialog sheet = StatFilterDialog.newInstance("unitsOfMeasure");
        sheet.setDoneListener(this::onUnitsSelected);
        sheet.show(((AppCompatActivity) requireContext()).getSupportFragmentManager(), "ProfileStatBottomSheet");
    }

    public void openEmailSettings() {
        requireContext().startActivity(EmailSettingsActivity.createIntent(requireActivity()));
    }
    /**
     * Every path hides loading on the UI thread. The two failure paths also log out of Facebook's
     * LoginManager, so the local Facebook session does not outlive a connect the server did not
     * accept, and a logout exception is only logged.
     */
    private class FacebookConnectCallback extends ApiCallback<FacebookConnectEntity> {

        public FacebookConnectCallback(@NonNull ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onApiError(@NonNull Call<FacebookConnectEntity> call, @NonNull ApiError error) {
            runOnUiThread(() -> {
                hideLoading();
                ErrorHandler.handle(requireContext(), error);
                try {
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    Logger.error("facebook logout" + e.toString());
                }
            });
        }

        @Override
        public void onFailure(@NonNull Call<FacebookConnectEntity> call, @NonNull Throwable throwable) {
            runOnUiThread(() -> {
                hideLoading();
                ErrorHandler.showGenericError(requireContext());
                try {
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    Logger.error("facebook logout" + e.toString());
                }
            });
        }

        /**
         * The response body is not read; success only produces the toast and the analytics event.
         */
        @Override
        public void onResponse(@NonNull Call<FacebookConnectEntity> call,
                               @NonNull Response<FacebookConnectEntity> response) {
            runOnUiThread(() -> {
                hideLoading();
                Toast.makeText(requireContext(), R.string.facebook_connected, Toast.LENGTH_LONG).show();
                Analytics.trackFacebookConnected();
            });
        }
    }

    /**
     * Tagged "update_global_grid". Success records the new value in the profile, and either
     * failure flips the switch back. Example: the user turns it on, the request fails,
     * setChecked(false) runs, and the profile keeps false.
     */
    private void setGlobalGrid(@NonNull CompoundButton compoundButton, boolean isChecked) {
        showLoading(R.string.settings_loading);
        final GlobalGridEntity body = new GlobalGridEntity(isChecked);
        Call<Void> call = ApiClient.profileService().updateGlobalGrid(body);
        callbackHost().execute(call, new ApiCallback<Void>(callbackHost()) {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                runOnUiThread(() -> {
                    // The profile is read again at response time, so the value is stored on
                    // whatever profile the cache has delivered by then.
                    profile.get().setShowGlobalGrids(isChecked);
                    hideLoading();
                });
            }

            @Override
            public void onApiError(@NonNull Call<Void> call, @NonNull ApiError error) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.handle(requireContext(), error);
                    compoundButton.setChecked(!isChecked);
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.showGenericError(requireContext());
                    compoundButton.setChecked(!isChecked);
                });
            }
        }, "update_global_grid");
    }

    /**
     * Success only logs, and the profile's hide-age flag is not updated here. On failure,
     * notifyChange redraws the switch from the profile's old value. Example: hideMyAge false,
     * toggled, request fails, and the switch shows off again.
     */
    private void setHideAge(boolean hideAge) {
        showLoading(R.string.settings_loading);
        Call<Void> call = ApiClient.profileService().updateHideAge(new EnabledSEntity(hideAge));
        callbackHost().execute(call, new ApiCallback<Void>(callbackHost()) {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                runOnUiThread(() -> {
                    Logger.debug("Hide my age successfully updated to: " + hideAge);
                    hideLoading();
                });
            }

            @Override
            public void onApiError(@NonNull Call<Void> call, @NonNull ApiError error) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.handle(requireContext(), error);
                    profile.notifyChange();
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.showGenericError(requireContext());
                    profile.notifyChange();
                });
            }
        }, "update_hide_age");
    }

    /**
     * Mirrors setHideAge for the distance flag, with the tag "update_hide_distance".
     */
    private void setHideDistance(boolean hideDistance) {
        showLoading(R.string.settings_loading);
        Call<Void> call = ApiClient.profileService().updateHideDistance(new EnabledSEntity(hideDistance));
        callbackHost().execute(call, new ApiCallback<Void>(callbackHost()) {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                runOnUiThread(() -> {
                    Logger.debug("Hide my distance successfully updated to: " + hideDistance);
                    hideLoading();
                });
            }

            @Override
            public void onApiError(@NonNull Call<Void> call, @NonNull ApiError error) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.handle(requireContext(), error);
                    profile.notifyChange();
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.showGenericError(requireContext());
                    profile.notifyChange();
                });
            }
        }, "update_hide_distance");
    }

    /**
     * Uses its own new ApiCallbackHost instead of callbackHost(), shows no loading, and handles
     * its callbacks without runOnUiThread. Both error callbacks are empty, so on failure the
     * stored setting and the label stay as they were.
     */
    private void setMetricPreference(boolean isMetric) {
        ApiCallbackHost callbackHost = new ApiCallbackHost();
        BooleanValueSEntity body = new BooleanValueSEntity(isMetric);
        Call<Void> request = AccountApi.service().updateMetricPreference(body);
        callbackHost.execute(request, new ApiCallback<Void>(callbackHost) {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // The setting is written only after success, and the label is then recomputed from
                // the stored setting, not from the argument.
                AppContainer.getInstance().getSettings().setMetric(isMetric);
                metricPreference.set(getString(AppContainer.getInstance().getSettings().isMetric() ?
                        R.string.settings_metric_kilometre : R.string.settings_metric_mile));
            }

            @Override
            public void onApiError(@NonNull Call<Void> call, @NonNull ApiError error) {
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
            }
        }, "update_metric_preference");
    }

    /**
     * Static bridge used by the credential-clearing lambdas in confirmDeleteAccount.
     */
    private static void runUserActivity(@NonNull SettingsViewModel viewModel) {
        viewModel.sendUserActivity();
    }

    private void saveNotificationSettings() {
        // Skips the request when the edited copy equals the last saved settings. The reverts in
        // the error paths below call notifyChange with the change callback suppressed, so they do
        // not return here.
        if (notificationSettingsEqual(notificationSettings, savedNotificationSettings)) {
            return;
        }
        showLoading(R.string.settings_loading);
        // The body and the snapshot are taken at send time, so an edit made while the request is
        // in flight does not change what success records. Example: text switched from on to off
        // differs from the baseline, so a request is sent, and on success the snapshot with text
        // off becomes the baseline.
        NotificationSettingsSEntity body = buildNotificationSettingsRequest();
        final NotificationSettingsEntity sentSettings = notificationSettings.cloneInstance();
        Call<Void> call = AccountApi.service().updateNotificationSettings(body);
        callbackHost().execute(call, new ApiCallback<Void>(callbackHost()) {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                runOnUiThread(() -> {
                    // The baseline becomes the snapshot and not the live entity, so later edits
                    // still compare as unequal and send their own request.
                    savedNotificationSettings = sentSettings;
                    Logger.info("Notification settings updated");
                    hideLoading();
                });
            }

            @Override
            public void onApiError(@NonNull Call<Void> call, @NonNull ApiError error) {
                runOnUiThread(() -> {
                    // notifyChange re-renders the switches from the entity. The save callback is
                    // skipped while it runs, so no further request is sent.
                    revertingNotificationSettings = true;
                    notificationSettings.notifyChange();
                    revertingNotificationSettings = false;
                    hideLoading();
                    ErrorHandler.handle(requireContext(), error);
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    // Same suppressed redraw as in onApiError, followed by the generic error
                    // instead of the API error.
                    revertingNotificationSettings = true;
                    notificationSettings.notifyChange();
                    revertingNotificationSettings = false;
                    hideLoading();
                    ErrorHandler.showGenericError(requireContext());
                });
            }
        }, "update_notification_settings");
    }

    /**
     * Static bridge used by the read-all dialog listener.
     */
    private static void readAllMessagesFromDialog(@NonNull SettingsViewModel viewModel) {
        viewModel.readAllMessages();
    }

    /**
     * other is null except for the OTHER reason. Success records analytics, hides loading and logs
     * the user out through AppContainer, while failures only hide loading and report the error.
     */
    private void deleteAccount(DeleteReasonsEnum reasons, @Nullable String other) {
        showLoading(R.string.mobile_delete_loading);
        DeleteAccountSEntity body = new DeleteAccountSEntity(reasons, other);
        Call<Void> call = AccountApi
                .service()
                .deleteAccount(body);
        callbackHost().execute(call, new ApiCallback<Void>(callbackHost()) {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                runOnUiThread(() -> {
                    Analytics.trackAccountDeleted();
                    Logger.info("User account deleted successfully");
                    hideLoading();
                    AppContainer.getInstance().logout(requireContext());
                });
            }

            @Override
            public void onApiError(@NonNull Call<Void> call, @NonNull ApiError error) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.handle(requireContext(), error);
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.showGenericError(requireContext());
                });
            }
        }, "delete_account");
    }

    /**
     * Copies ten flags one by one from the current copy, with isLocation going to setLocations. A
     * flag added to the entity is not sent until a matching line is added here.
     */
    @NonNull
    private NotificationSettingsSEntity buildNotificationSettingsRequest() {
        NotificationSettingsSEntity body = new NotificationSettingsSEntity();
        NotificationSettingsEntity entity = notificationSettings;
        body.setText(entity.isText());
        body.setBirthday(entity.isBirthday());
        body.setRelationship(entity.isRelationship());
        body.setPhoto(entity.isPhoto());
        body.setInstagram(entity.isInstagram());
        body.setFeeling(entity.isFeeling());
        body.setLocations(entity.isLocation());
        body.setMarket(entity.isMarket());
        body.setRemote(entity.isRemote());
        body.setShoutout(entity.isShoutout());
        return body;
    }

    /**
     * Delegates to the entity's equals. second can be null when no baseline was recorded, and the
     * result then depends on that equals.
     */
    private boolean notificationSettingsEqual(@NonNull NotificationSettingsEntity first,
                                              NotificationSettingsEntity second) {
        return first.equals(second);
    }

    /**
     * When offline it shows the no-internet dialog and sends nothing. Otherwise it uses its own
     * callback host, ignores success, and shows the error dialog from the callbacks without
     * runOnUiThread.
     */
    private void readAllMessages() {
        if (!NetworkUtils.isOnline(requireContext())) {
            DialogUtils.showNoInternetDialog(requireContext());
            return;
        }

        ApiCallbackHost callbackHost = new ApiCallbackHost();
        callbackHost.execute(ChatApiService.INSTANCE.service().readAllMessages(),
                new ApiCallback<Unit>(callbackHost) {
                    @Override
                    public void onResponse(@NonNull Call<Unit> call,
                                           @NonNull Response<Unit> response) {
                        // Ignore successful response.
                    }

                    @Override
                    public void onApiError(@NonNull Call<Unit> call, @NonNull ApiError error) {
                        DialogUtils.showErrorDialog(requireContext());
                    }

                    @Override
                    public void onFailure(@NonNull Call<Unit> call, @NonNull Throwable throwable) {
                        DialogUtils.showErrorDialog(requireContext());
                    }
                }, "read_all_messages");
    }

    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        fingerprintHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also resets hideDistanceEnabled to false, and sets hideAgeEnabled to the premium state (the
     * premium switches instead of their labels), on every start and profile update.
     */
    private void setDefaultTitles() {
        title.set(getString(R.string.photo_further_information));

        hideDistanceEnabled.set(false);
        hideAgeEnabled.set(AppContainer.getInstance().getSettings().isPremium());
    }

    private void setDefaultSubtitle() {
        subtitle.set(getString(R.string.why_photo));
    }

    /**
     * Offline attempts show a dialog. A second call while "facebook_connect" is still pending
     * returns, so repeated sign-in callbacks send only one request. accessToken may be null and is
     * sent as it is.
     */
    private void connectFacebook(@Nullable String accessToken) {
        if (!NetworkUtils.isOnline(requireContext())) {
            DialogUtils.showNoInternetDialog(requireContext());
            return;
        }
        if (callbackHost().isPending("facebook_connect")) {
            return;
        }
        showLoading(R.string.mobile_delete_loading);
        FacebookConnectSEntity body = new FacebookConnectSEntity(accessToken);
        Call<FacebookConnectEntity> call = ApiClient
                .profileService()
                .connectFacebook(body);
        ApiCallback<FacebookConnectEntity> callback = new FacebookConnectCallback(callbackHost());
        callbackHost().execute(call, callback, "facebook_connect");
    }

    /**
     * Static so AsyncTask.execute can take it as a method reference; it runs off the main thread,
     * which Glide's disk-cache clearing requires.
     */
    private static void clearGlideCache() {
        Glide.get(GrizzlyApplication.getInstance()).clearDiskCache();
    }

    /**
     * Checks the lock screen, then hardware support, then enrolled fingerprints, and the first
     * check that fails shows only its own toast. Example: a device with a lock screen and a sensor
     * but no enrolled fingerprint gets the fingerprint_not_set toast and false.
     */
    private boolean canUseFingerprint() {
        FingerprintManager fpManager = (FingerprintManager) requireContext()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) requireContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            // Show a message that the user hasn't set up a lock screen.
            Toast.makeText(requireContext(), R.string.lockscreen_is_not_enabled, Toast.LENGTH_LONG).show();
            return false;
        } else if (!BiometricSupport.isSupported()) {
            Toast.makeText(requireContext(), R.string.fingerprint_not_supported, Toast.LENGTH_LONG).show();
            return false;
        } else if (!fpManager.hasEnrolledFingerprints()) {
            Toast.makeText(requireContext(), R.string.fingerprint_not_set, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Uses a plain Retrofit Callback, which has no separate API-error path. Retrofit delivers HTTP
     * error responses to onResponse, so any response leads to logout, and only a transport failure
     * keeps the user signed in.
     */
    private void sendUserActivity() {
        Call<Void> call = ApiClient
                .profileService()
                .sendUserActivity(new UserActivityRequest());
        callbackHost().execute(call, new Callback<Void>() {

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                runOnUiThread(() -> {
                    Analytics.trackActivity();
                    hideLoading();
                    AppContainer.getInstance().logout(requireContext());
                });
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    hideLoading();
                    ErrorHandler.showGenericError(requireContext());
                });
            }
        }, "user_activity");
    }

    private void onSignUpProviderUser(@NonNull SignUpProviderUser user) {
        connectFacebook(user.getAccessToken());
    }

    /**
     * The throws clause fits the Rx consumer signature. Each emission replaces the profile and
     * resets the titles and subtitle.
     */
    private void onProfileLoaded(@Nullable MyProfile profile) throws Exception {
        this.profile.set(profile);
        setDefaultTitles();
        setDefaultSubtitle();
    }

    /**
     * Canceled results and values that are not UnitsMeasureType are ignored. Example: Metric sends
     * true, and any other unit type sends false.
     */
    private void onUnitsSelected(@Nullable Object value, boolean isCanceled) {
        if (!isCanceled) {
            if (value instanceof UnitsMeasureType) {
                setMetricPreference(value == UnitsMeasureType.Metric);
            }
        }
    }

    /**
     * OTHER first asks for free text and deletes only if that dialog is not canceled; every other
     * reason deletes at once with null text.
     */
    private void onDeleteReasonSelected(@NonNull DeleteReasonsEnum reasons) {
        if (reasons == DeleteReasonsEnum.OTHER) {
            DialogUtils.showInputDialog(requireContext(), getString(R.string.title_other), null,
                    getString(R.string.confirm), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 5,
                    256, 3, (s, cancel) ->
                            deleteAccountIfConfirmed(reasons, s, cancel));
        } else {
            deleteAccount(reasons, null);
        }
    }

    private void deleteAccountIfConfirmed(@NonNull DeleteReasonsEnum reasons,
                                          @Nullable String text, boolean isCancel) {
        // A canceled input dialog leaves the account untouched and hides nothing, because no
        // loading has been shown yet.
        if (!isCancel) {
            deleteAccount(reasons, text);
        }
    }

    /**
     * Logs the exception text and shows a generic error dialog; no Facebook logout happens on this
     * path.
     */
    private void onFacebookConnectError(@NonNull Exception error) {
        Logger.debug("FB connect error: " + error.toString());
        DialogUtils.showErrorDialog(requireContext());
    }
}
