/*
 * Runs the profile privacy screen: a fingerprint lock, hide-age, hide-distance and invisible-mode
 * switches, and account deletion. onStart loads the session, reads the stored fingerprint flag,
 * checks fingerprint hardware and subscribes to the profile cache; onStop clears that
 * subscription. Premium-gated toggles open the premium screen for other users and call
 * notifyChange so the bound switch re-reads its unchanged value. Each server toggle sends the
 * negation of the current profile value; success only logs, and the profile field changes only
 * through the cache subscription. Deletion runs from pickDeleteReason through the reason dialogs
 * to deleteAccount, which logs out on success.
 */
package app.screens;

import navigation.ImageViewer;

import app.binding.PrivacySettingsBinding;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.DeleteAccountSEntity;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.enums.DeleteReasonsEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import app.api.AccountApi;
import app.api.ApiClient;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import profile.ProfileCache;

import logging.ErrorLogger;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.Logger;
import location.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

import app.chat.gallery.EmptyStateFragment;

/**
 * Handles the profile privacy settings and account deletion.
 */
public class PrivacySettingsFragment extends BaseFragment<PrivacySettingsBinding> {
    /**
     * Mirrors the fingerprint flag in the session store: it is loaded in onStart and written back
     * by toggleFingerprint.
     */
    public final ObservableBoolean fingerprintEnabled = new ObservableBoolean();
    /**
     * Set to true only when fingerprint permission is held and the hardware is detected; every
     * hardware check resets it to false first.
     */
    public final ObservableBoolean fingerprintAvailable = new ObservableBoolean();
    /**
     * Filled only by the cache subscription made in onStart; the toggle methods read it and call
     * notifyChange on it to make bound views re-read the current value.
     */
    private final ObservableField<MyProfile> profile = new ObservableField<>();

    /**
     * Assigned in onStart; toggleFingerprint writes through it, so that method relies on onStart
     * having run.
     */
    private AppContainer session;

    /**
     * Holds the profile cache subscription from onStart until onStop clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ImageViewer navigator;

    public ObservableField<MyProfile> getProfile() {
        return profile;
    }

    /**
     * The flag is reset first so that a denied or pending permission never leaves an earlier true
     * in place. Without permission, the request is made from the parent fragment and the method
     * returns; onFingerprintResult runs this check again once permission is granted.
     */
    private void checkFingerprintHardware() {
        fingerprintAvailable.set(false);
        if (!BiometricSupport.hasFingerprintPermission()) {
            BiometricSupport.requestFingerprintPermission((Fragment) getParentFragment());
            return;
        }

        // getSystemService can return null, so availability is set only for a non-null manager
        // that reports detected hardware.
        final FingerprintManager fpManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        if (fpManager != null && fpManager.isHardwareDetected()) {
            fingerprintAvailable.set(true);
        }
    }

    /**
     * The chosen reason goes to onDeleteReasonSelected, which starts the deletion chain.
     */
    public void pickDeleteReason() {
        DialogUtils.showSelectionDialog(getActivity(), this::onDeleteReasonSelected);
    }

    /**
     * setNavigator must have been called first; otherwise navigator is null here.
     */
    public void showInfoDialog() {
        navigator.navigateTo(EmptyStateFragment.newInstance(), EmptyStateFragment.class.getSimpleName(), 2132017814);
    }

