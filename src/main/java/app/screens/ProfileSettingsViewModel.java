/*
 * Backs the profile settings screen with observable fields for data binding: the cached profile,
 * verification and featuring status, a completion score, balance text and the travel location
 * name. Values are pulled from ProfileCache and the session store in onResume. They are also
 * refreshed whenever ProfileCache's profile observable emits; that subscription is made in onStart
 * and cleared in onStop. The location name is rebuilt from filter settings on start and after a
 * travel result. Section clicks either build a fragment for the section handler or run an action
 * directly, such as a dialog, an activity or a server call. Server calls show progress, go through
 * the call manager and dismiss progress on the UI thread.
 */
package app.screens;

import app.api.ApiClient;
import callbacks.ApiCallback;
import errors.ApiError;
import errors.ErrorHandler;
import navigation.ImageViewer;
import app.binding.ActionBarBinding;
import location.AppContainer;
import location.DialogUtils;
import location.GeocoderHelper;
import location.Logger;
import profile.ProfileCache;
import logging.ErrorLogger;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.dialog.ConfirmDialogFragment;
import app.chat.gallery.ProfileEditFragment;
import app.chat.gallery.SessionFragment;
import app.chat.gallery.SettingsFragment;
import app.chat.gallery.NavigatorFragment;
import app.chat.gallery.BlockedUsersHostFragment;
import app.chat.gallery.BaseBindingFragment;
import app.chat.gallery.WebAppFragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.activity.UnlockedAlbumsActivity;
import com.selvevan.grizzly.activity.contact_support.ContactSupportActivity;
import com.selvevan.grizzly.activity.travel.TravelActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileSettingsViewModel extends BaseFragment<ActionBarBinding> {
    /**
     * Equals the number of checks updateCompletion counts, so completionText reads like 4/9.
     */
    public final int maxCompletion = 9;
    public final ObservableField<MyProfile> profile = new ObservableField<>();
    /**
     * Read from the session store once at construction; it gates updateLocation and the
     * invisible-mode actions.
     */
    public ObservableBoolean premiumEnabled;
    public ObservableField<ProfileVerificationEnum> verificationStatus = new ObservableField<>();
    public ObservableField<ProfileFeaturingEnum> featuringStatus = new ObservableField<>();
    public ObservableField<String> completionText = new ObservableField<>("");
    public ObservableField<String> balanceText = new ObservableField<>("");
    /**
     * Holds the raw count of completed items, from 0 to 9, not a percentage.
     */
    public ObservableInt completionPercent = new ObservableInt(0);
    private final ObservableField<String> locationName = new ObservableField<>();
    /**
     * Holds the profile subscription added in each onStart and cleared in each onStop.
     */
    private final CompositeDisposable disposables;
    /**
     * Must be set through setSectionHandler before a fragment-opening section is clicked, because
     * onSectionClicked uses it without a null check.
     */
    private ImageViewer sectionHandler;
    /**
     * Working copies loaded from the session store in onStart and after a travel result;
     * updateLocation edits their location names and writes both back.
     */
    private FilterSettingsEntity filterSettings;
    private FilterSettingsEntity savedFilterSettings;

    public ProfileSettingsViewModel() {
        disposables = new CompositeDisposable();
        premiumEnabled = new ObservableBoolean(AppContainer.getInstance().getSessionStore().isPremium());
    }

    /**
     * Returns the installed version name, or null if the package lookup fails.
     */
    public String getAppVersion() {
        try {
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ObservableField<String> getLocationName() {
        return locationName;
    }

    /**
     * TRAVEL starts the travel screen from the host activity, so the result reaches the activity
     * first. A matching OK result reloads both filter settings before updateLocation runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 133 is the request code used when opening the travel screen
        if (requestCode == 133 && resultCode == Activity.RESULT_OK) {
            filterSettings = AppContainer.getInstance().getSessionStore().getFilterSettings();
            savedFilterSettings = AppContainer.getInstance().getSessionStore().getSavedFilterSettings();
            updateLocation();
        }
    }

    /**
     * If no installed app can open the URL, the exception is caught and only printed, so nothing
     * visible happens.
     */
    public void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            requireActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openContactSupport() {
        requireActivity().startActivity(ContactSupportActivity.createIntent(requireContext()));
    }

    /**
     * Does nothing for premium users; others get the premium screen tagged with the PROFILE
     * source.
     */
    public void openPremium() {
        if (!AppContainer.getInstance().getSessionStore().isPremium()) {
            requireActivity().startActivity(PremiumActivity.createIntentWithSource(requireActivity(), PremiumOpenedEnum.PROFILE));
        }
    }

    /**
     * Asks the server to feature the profile. Success, API error and failure all only dismiss the
     * progress dialog on the UI thread, with no further message.
     */
    private void requestFeaturing() {
        showProgress(2132017866);
        Call<Void> requestFeaturing = ApiClient.getInstance().requestFeaturing();
        getCallManager().enqueue(requestFeaturing, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::onSuccessResponse);
            }

            @Override
            public void onApiError(Call<Void> call, ApiError apiError) {
                runOnUiThread(this::onErrorResponse);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::onFailureResponse);
            }

            private void onSuccessResponse() {
                dismissProgress();
            }

            private void onErrorResponse() {
                dismissProgress();
            }

            private void onFailureResponse() {
                dismissProgress();
            }
        }, "request_featuring");
    }

    /**
     * Acts only when hosted by EditProfileActivity. Cases that build a fragment break out to the
     * shared openFragment call, tagged with the section name; action cases return before it.
     */
    public void onSectionClicked(@NonNull ProfileSection profileSection) {
        if (requireActivity() instanceof EditProfileActivity) {
            BaseBindingFragment fragment = null;

            switch (profileSection) {
                case PERSONAL_INFO: {
                    fragment = ProfileEditFragment.newInstance();
                }
                break;
                case PHOTOS: {
                    fragment = SessionFragment.newInstance();
                }
                break;
                case BLOCKED_USERS: {
                    fragment = BlockedUsersHostFragment.Companion.newInstance();
                }
                break;
                case PRIVACY: {
                    fragment = SettingsFragment.newInstance();
                }
                break;
                case ACCOUNT: {
                    fragment = NavigatorFragment.newInstance();
                }
                break;
                case WEB_APP: {
                    fragment = WebAppFragment.newInstance();
                }
                break;
                case REQUEST_FEATURING: {
                    MyProfile user = ProfileCache.instance.getProfile();
                    // The confirmation dialog appears only when the cached profile's featuring is
                    // null or NONE. Positive sends the request; negative does nothing.
                    if (user != null && (user.getFeaturing() == null || user.getFeaturing() == ProfileFeaturingEnum.NONE)) {
                        Object[] objArr = {GrizzlyApplication.getInstance().getString(2132018464)};
                        DialogUtils.showNonCancelableDialog(requireActivity(), getString(2132018584), getString(2132018585, objArr), getString(2132017523), new ConfirmDialogFragment.ConfirmDialogListener() {
                            @Override
                            public void onPositive() {
                                requestFeaturing();
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    }
                }
                return;
                case VERIFY: {
                    MyProfile user = ProfileCache.instance.getProfile();
                    if (user != null && user.getVerification() != null) {
                        // Verification can be started only from NONE or REJECTED; other statuses,
                        // or a profile without verification data, ignore the click.
                        if (user.getVerification().getStatus() == ProfileVerificationEnum.NONE || user.getVerification().getStatus() == ProfileVerificationEnum.REJECTED) {
                            requireActivity().startActivity(ProfileVerificationActivity.createIntent(requireActivity()));
                        }
                    }
                }
                return;
                case SIGN_OUT: {
                    // The account settings' sign-out (confirm, then log out), on this screen's host.
                    SettingsViewModel account = new SettingsViewModel();
                    // The helper view model is given this screen's activity and host fragment
                    // before it shows its confirmation.
                    account.attachHost(requireActivity(), getHostFragment());
                    account.confirmDeleteAccount();
                }
                return;
                case TRAVEL: {
                    // Non-premium users are sent to the premium screen instead of the travel
                    // screen.
                    if (AppContainer.getInstance().getSessionStore().isPremium()) {
                        requireActivity().startActivityForResult(TravelActivity.Companion.createIntent(requireActivity()), 133);
                    } else {
                        openPremium();
                    }
                }
                return;
            }
            sectionHandler.openFragment(fragment, profileSection.name(), profileSection.getLabelRes());
        }
    }

    /**
     * Subscriber for ProfileCache emissions. It stores the emitted profile, but the status and
     * completion updates read ProfileCache directly.
     */
    private void onProfileLoaded(MyProfile profileModel) throws Exception {
        profile.set(profileModel);
        updateVerificationStatus();
        updateFeaturingStatus();
        updateCompletion();
        highlightInvisibleOption(!profileModel.isInvisibleModePremium());
    }

    /**
     * A null featuring value leaves the previous status in place.
     */
    private void updateFeaturingStatus() {
        MyProfile user = ProfileCache.instance.getProfile();
        if (user != null && user.getFeaturing() != null) {
            featuringStatus.set(user.getFeaturing());
        }
    }

    /**
     * Missing verification data keeps the last shown status, as in updateFeaturingStatus.
     */
    private void updateVerificationStatus() {
        MyProfile user = ProfileCache.instance.getProfile();
        if (user != null && user.getVerification() != null) {
            verificationStatus.set(user.getVerification().getStatus());
        }
    }

    /**
     * Scores nine profile items, one point each. The photo list and sexual positions are checked
     * only with isEmpty, so they must not be null. Example: photos, name and birthday filled, with
     * everything else empty or UNSPECIFIED, gives 3 and the text 3/9.
     */
    private void updateCompletion() {
        ObservableField<MyProfile> profile = new ObservableField<>();
        profile.set(ProfileCache.instance.getProfile());

        if (profile.get() == null) {
            return;
        }
        int completionCount = 0;
        if (!profile.get().getPhotosWithoutPrivate().isEmpty()) {
            completionCount++;
        }
        if (profile.get().getName() != null && !profile.get().getName().isEmpty()) {
            completionCount++;
        }
        if (profile.get().getAbout() != null && !profile.get().getAbout().isEmpty()) {
            completionCount++;
        }
        if (profile.get().getBirthday() != null && !profile.get().getBirthday().isEmpty()) {
            completionCount++;
        }
        if (profile.get().getEthnicity() != null && profile.get().getEthnicity() != EthnicityEnum.UNSPECIFIED) {
            completionCount++;
        }
        if (!profile.get().getSexualPositions().isEmpty()) {
            completionCount++;
        }
        if (profile.get().getRelationshipStatus() != null && profile.get().getRelationshipStatus() != RelationshipStatusEnum.UNSPECIFIED) {
            completionCount++;
        }
        // Any non-null lookingFor counts; there is no UNSPECIFIED check here.
        if (profile.get().getLookingFor() != null) {
            completionCount++;
        }
        if (profile.get().getResidenceLabel() != null && !profile.get().getResidenceLabel().isEmpty()) {
            completionCount++;
        }
        completionPercent.set(completionCount);
        completionText.set(completionCount + "/" + maxCompletion);
    }

    /**
     * Returns early for non-premium users, leaving locationName as it was.
     */
    private void updateLocation() {
        if (!premiumEnabled.get()) {
            return;
        }

        // If either coordinate is missing, for example a latitude with no longitude, the fallback
        // string is shown and both copies drop their stored name.
        if (filterSettings.getLatitude() == null || filterSettings.getLongitude() == null) {
            locationName.set(getString(2132017673));
            filterSettings.setLocationName(null);
            savedFilterSettings.setLocationName(null);
        } else {
            // Otherwise the coordinates are geocoded, and the address is stored in both copies and
            // shown.
            String addressFromLocation = GeocoderHelper.getAddressFromLocation(filterSettings.getLatitude(), filterSettings.getLongitude());
            filterSettings.setLocationName(addressFromLocation);
            savedFilterSettings.setLocationName(addressFromLocation);
            locationName.set(addressFromLocation);
        }
        AppContainer.getInstance().getSessionStore().setFilterSettings(filterSettings);
        AppContainer.getInstance().getSessionStore().setSavedFilterSettings(savedFilterSettings);
    }

    public void setSectionHandler(ImageViewer sectionHandler) {
        this.sectionHandler = sectionHandler;
    }

    @Override
    public void handleBack() {
        super.handleBack();
    }

    public void openUnlockedAlbums() {
        requireContext().startActivity(UnlockedAlbumsActivity.createIntent(requireContext()));
    }

    /**
     * With premium, tapping visibleOption turns invisible mode off and tapping any other view
     * turns it on, each only when the cached state differs. Without premium, only taps on views
     * other than visibleOption act, and they open the premium screen.
     */
    public void onInvisibleClick(View view) {
        if (premiumEnabled.get()) {
            if (view == getBinding().visibleOption) {
                if (profile.get() != null && profile.get().isInvisibleMode()) {
                    setInvisibleMode(false);
                }
            } else {
                if (profile.get() != null && !profile.get().isInvisibleMode()) {
                    setInvisibleMode(true);
                }
            }
        } else {
            if (view != getBinding().visibleOption) {
                requireActivity().startActivity(PremiumActivity.createIntentWithSource(requireActivity(), PremiumOpenedEnum.EDIT_PROFILE_INVISIBLE));
            }
        }
    }

    /**
     * Sends the new invisible-mode value to the server. The profile field is not updated here, so
     * the highlight changes only when onProfileLoaded or onResume next runs. API errors go to
     * ErrorHandler.handleError, and transport failures show a general error.
     */
    private void setInvisibleMode(boolean enable) {
        showProgress(2132017866);
        Call<Void> updateMode = ApiClient.getInstance().setInvisibleMode(new EnabledSEntity(enable));
        getCallManager().enqueue(updateMode, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onSuccessResponse(enable));
            }

            @Override
            public void onApiError(Call<Void> call, ApiError apiError) {
                runOnUiThread(() -> onErrorResponse(apiError));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(() -> onFailureResponse());
            }

            private void onSuccessResponse(boolean enable) {
                Logger.logVerbose("Invisible mode successfully updated to: " + enable);
                dismissProgress();
            }

            private void onErrorResponse(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(requireActivity(), error);
            }

            private void onFailureResponse() {
                dismissProgress();
                ErrorHandler.showGeneralError(requireActivity());
            }
        }, "update_invisible_mode");
    }

    /**
     * True puts the highlight drawable behind visibleOption and clears invisibleOption; false does
     * the reverse. Callers pass the negation of isInvisibleModePremium.
     */
    private void highlightInvisibleOption(boolean isInvisible) {
        if (isInvisible) {
            getBinding().visibleOption.setBackground(getDrawable(2131231563));
            getBinding().invisibleOption.setBackground(null);
        } else {
            getBinding().invisibleOption.setBackground(getDrawable(2131231563));
            getBinding().visibleOption.setBackground(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the subscription but keeps the container usable, so the next onStart can
        // add a new one.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cache on every resume, so the fields follow any cache change made while the
        // screen was away.
        profile.set(ProfileCache.instance.getProfile());
        balanceText.set(AppContainer.getInstance().getSessionStore().getBalanceText());
        updateVerificationStatus();
        updateFeaturingStatus();
        updateCompletion();
        // The highlight needs a profile, so it is skipped while the cache is empty.
        if (profile.get() != null) {
            highlightInvisibleOption(!profile.get().isInvisibleModePremium());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Filter settings must be loaded before updateLocation, which dereferences them.
        filterSettings = AppContainer.getInstance().getSessionStore().getFilterSettings();
        savedFilterSettings = AppContainer.getInstance().getSessionStore().getSavedFilterSettings();
        updateLocation();
        // Each emission runs onProfileLoaded; errors are logged instead of being thrown.
        disposables.add(ProfileCache.instance.getProfileObservable().subscribe(this::onProfileLoaded, ErrorLogger::logError));
    }

    /**
     * Each section carries the string resource passed as its label when openFragment is called.
     */
    public enum ProfileSection {
        PERSONAL_INFO(2132017535),
        PHOTOS(2132017536),
        PRIVACY(2132017538),
        ACCOUNT(2132017522),
        SIGN_OUT(2132017539),
        VERIFY(2132017540),
        WEB_APP(2132017544),
        BLOCKED_USERS(2132017299),
        REQUEST_FEATURING(2132017523),
        TRAVEL(2132018041);

        private final int labelRes;

        ProfileSection(int labelRes) {
            this.labelRes = labelRes;
        }

        public int getLabelRes() {
            return labelRes;
        }
    }
}