    /**
     * Only the request code is passed on, and the work moves to the UI thread; onFingerprintResult
     * re-reads the permission itself instead of using grantResults.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> onFingerprintResult(requestCode));
    }

    public void setNavigator(ImageViewer navigator) {
        this.navigator = navigator;
    }

    /**
     * Only premium users can change the flag. Turning it on must pass canUseFingerprint, while
     * turning it off always succeeds. For example, a premium user with no enrolled fingerprint who
     * taps the switch gets a toast, and false is stored.
     */
    public void toggleFingerprint() {
        if (AppContainer.getInstance().getSessionStore().isPremium()) {
            if (!fingerprintEnabled.get()) {
                if (canUseFingerprint()) {
                    fingerprintEnabled.set(!fingerprintEnabled.get());
                } else {
                    // set(false) fires no change when the value is already false, so notifyChange
                    // is what makes the bound switch, which the user flipped on, show off again.
                    fingerprintEnabled.set(false);
                    fingerprintEnabled.notifyChange();
                }
            } else {
                fingerprintEnabled.set(!fingerprintEnabled.get());
            }
            // Both branches end here, so a refused enable also writes false to the session store.
            session.getSessionStore().setFingerprintEnabled(fingerprintEnabled.get());
        } else {
            // Non-premium users leave the flag untouched and are sent to the premium screen,
            // tagged with the fingerprint source.
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_FINGERPRINT));
        }
    }

    /**
     * profile.get() is null until the cache stream has emitted, so this needs a loaded profile.
     * The request carries the opposite of the current value.
     */
    public void toggleHideAge() {
        if (AppContainer.getInstance().getSessionStore().isPremium()) {
            updateHideAge(!profile.get().isHideMyAge());
        } else {
            // Nothing changed, so notifyChange makes the bound switch fall back to the profile
            // value the user tried to flip.
            profile.notifyChange();
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_HIDE));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear, rather than dispose, keeps the container usable so the next onStart can add a
        // fresh subscription.
        disposables.clear();
    }

    /**
     * Unlike hide-age and invisible mode, this toggle has no premium check.
     */
    public void toggleHideDistance() {
        updateHideDistance(!profile.get().isHideMyDistance());
    }

    public void toggleInvisibleMode() {
        if (AppContainer.getInstance().getSessionStore().isPremium()) {
            updateInvisibleMode(!profile.get().isInvisibleMode());
        } else {
            profile.notifyChange();
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_INVISIBLE));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The session and fingerprint flag are loaded before the hardware check, and a new profile
        // subscription is made on every start to pair with the clear in onStop.
        session = AppContainer.getInstance();
        fingerprintEnabled.set(session.getSessionStore().isFingerprintEnabled());
        checkFingerprintHardware();
        // Each emission replaces the profile and so refreshes all bound switches; errors are only
        // logged, which leaves the last profile in place.
        disposables.add(ProfileCache.instance.getProfileObservable()
                .subscribe(profile::set, ErrorLogger::logError));
    }

    /**
     * OTHER opens a free-text dialog whose numeric limits are passed through unchanged; any other
     * reason deletes at once with null feedback.
     */
    private void onDeleteReasonSelected(final DeleteReasonsEnum deleteReason) {
        if (deleteReason == DeleteReasonsEnum.OTHER) {
            DialogUtils.showRangeDialog(
                    getActivity(),
                    getString(R.string.app_global_otherReason),
                    null,
                    getString(R.string.app_account_pausedFeedback),
                    16384,
                    5,
                    256,
                    3,
                    (result, negativeResult) ->
                            deleteAccountIfConfirmed(deleteReason, result, negativeResult));
        } else {
            deleteAccount(deleteReason, null);
        }
    }

    /**
     * A negative dialog result cancels the deletion; otherwise the entered text is sent as
     * feedback.
     */
    private void deleteAccountIfConfirmed(final DeleteReasonsEnum deleteReason, final String feedback, final boolean negativeResult) {
        if (!negativeResult) {
            deleteAccount(deleteReason, feedback);
        }
    }

    /**
     * The progress dialog is shown before the call, and every outcome dismisses it on the UI
     * thread. Success records analytics, logs, and logs out through AppContainer. API errors and
     * failures go to ErrorHandler and leave the user on this screen.
     */
    private void deleteAccount(@NonNull final DeleteReasonsEnum deleteReasonEntity, final @Nullable String feedback) {
        showProgress(R.string.app_global_waiting);
        final Call<Void> call = AccountApi.getInstance().deleteAccount(new DeleteAccountSEntity(deleteReasonEntity, feedback));
        getCallManager().execute(call, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::onAccountDeleted);
            }

            @Override
            public void onError(final Call<Void> call, final ApiError apiError) {
                runOnUiThread(() -> handleApiError(apiError));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(this::handleGeneralError);
            }

            private void handleApiError(final ApiError apiError) {
                dismissProgress();
                ErrorHandler.handleApiError(getActivity(), apiError);
            }

            private void handleGeneralError() {
                dismissProgress();
                ErrorHandler.handleGeneralError(getActivity());
            }

            private void onAccountDeleted() {
                Analytics.trackAccountDeleted();
                Logger.logInfo("User account deleted successfully");
                dismissProgress();
                AppContainer.getInstance().logout(getActivity());
            }
        }, "delete_account");
    }

    /**
     * Only one request code is acted on, and only if permission is now held. The recheck is posted
     * to run on a later pass of the message queue, not inline.
     */
    private void onFingerprintResult(int requestCode) {
        if (requestCode == 79) {
            if (BiometricSupport.hasFingerprintPermission()) {
                new Handler().post(this::checkFingerprintHardware);
            }
        }
    }

    /**
     * Checks run in a fixed order: secure lock screen, then permission, then enrolled
     * fingerprints. The first failure shows its own long toast and returns false, so at most one
     * message appears.
     */
    private boolean canUseFingerprint() {
        final FingerprintManager fpManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(getActivity(),
                    R.string.app_settings_errNonSecureDevice,
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (!BiometricSupport.hasFingerprintPermission()) {
            Toast.makeText(getActivity(),
                    R.string.app_settings_errNoFingerprintPerm,
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (!fpManager.hasEnrolledFingerprints()) {
            Toast.makeText(getActivity(),
                    R.string.app_settings_errNoFingerprint,
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * On success only a log line is written, because the profile field is refreshed by the cache
     * stream. On either kind of error, notifyChange returns the switch to the unchanged profile
     * value.
     */
    private void updateHideAge(final boolean hideMyAge) {
        showProgress(R.string.app_global_updating);
        final Call<Void> call = ApiClient.getInstance().setHideAge(new EnabledSEntity(hideMyAge));
        getCallManager().execute(call, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onHideAgeUpdated(hideMyAge));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError apiError) {
                runOnUiThread(() -> handleApiError(apiError));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(this::handleGeneralError);
            }

            private void onHideAgeUpdated(final boolean hideMyAge) {
                Logger.logVerbose("Hide my age successfully updated to: " + hideMyAge);
                dismissProgress();
            }

            private void handleApiError(final ApiError apiError) {
                dismissProgress();
                ErrorHandler.handleApiError(getActivity(), apiError);
                profile.notifyChange();
            }

            private void handleGeneralError() {
                dismissProgress();
                ErrorHandler.handleGeneralError(getActivity());
                profile.notifyChange();
            }
        }, "update_hide_age");
    }

    /**
     * Follows the same progress, log and revert pattern as updateHideAge for the distance flag.
     */
    private void updateHideDistance(final boolean hideMyDistance) {
        showProgress(R.string.app_global_updating);
        final Call<Void> call = ApiClient.getInstance().setHideDistance(new EnabledSEntity(hideMyDistance));
        getCallManager().execute(call, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onHideDistanceUpdated(hideMyDistance));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError apiError) {
                runOnUiThread(() -> handleApiError(apiError));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(this::handleGeneralError);
            }

            private void onHideDistanceUpdated(boolean hideMyDistance) {
                Logger.logVerbose("Hide my distance successfully updated to: " + hideMyDistance);
                dismissProgress();
            }

            private void handleApiError(final ApiError apiError) {
                dismissProgress();
                ErrorHandler.handleApiError(getActivity(), apiError);
                profile.notifyChange();
            }

            private void handleGeneralError() {
                dismissProgress();
                ErrorHandler.handleGeneralError(getActivity());
                profile.notifyChange();
            }
        }, "update_hide_distance");
    }

    /**
     * Follows the same progress, log and revert pattern as updateHideAge for invisible mode.
     */
    private void updateInvisibleMode(final boolean invisibleMode) {
        showProgress(R.string.app_global_updating);
        final Call<Void> call = ApiClient.getInstance().setInvisibleMode(new EnabledSEntity(invisibleMode));
        getCallManager().execute(call, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onInvisibleModeUpdated(invisibleMode));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError apiError) {
                runOnUiThread(() -> handleApiError(apiError));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(this::handleGeneralError);
            }

            private void onInvisibleModeUpdated(boolean invisibleMode) {
                Logger.logVerbose("Invisible mode successfully updated to: " + invisibleMode);
                dismissProgress();
            }

            private void handleApiError(final ApiError apiError) {
                dismissProgress();
                ErrorHandler.handleApiError(getActivity(), apiError);
                profile.notifyChange();
            }

            private void handleGeneralError() {
                dismissProgress();
                ErrorHandler.handleGeneralError(getActivity());
                profile.notifyChange();
            }
        }, "update_invisible_mode");
    }
}
