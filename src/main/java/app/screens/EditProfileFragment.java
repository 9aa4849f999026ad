/*
 * Drives an edit-profile screen: it mirrors the cached profile into observable fields for data
 * binding, spreads public photos over six slots, scores nine completion checks, and saves each
 * edited attribute with its own server call. A typical edit runs from an edit method that checks
 * the last location, through a dialog on bottomSheetManager and a listener that drops cancelled or
 * wrongly typed results, to an update method that builds a request entity, stamps device and
 * location via fillCommonFields, and enqueues it under a tag whose callbacks hop to the UI thread.
 * onCreate must precede onResume and onPause, which start and stop location updates and the cache
 * subscription.
 */
package app.screens;

import app.binding.EditProfileBinding;

import photo.PhotoGalleryHandler;
import photo.PhotoPicker;
import photo.PhotoPickerCallback;

import navigation.ImageViewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentManager;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.DaddyhuntCodeActivity;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.activity.camera.CameraActivity;
import com.selvevan.grizzly.entity.AccountBehaviorResponse;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.AboutSEntity;
import com.selvevan.grizzly.entity.request.BaseInfoEntity;
import com.selvevan.grizzly.entity.request.BirthdaySEntity;
import com.selvevan.grizzly.entity.request.BodyHairSEntity;
import com.selvevan.grizzly.entity.request.BuildSEntity;
import com.selvevan.grizzly.entity.request.EthnicitySEntity;
import com.selvevan.grizzly.entity.request.FacebookUsernameEntity;
import com.selvevan.grizzly.entity.request.HIVStatusSEntity;
import com.selvevan.grizzly.entity.request.HeightSEntity;
import com.selvevan.grizzly.entity.request.InstagramUsernameEntity;
import com.selvevan.grizzly.entity.request.LastTestedSEntity;
import com.selvevan.grizzly.entity.request.LookingForSEntity;
import com.selvevan.grizzly.entity.request.NameSEntity;
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity;
import com.selvevan.grizzly.entity.request.PreferredAgeRangeSEntity;
import com.selvevan.grizzly.entity.request.RelationshipStatusSEntity;
import com.selvevan.grizzly.entity.request.ResidenceSEntity;
import com.selvevan.grizzly.entity.request.SaferSexPracticesSEntity;
import com.selvevan.grizzly.entity.request.SexualHealthStrategySEntity;
import com.selvevan.grizzly.entity.request.SexualPositionsSEntity;
import com.selvevan.grizzly.entity.request.SmartPhotosEntity;
import com.selvevan.grizzly.entity.request.StigmaFreeSEntity;
import com.selvevan.grizzly.entity.request.TestingPracticesSEntity;
import com.selvevan.grizzly.entity.request.TestingRemindSEntity;
import com.selvevan.grizzly.entity.request.TypeSEntity;
import com.selvevan.grizzly.entity.request.UsernameSEntity;
import com.selvevan.grizzly.entity.request.WeightSEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.ProfileEditTypeEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnum;
import com.selvevan.grizzly.enums.TypeEnum;
import com.selvevan.grizzly.fragment.PrivatePhotosFragment;

import app.api.ApiClient;
import app.api.PhotoService;
import app.api.UserService;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import logging.ErrorLogger;

import callback.DialogDoneListener;

import profile.ProfileCache;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.DateUtils;
import location.DialogUtils;
import location.KeyboardUtils;
import location.LocationProvider;
import location.Logger;
import location.MediaTypeExtKt;
import location.NetworkUtils;
import location.PushTokenProvider;

import app.auth.consent.AgeRangeDialog;
import app.auth.consent.ConsentBottomSheet;
import app.auth.consent.DatePickerDialogFragment;
import app.auth.consent.HeightPickerDialog;
import app.auth.consent.LookingForDialog;
import app.auth.consent.NameInputDialog;
import app.auth.consent.StatFilterDialog;
import app.auth.consent.TextInputDialogFragment;
import app.auth.consent.WeightEditDialog;

import app.dialog.ConfirmDialog;
import app.dialog.LocationPickerFragment;
import app.dialog.TypeSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The type Edit profile fragment.
 */
public class EditProfileFragment extends BaseFragment<EditProfileBinding> implements View.OnFocusChangeListener, TextWatcher {

    /**
     * The Profile.
     */
    public final ObservableField<MyProfile> profile = new ObservableField<>();
    /**
     * The Photo slot 1.
     */
    public final ObservableField<PhotoEntity> photoSlot1 = new ObservableField<>();
    /**
     * The Photo slot 2.
     */
    public final ObservableField<PhotoEntity> photoSlot2 = new ObservableField<>();
    /**
     * The Photo slot 3.
     */
    public final ObservableField<PhotoEntity> photoSlot3 = new ObservableField<>();
    /**
     * The Photo slot 4.
     */
    public final ObservableField<PhotoEntity> photoSlot4 = new ObservableField<>();
    /**
     * The Photo slot 5.
     */
    public final ObservableField<PhotoEntity> photoSlot5 = new ObservableField<>();
    /**
     * The Photo slot 6.
     */
    public final ObservableField<PhotoEntity> photoSlot6 = new ObservableField<>();
    /**
     * The Can show verification.
     */
    public final ObservableBoolean canShowVerification = new ObservableBoolean(false);
    /**
     * The Completed steps.
     */
    public final ObservableInt completedSteps = new ObservableInt(0);
    /**
     * The Completion text.
     */
    public final ObservableField<String> completionText = new ObservableField<>("0/9");
    /**
     * Evaluated once, when this fragment instance is constructed: 20 when the settings report
     * premium, 4 otherwise. makePhotoPrivate compares the private photo count against it, so a
     * premium change made after construction does not raise or lower the limit for this instance,
     * even though the message shown at the limit reads the premium flag again at that moment.
     */
    private final int maxPhotos = AppContainer.getInstance().getSettings().isPremium() ? 20 : 4;
    /**
     * The Photo verification status.
     */
    public ObservableField<MyProfileVerificationStatusType> photoVerificationStatus = new ObservableField<>();
    /**
     * The Featuring.
     */
    public ObservableField<ProfileFeaturingEnum> featuring = new ObservableField<>();
    /**
     * The Location helper.
     */
    LocationProvider locationHelper;
    /**
     * The Device id.
     */
    String deviceId;
    /**
     * The Private photo count.
     */
    int privatePhotoCount;
    /**
     * The Location.
     */
    Location location;
    /**
     * Public photos only, in the order the cached profile lists them, cut to at most six by
     * refreshPhotoSlots. It stays null until refreshPhotoSlots first finds a non-empty photo list,
     * and it is not cleared when the list later becomes empty.
     */
    private List<PhotoEntity> photos;
    /**
     * Set through setNavigator and read only by the PHOTOS branch of onProfileActionRequested, so
     * it must be set before that action can be requested.
     */
    private ImageViewer navigator;
    /**
     * Every edit dialog is shown on this manager, so setBottomSheetManager has to run before any
     * edit method; with it still null, the dialog's show call receives a null manager.
     */
    private FragmentManager bottomSheetManager;
    /**
     * Recreated as a new PhotoPicker on every onResume. It supplies the photo-source chooser and
     * turns camera results into bitmaps; handleActivityResult checks it for null before using it.
     */
    private PhotoPicker photoHelper;
    /**
     * Filled by registerPhotoPicker. The gallery choice in photoPickerCallback launches it, so
     * registration must happen before the user can pick the gallery source, or applyMediaType
     * receives null.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> photoLauncher;
    /**
     * Starts false and becomes true on the first location fix delivered in onResume, after which
     * nothing sets it back. Until then onSmartPhotosToggled returns without any message or
     * request.
     */
    private Boolean smartPhotosAllowed = false;
    /**
     * Holds the profile-cache subscription made in onResume. onPause calls clear, which disposes
     * it but leaves the container usable, so the next onResume can add a fresh subscription; the
     * subscription therefore lives only while the screen is resumed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The Account behavior.
     */
    public final ObservableField<AccountBehaviorType> accountBehavior = new ObservableField<>();

    /**
     * Reset by showPhotoPicker at its start; onResume opens the picker again while this is true.
     */
    private boolean pendingPhotoPicker = false;
    /**
     * Handles the user's choice in the photo-source chooser opened by showPhotoPicker and by the
     * request-421 result. Both paths eventually lead to a bitmap that is sent to the crop screen
     * with request code 429.
     */
    private final PhotoPickerCallback photoPickerCallback = new PhotoPickerCallback() {
        @Override
        public void onGallerySelected() {
            // Restricts the system picker to images. The chosen Uri comes back through the lambda
            // registered in registerPhotoPicker, which passes it to onCropRequested.
            MediaTypeExtKt.applyMediaType(photoLauncher, PickVisualMedia.ImageOnly.INSTANCE);
        }

        @Override
        public void onCameraSelected() {
            // Started from the host activity rather than the fragment, so the result with request
            // code 1000 arrives at the activity first and reaches handleActivityResult only
            // through this fragment's public onActivityResult.
            requireActivity().startActivityForResult(CameraActivity.IntentFactory.createIntent(requireContext()), 1000);
        }
    };


    /**
     * Receives the bitmap loaded from a gallery Uri. Progress is hidden first in every case; a
     * null bitmap ends the flow with nothing shown, whereas onCroppedPhotoResult and
     * onCroppedPhotoFallback show an image error for the same case. Request code 429 makes
     * handleActivityResult refetch the profile when cropping returns RESULT_OK.
     */
    private void startPhotoCrop(Bitmap bitmap, PhotoSourceEnum source) {
        hideProgress();

        // Start crop activity.
        if (bitmap != null) {
            getFragmentActivity().startActivityForResult(PhotoUploadCropActivity.newIntent(requireContext(), bitmap, false, source), 429);
        }
    }

    /**
     * Loads the picked image and opens the crop screen.
     *
     * @param uri Uri of image to crop
     */
    private void onCropRequested(Uri uri) {
        // PhotoGalleryHandler hands the loaded bitmap and its source to startPhotoCrop, which
        // opens the crop screen or does nothing if loading produced no bitmap.
        PhotoGalleryHandler.loadPhotoAsync(uri, this::startPhotoCrop);
    }

    /**
     * Reacts only to request code 73, and only when the permissions checked by BiometricSupport
     * are now granted. Posting to the main looper runs showPhotoPicker after the current callback
     * has returned, instead of opening the chooser from inside the permission result.
     */
    private void onCameraPermissionResult(int requestCode) {
        if (requestCode == 73 && BiometricSupport.hasPermissions()) {
            new Handler(Looper.getMainLooper()).post(this::showPhotoPicker);
        }
    }

    /**
     * Order matters: loadFeaturing, loadPhotoVerificationStatus and refreshPhotoSlots read the
     * cache, while updateProfileCompletion and refreshVerificationState read the profile field, so
     * the field must be set before those last two or they would score and judge the previous
     * profile.
     */
    private void refreshProfile(MyProfile myProfile) {
        loadFeaturing();
        loadPhotoVerificationStatus();
        profile.set(myProfile);
        refreshPhotoSlots();
        updateProfileCompletion();
        refreshVerificationState();
    }

    /**
     * Subscriber for the profile cache stream registered in onResume. The no-argument Handler
     * binds to the looper of the thread delivering the emission, and the refresh runs 250 ms later
     * with the emitted profile rather than whatever the cache holds at that time.
     */
    private void onProfileLoaded(MyProfile myProfile) throws Exception {
        // Apply the loaded profile after a 250 ms delay
        new Handler().postDelayed(() -> refreshProfile(myProfile), 250);
    }

    /**
     * Deletes one photo on the server. Success hides progress and records analytics but does not
     * rebuild the photo slots here; they change only when refreshPhotoSlots next runs.
     */
    private void deletePhoto(long photoId) {
        if (NetworkUtils.isOnline(requireActivity())) {
            // A second delete started while the tagged call is still pending is dropped silently,
            // with no progress or message, so rapid repeated confirms send one request.
            if (!getApiCallbackHost().isPending("photo_delete")) {
                showProgress(2132017826);
                Call<Void> call = PhotoService.get().deletePhoto(photoId);
                getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
                    private void handleError(ApiError error) {
                        hideProgress();
                        ErrorHandler.showError(requireActivity(), error);
                    }

                    private void handleFailure() {
                        hideProgress();
                        ErrorHandler.showNetworkError(requireActivity());
                    }

                    private void handleSuccess() {
                        hideProgress();
                        Analytics.trackPhotosUpdated();
                    }

                    @Override
                    public void onApiError(Call<Void> apiCall, ApiError error) {
                        runOnUi(() -> handleError(error));
                    }

                    @Override
                    public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                        runOnUi(() -> handleFailure());
                    }

                    @Override
                    public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                        runOnUi(() -> handleSuccess());
                    }
                }, "photo_delete");
            }
        } else {
            // Offline: only the no-connection dialog is shown and no request is made or queued.
            DialogUtils.showNoConnection(requireActivity());
        }
    }

    /**
     * Callback for the push token fetched in onCreate. Until it runs, deviceId is null and
     * fillCommonFields stamps null into every request; the value is also stored in the shared
     * settings.
     */
    private void updateDeviceId(String deviceId) {
        this.deviceId = deviceId;
        AppContainer.getInstance().getSettings().setDeviceId(deviceId);
    }

    /**
     * Sends the featuring request with no online check and no pending guard. Every outcome only
     * hides progress, so errors and network failures show no message, and the featuring field is
     * not updated by this call.
     */
    private void requestFeaturing() {
        showProgress(2132017866);
        Call<Void> call = ApiClient.get().requestFeaturing();
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError() {
                hideProgress();
            }

            private void handleFailure() {
                hideProgress();
            }

            private void handleSuccess() {
                hideProgress();
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError());
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "request_featuring");
    }

    /**
     * Dialog results arrive as Object; a cancelled dialog or a result of any other type is
     * ignored, and only a BodyHairEnum reaches updateBodyHair.
     */
    private void onBodyHairSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof BodyHairEnum) {
            updateBodyHair((BodyHairEnum) result);
        }
    }

    /**
     * Same filtering as the other single-choice handlers; updateBuild then turns
     * BuildEnum.UNSPECIFIED into a null key.
     */
    private void onBuildSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof BuildEnum) {
            updateBuild((BuildEnum) result);
        }
    }

    /**
     * Only an EthnicityEnum that was not cancelled is passed on; updateEthnicity maps
     * EthnicityEnum.UNSPECIFIED to a null key.
     */
    private void onEthnicitySelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof EthnicityEnum) {
            updateEthnicity((EthnicityEnum) result);
        }
    }

    /**
     * Makes the given photo the first one by sending a complete id order built from the cache,
     * with the second constructor argument left null. Guarded by online state and the
     * photo_reorder tag like deletePhoto; success records analytics without rebuilding the slots.
     */
    private void reorderPhotos(long photoId) {
        if (NetworkUtils.isOnline(requireActivity())) {
            if (!getApiCallbackHost().isPending("photo_reorder")) {
                showProgress(2132017840);
                // buildPhotoOrder reads ProfileCache at this moment, so the order reflects the
                // cache, not the six slots on screen.
                PhotoOrderSEntity entity = new PhotoOrderSEntity(buildPhotoOrder(photoId), null);
                Call<Void> call = PhotoService.get().reorderPhotos(entity);

                getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
                    private void handleError(ApiError error) {
                        hideProgress();
                        ErrorHandler.showError(requireActivity(), error);
                    }

                    private void handleFailure() {
                        hideProgress();
                        ErrorHandler.showNetworkError(requireActivity());
                    }

                    private void handleSuccess() {
                        hideProgress();
                        Analytics.trackPhotosUpdated();
                    }

                    @Override
                    public void onApiError(Call<Void> apiCall, ApiError error) {
                        runOnUi(() -> handleError(error));
                    }

                    @Override
                    public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                        runOnUi(() -> handleFailure());
                    }

                    @Override
                    public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                        runOnUi(() -> handleSuccess());
                    }
                }, "photo_reorder");
            }
        } else {
            DialogUtils.showNoConnection(requireActivity());
        }
    }

    /**
     * newValue must be non-null because equals is called on it; a null oldValue never equals it,
     * so a first-time value is always sent, while an unchanged one sends nothing.
     */
    private void onFacebookUsernameChanged(String oldValue, String newValue) {
        if (!newValue.equals(oldValue)) {
            updateFacebookUsername(newValue);
        }
    }

    /**
     * Reads the cache rather than the profile field. A null profile or null featuring leaves the
     * previous featuring value in place instead of clearing it.
     */
    private void loadFeaturing() {
        MyProfile profile = ProfileCache.INSTANCE.getProfile();

        if (profile != null && profile.getFeaturing() != null) {
            featuring.set(profile.getFeaturing());
        }
    }

    /**
     * Filters the HIV status dialog result the same way; cancelled or non-HIVStatusEnum results
     * send nothing.
     */
    private void onHivStatusSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof HIVStatusEnum) {
            updateHivStatus((HIVStatusEnum) result);
        }
    }

    /**
     * Takes the cached profile, which may be null and otherwise must have a verification object. The field
     * is updated only when that status is non-null.
     */
    private void loadPhotoVerificationStatus() {
        MyProfile profile = ProfileCache.INSTANCE.getProfile();

        if (profile != null && profile.getVerification().getStatus() != null) {
            // The stored value comes from getPhotoVerificationStatus2, the same getter
            // refreshVerificationState uses to decide canShowVerification.
            photoVerificationStatus.set(profile.getPhotoVerificationStatus2());
        }
    }

    /**
     * Mirrors onFacebookUsernameChanged: newValue must be non-null, and a change from a null
     * stored value is always sent.
     */
    private void onInstagramUsernameChanged(String oldValue, String newValue) {
        if (!newValue.equals(oldValue)) {
            updateInstagramUsername(newValue);
        }
    }

    /**
     * Recomputes nine independent checks on the profile field and writes both the count and its
     * text. Example: public photos present, name set, about empty, birthday set, ethnicity
     * UNSPECIFIED, no positions, relationship status null, lookingFor an empty list, residence
     * label set gives 1+1+0+1+0+0+0+1+1 = 5 and "5/9". With a null profile nothing changes.
     */
    private void updateProfileCompletion() {
        if (profile.get() != null) {
            // The count is reset and then raised one step at a time, so observers of
            // completedSteps may see intermediate values before the final one.
            completedSteps.set(0);

            // Unlike most checks, the photo list and the sexual-positions list are not
            // null-checked here, so the profile must return non-null lists for both.
            if (!profile.get().getPhotosWithoutPrivate().isEmpty()) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (profile.get().getName() != null && !profile.get().getName().isEmpty()) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (profile.get().getAbout() != null && !profile.get().getAbout().isEmpty()) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (profile.get().getBirthday() != null && !profile.get().getBirthday().isEmpty()) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (profile.get().getEthnicity() != null && profile.get().getEthnicity() != EthnicityEnum.UNSPECIFIED) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (!profile.get().getSexualPositions().isEmpty()) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (profile.get().getRelationshipStatus() != null && profile.get().getRelationshipStatus() != RelationshipStatusEnum.UNSPECIFIED) {
                completedSteps.set(completedSteps.get() + 1);
            }
            // Only null counts as missing: an empty lookingFor list still earns this step.
            if (profile.get().getLookingFor() != null) {
                completedSteps.set(completedSteps.get() + 1);
            }
            if (profile.get().getResidenceLabel() != null && !profile.get().getResidenceLabel().isEmpty()) {
                completedSteps.set(completedSteps.get() + 1);
            }
            // The denominator is fixed at 9, matching the number of checks above.
            completionText.set(completedSteps.get() + "/9");
        }
    }

    /**
     * Keeps only LookingForEnum entries from the raw list and drops anything else. An empty or
     * fully filtered list is still sent, which clears the selection on the server; null or a
     * cancelled dialog sends nothing.
     */
    private void onLookingForSelected(List result, boolean cancelled) {
        if (result == null || cancelled) {
            return;
        }

        List<LookingForEnum> lookingForEnums = new ArrayList<>();

        for (Object entry : result) {
            if (entry instanceof LookingForEnum) {
                lookingForEnums.add((LookingForEnum) entry);
            }
        }
        updateLookingFor(lookingForEnums);
    }

    /**
     * oldValue is never null because editName substitutes an empty string; a null newValue counts
     * as a change and is passed to updateName.
     */
    private void onNameChanged(String oldValue, String newValue) {
        if (!oldValue.equals(newValue)) {
            updateName(newValue);
        }
    }

    /**
     * Builds a themed popup for one filled slot and removes entries that do not apply before
     * showing it. Example: a public photo in slot 1 loses makeMainPhoto and makePublic, keeping
     * makePrivate; a private photo loses makePrivate and makeMainPhoto, keeping makePublic.
     */
    private void showPhotoMenu(View view, PhotoEntity photo) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(requireActivity(), 2132084087), view);
        popupMenu.getMenuInflater().inflate(2131755013, popupMenu.getMenu());
        popupMenu.getMenu().setGroupVisible(R.id.edit_profile_photo_menu, true);

        // Compared by reference, so only the exact object held in slot 1 hides the main-photo
        // entry; an equal but different instance would keep it.
        if (photo == photoSlot1.get()) {
            popupMenu.getMenu().removeItem(R.id.makeMainPhoto);
        }

        if (photo.isPrivate()) {
            popupMenu.getMenu().removeItem(R.id.makePrivate);
            popupMenu.getMenu().removeItem(R.id.makeMainPhoto);
        } else {
            popupMenu.getMenu().removeItem(R.id.makePublic);
        }
        // Clicks are routed with the photo captured here, so a later slot change does not alter
        // which photo the chosen action applies to.
        popupMenu.setOnMenuItemClickListener(item -> onPhotoMenuItemClicked(photo, item));
        popupMenu.show();
    }

    /**
     * Only a non-cancelled RelationshipStatusEnum is sent; other results leave the profile
     * untouched.
     */
    private void onRelationshipStatusSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof RelationshipStatusEnum) {
            updateRelationshipStatus((RelationshipStatusEnum) result);
        }
    }

    /**
     * Asks for confirmation first; only onConfirm calls deletePhoto, and cancelling does nothing.
     */
    private void confirmDeletePhoto(long photoId) {
        DialogUtils.showConfirmDialog(requireActivity(), 2132018550, 2132018548, 2132018549, new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                deletePhoto(photoId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Receives the result of the role dialog opened by editRole; only a non-cancelled TypeEnum
     * reaches updateType.
     */
    private void onTypeSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof TypeEnum) {
            updateType((TypeEnum) result);
        }
    }

    /**
     * Only a non-cancelled SaferSexPracticesEnum reaches updateSaferSexPractices.
     */
    private void onSaferSexSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof SaferSexPracticesEnum) {
            updateSaferSexPractices((SaferSexPracticesEnum) result);
        }
    }

    /**
     * The text is sent as entered whenever the dialog is not cancelled, including an empty string,
     * unlike editAbout which rejects blank input.
     */
    private void onSexualHealthStrategyChanged(String result, boolean cancelled) {
        if (!cancelled) {
            updateSexualHealthStrategy(result);
        }
    }

    /**
     * The shared pattern for single-field updates: show progress, build the request entity, stamp
     * device, device id and coordinates through fillCommonFields, enqueue under a tag, and on each
     * outcome hop to the UI thread to hide progress and show an error or record analytics. No
     * online check or pending guard is made.
     */
    private void updateBirthday(Date date) {
        showProgress(2132017866);

        // The birthday travels as the string DateUtils.formatDate produces; editBirthday limits
        // the picker so this date is at least 18 years back.
        BirthdaySEntity entity = new BirthdaySEntity(DateUtils.formatDate(date));
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateBirthday(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Birthday successfully updated");
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.BIRTHDAY);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_birthday");
    }


    /**
     * A null result clears the positions by sending an empty list, and this happens before the
     * cancelled flag is checked. A non-cancelled SexualPositionEnum is expanded into a list
     * through getRemoteResult; anything else is ignored.
     */
    private void onSexualPositionSelected(Object result, boolean cancelled) {
        if (result == null) {
            updateSexualPositions(new ArrayList<>());
        } else if (!cancelled && result instanceof SexualPositionEnum) {
            updateSexualPositions(((SexualPositionEnum) result).getRemoteResult());
        }
    }

    /**
     * Passes the enum itself to the entity, with no special case for an unspecified value, unlike
     * updateBuild and updateEthnicity which send keys.
     */
    private void updateBodyHair(BodyHairEnum bodyHair) {
        showProgress(2132017866);
        BodyHairSEntity entity = new BodyHairSEntity(bodyHair, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateBodyHair(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Body hair successfully updated to: " + bodyHair);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.BODY_HAIR);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_body_hair");
    }

    /**
     * Only a non-cancelled TestingPracticesEnum is forwarded to updateTestingPractices.
     */
    private void onTestingPracticesSelected(Object result, boolean cancelled) {
        if (!cancelled && result instanceof TestingPracticesEnum) {
            updateTestingPractices((TestingPracticesEnum) result);
        }
    }

    /**
     * Sends the enum's key, except that BuildEnum.UNSPECIFIED becomes null, which the request
     * carries as no build at all.
     */
    private void updateBuild(BuildEnum build) {
        showProgress(2132017866);
        // Example: choosing UNSPECIFIED builds BuildSEntity(null, null); choosing any other value
        // builds BuildSEntity(value.getKey(), null).
        BuildSEntity entity = new BuildSEntity(build != BuildEnum.UNSPECIFIED ? build.getKey() : null, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateBuild(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Build successfully updated to: " + build);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.BUILD);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_build");
    }

    /**
     * Result of the TypeSelectDialog opened by editType. Any non-cancelled value is sent,
     * including null, which updateType tolerates in its success log.
     */
    private void onTypeChosen(TypeEnum type, boolean cancelled) {
        if (!cancelled) {
            updateType(type);
        }
    }

    /**
     * Same key mapping as updateBuild: EthnicityEnum.UNSPECIFIED is sent as a null key, any other
     * value as its key.
     */
    private void updateEthnicity(EthnicityEnum ethnicity) {
        showProgress(2132017866);
        EthnicitySEntity entity = new EthnicitySEntity(ethnicity != EthnicityEnum.UNSPECIFIED ? ethnicity.getKey() : null, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateEthnicity(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Ethnicity successfully updated to: " + ethnicity);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.ETHNICITY);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_ethnicity");
    }

    /**
     * The username dialog's text is sent unchanged whenever the dialog is not cancelled, even if
     * it equals the current username.
     */
    private void onUsernameChanged(String result, boolean cancelled) {
        if (!cancelled) {
            updateUsername(result);
        }
    }

    /**
     * Uses the chosen place's own latitude, longitude and label, not the device's last location
     * that fillCommonFields would stamp.
     */
    private void onResidenceChosen(ResidenceSEntity result, boolean cancelled) {
        if (!cancelled) {
            updateResidence(result.getLatitude(), result.getLongitude(), result.getLabel());
        }
    }

    /**
     * Sends the HIV status enum as given, tagged hiv_status.
     */
    private void updateHivStatus(HIVStatusEnum hivStatus) {
        showProgress(2132017866);
        HIVStatusSEntity entity = new HIVStatusSEntity(hivStatus);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateHivStatus(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("HIV status successfully updated to: " + hivStatus);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.HIV_STATUS);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "hiv_status");
    }

    /**
     * Maps the menu choice to an action on the captured photo's id. makeMainPhoto reorders,
     * makePrivate moves the photo after a limit check, delete_photo asks for confirmation; any
     * other id, including makePublic, does nothing. Returning true marks every click as handled.
     */
    private boolean onPhotoMenuItemClicked(PhotoEntity photo, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.makeMainPhoto:
                reorderPhotos(photo.getId());
                break;
            case R.id.makePrivate:
                makePhotoPrivate(photo.getId());
                break;
            case R.id.delete_photo:
                confirmDeletePhoto(photo.getId());
                break;
        }

        return true;
    }

    /**
     * Sends the height chosen in HeightPickerDialog with the second entity argument left null.
     */
    private void updateHeight(int height) {
        showProgress(2132017866);
        HeightSEntity entity = new HeightSEntity(height, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateHeight(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Weight successfully updated to: " + height);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.HEIGHT);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_height");
    }

    /**
     * Checks the limit locally before any network step. Example: on a non-premium instance with 4
     * private photos, 4 >= 4 shows the limit message and sends nothing; with 3 the request
     * proceeds.
     */
    private void makePhotoPrivate(long photoId) {
        if (privatePhotoCount >= maxPhotos) {
            // The message variant is picked by reading the premium flag now, while maxPhotos was
            // fixed at construction.
            DialogUtils.showMessage(requireActivity(), 2132018043, AppContainer.getInstance().getSettings().isPremium() ?
                    2132018732 : 2132018733);
            return;
        }

        if (NetworkUtils.isOnline(requireActivity())) {
            if (!getApiCallbackHost().isPending("make_private")) {
                showProgress(2132017840);
                Call<Void> call = PhotoService.get().makePhotoPrivate(photoId);
                getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
                    private void handleError(ApiError error) {
                        hideProgress();
                        ErrorHandler.showError(requireActivity(), error);
                    }

                    private void handleFailure() {
                        hideProgress();
                        ErrorHandler.showNetworkError(requireActivity());
                    }

                    private void handleSuccess() {
                        hideProgress();
                        Analytics.trackPhotoMadePrivate();
                        // Rebuilds the slots and private count from the cache after success, so
                        // the screen changes only as far as the cache already reflects the move.
                        refreshPhotoSlots();
                    }

                    @Override
                    public void onApiError(Call<Void> apiCall, ApiError error) {
                        runOnUi(() -> handleError(error));
                    }

                    @Override
                    public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                        runOnUi(() -> handleFailure());
                    }

                    @Override
                    public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                        runOnUi(() -> handleSuccess());
                    }
                }, "make_private");
            }
        } else {
            DialogUtils.showNoConnection(requireActivity());
        }
    }

    /**
     * A null date clears the last-tested value with a bare BaseInfoEntity on a separate endpoint;
     * a real date is sent as a formatted string. Both requests get the common fields.
     */
    private void updateLastTested(Date date) {
        showProgress(2132017866);
        Call<Void> call;

        if (date != null) {
            LastTestedSEntity entity = new LastTestedSEntity(DateUtils.formatDate(date));
            fillCommonFields(entity);
            call = ApiClient.get().updateLastTested(entity);
        } else {
            BaseInfoEntity entity = new BaseInfoEntity();
            fillCommonFields(entity);
            call = ApiClient.get().clearLastTested(entity);
        }
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Last tested date successfully updated");
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.LAST_TESTED);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "last_tested");
    }

    /**
     * Sends the filtered list from onLookingForSelected. On error or network failure the profile
     * field is re-notified so bound views redraw from the profile value the fragment still holds.
     */
    private void updateLookingFor(List<LookingForEnum> lookingFor) {
        showProgress(2132017866);
        LookingForSEntity entity = new LookingForSEntity(lookingFor);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateLookingFor(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);

                // notifyChange fires even though the stored object is the same, making bindings
                // re-read it.
                profile.notifyChange();
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
                profile.notifyChange();
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.LOOKING_FOR);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_looking_for");
    }

    /**
     * Splits the cached photos into up to six public slots and a private count. The cache profile
     * must be non-null here since getPhotos is called on it directly.
     */
    private void refreshPhotoSlots() {
        MyProfile profile = ProfileCache.INSTANCE.getProfile();

        if (profile.getPhotos() != null && !profile.getPhotos().isEmpty()) {
            photos = new ArrayList<>();
            // The private count is recounted only in this branch; when the cached list is null or
            // empty the previous count is left as it was.
            privatePhotoCount = 0;

            for (PhotoEntity photo : profile.getPhotos()) {
                if (!photo.isPrivate()) {
                    photos.add(photo);
                } else {
                    privatePhotoCount++;
                }
            }

            // Six matches the six slot fields; later public photos are not shown.
            if (photos.size() > 6) {
                photos = photos.subList(0, 6);
            }

            // Example: cached photos [public A, private B, public C] give photos [A, C] and
            // privatePhotoCount 1, so slot 1 gets A, slot 2 gets C, and slots 3 to 6 are set to
            // null.
            if (photos.size() > 0) {
                photoSlot1.set(photos.get(0));
            } else {
                photoSlot1.set(null);
            }

            if (photos.size() > 1) {
                photoSlot2.set(photos.get(1));
            } else {
                photoSlot2.set(null);
            }

            if (photos.size() > 2) {
                photoSlot3.set(photos.get(2));
            } else {
                photoSlot3.set(null);
            }

            if (photos.size() > 3) {
                photoSlot4.set(photos.get(3));
            } else {
                photoSlot4.set(null);
            }

            if (photos.size() > 4) {
                photoSlot5.set(photos.get(4));
            } else {
                photoSlot5.set(null);
            }

            if (photos.size() > 5) {
                photoSlot6.set(photos.get(5));
            } else {
                photoSlot6.set(null);
            }
        } else {
            // No photos at all: every slot is emptied so stale images are not left bound.
            photoSlot1.set(null);
            photoSlot2.set(null);
            photoSlot3.set(null);
            photoSlot4.set(null);
            photoSlot5.set(null);
            photoSlot6.set(null);
        }
    }

    /**
     * Updates the testing reminder setting of the given fragment.
     *
     * @param fragment the fragment
     * @param enabled  the new value
     */
    public static void applyTestRemind(EditProfileFragment fragment, Boolean enabled) {
        // Static so that code holding only a fragment reference can reach the private
        // updateTestRemind; the fragment argument must not be null.
        fragment.updateTestRemind(enabled);
    }

    /**
     * Sends the range from AgeRangeDialog. The lower bound decides whether any range is sent at
     * all.
     */
    private void updatePreferredAgeRange(Long ageFrom, Long ageTo) {
        showProgress(2132017866);

        // Example: (null, 40) becomes (null, null); (30, null) is sent as is, and (30, 40) stays
        // unchanged.
        if (ageFrom == null) {
            ageTo = null;
        }
        PreferredAgeRangeSEntity entity = new PreferredAgeRangeSEntity(ageFrom, ageTo);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updatePreferredAgeRange(entity);
        // ageTo is reassigned above and so is not effectively final; these copies let the
        // anonymous callback log the values that were sent.
        Long finalAgeTo = ageTo;
        Long finalAgeFrom = ageFrom;
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Preferred age range successfully updated to: " + finalAgeFrom + " - " + finalAgeTo);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.PREFERRED_AGE_RANGE);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "preferred_age_range");
    }

    /**
     * Passes the enum directly with the second argument null, without mapping an unspecified value
     * to null.
     */
    private void updateRelationshipStatus(RelationshipStatusEnum relationshipStatus) {
        showProgress(2132017866);
        RelationshipStatusSEntity entity = new RelationshipStatusSEntity(relationshipStatus, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateRelationshipStatus(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Relationship status successfully updated to: " + relationshipStatus);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.RELATIONSHIP_STATUS);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_relationship_status");
    }

    /**
     * Passes the chosen practices enum directly, tagged safer_sex_practices.
     */
    private void updateSaferSexPractices(SaferSexPracticesEnum saferSexPractices) {
        showProgress(2132017866);
        SaferSexPracticesSEntity entity = new SaferSexPracticesSEntity(saferSexPractices, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateSaferSexPractices(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Safer sex practices successfully updated to: " + saferSexPractices);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.SAFER_SEX_PRACTICES);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "safer_sex_practices");
    }

    /**
     * Updates the stigma free setting of the given fragment.
     *
     * @param fragment the fragment
     * @param enabled  the new value
     */
    public static void applyStigmaFree(EditProfileFragment fragment, Boolean enabled) {
        // Static counterpart of applyTestRemind for the stigma-free setting; the fragment argument
        // must not be null.
        fragment.updateStigmaFree(enabled);
    }

    /**
     * Sends the whole list; an empty list, as produced by onSexualPositionSelected for a null
     * result, clears the positions.
     */
    private void updateSexualPositions(List<SexualPositionEnum> sexualPositions) {
        showProgress(2132017866);
        SexualPositionsSEntity entity = new SexualPositionsSEntity(sexualPositions);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateSexualPositions(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Sexual positions successfully updated to: " + profile.get().getSexualPositionsForTitle());
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.SEXUAL_POSITION);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_sexual_position");
    }

    /**
     * Sends the new smart-photos state. On error or network failure the switch is set back to the
     * opposite of the requested value, so the screen again shows the state the server still has.
     */
    private void updateSmartPhotos(final CompoundButton button, final Boolean smartPhotosEnabled) {
        showProgress(2132017866);
        SmartPhotosEntity entity = new SmartPhotosEntity(smartPhotosEnabled);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateSmartPhotos(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {

            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
                // Reverting the switch may trigger its change handler; onSmartPhotosToggled
                // returns early when the value matches the profile, so the revert sends no second
                // request.
                button.setChecked(!smartPhotosEnabled);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
                button.setChecked(!smartPhotosEnabled);
            }

            private void handleSuccess() {
                Logger.e("SmartPhotos successfully updated to: " + smartPhotosEnabled);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.NAME);
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }
        }, "update_smart_photos");
    }

    /**
     * Sends only the flag: no fillCommonFields call, so it works without a location, which is why
     * editStigmaFree has no location check.
     */
    private void updateStigmaFree(Boolean result) {
        showProgress(2132017866);
        Call<Void> call = ApiClient.get().updateStigmaFree(new StigmaFreeSEntity(result));
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.STIGMA_FREE);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "stigma_free");
    }

    /**
     * Passes the enum directly, tagged testing_practices.
     */
    private void updateTestingPractices(TestingPracticesEnum testingPractices) {
        showProgress(2132017866);
        TestingPracticesSEntity entity = new TestingPracticesSEntity(testingPractices);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateTestingPractices(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Testing practices successfully updated to: " + testingPractices);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.TESTING_PRACTICES);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "testing_practices");
    }

    /**
     * Like updateStigmaFree, the entity carries only the flag and skips fillCommonFields, so no
     * location is needed.
     */
    private void updateTestRemind(Boolean result) {
        showProgress(2132017866);
        Call<Void> call = ApiClient.get().updateTestingRemind(new TestingRemindSEntity(result));
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.TEST_REMIND);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "testing_remind");
    }

    /**
     * Success logs and hides progress but, unlike the other field updates, records no analytics
     * event.
     */
    private void updateUsername(@NonNull final String username) {
        showProgress(2132017866);
        UsernameSEntity entity = new UsernameSEntity(username);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateUsername(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Username successfully updated to " + username);
                hideProgress();
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_username");
    }

    /**
     * Sends the weight from WeightEditDialog with the second argument left null.
     */
    private void updateWeight(int weight) {
        showProgress(2132017866);
        WeightSEntity entity = new WeightSEntity(weight, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateWeight(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Weight successfully updated to: " + weight);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.WEIGHT);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_weight");
    }

    /**
     * Builds the residence entity directly from the picked coordinates, the device string resource
     * and deviceId, so fillCommonFields is not used and the device's location is not sent.
     */
    private void updateResidence(Double latitude, Double longitude, String label) {
        showProgress(2132017866);
        ResidenceSEntity entity = new ResidenceSEntity(latitude, longitude, label, requireActivity().getString(2132017492), deviceId);
        Call<Void> call = ApiClient.get().updateResidence(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Residence successfully updated to: " + latitude + " - " + longitude + " - " + label);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.RESIDENCE);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "residence");
    }

    /**
     * Clears the pending flag first, then either asks for permissions or opens the source chooser.
     * If permissions are requested, the chooser appears later through onCameraPermissionResult
     * when code 73 comes back granted.
     */
    private void showPhotoPicker() {
        pendingPhotoPicker = false;
        // Ensure that we have all required permissions
        if (!BiometricSupport.hasPermissions()) {
            // Permissions warning is shown by the BiometricSupport
            BiometricSupport.requestPermissions((androidx.fragment.app.FragmentActivity) getFragmentActivity());
        } else {
            // Let the user choose the photo source
            photoHelper.showPhotoSource(getFragmentActivity(), photoPickerCallback);
        }
    }

    /**
     * Asks the server for the account behavior unless a request under the same tag is already
     * pending, so repeated refreshVerificationState calls cause at most one call in flight.
     */
    private void loadAccountBehavior() {
        if (!getApiCallbackHost().isPending("get_account_behavior")) {
            Call<AccountBehaviorResponse> call = UserService.get().getAccountBehavior();
            AccountBehaviorCallback accountCallback = new AccountBehaviorCallback(getApiCallbackHost());
            getApiCallbackHost().enqueue(call, accountCallback, "get_account_behavior");
        }
    }

    /**
     * Moves the chosen id to the front and keeps the others in cache order. Example: cached ids
     * [10, 20, 30] and photoId 30 give [30, 10, 20]. A null photo list yields an empty list; an id
     * not in the cache is still put first, making the list one longer.
     */
    private List<Long> buildPhotoOrder(long photoId) {
        List<Long> orderedIds = new ArrayList<>();
        MyProfile profile = ProfileCache.INSTANCE.getProfile();

        // Build photos order based on their ID
        if (profile.getPhotos() != null) {
            // Private photos are included, so the order covers every photo and not only the six
            // slots.
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.getId() != photoId) {
                    orderedIds.add(photo.getId());
                }
            }
            // Add the desired one to the beginning
            orderedIds.add(0, photoId);
        }
        return orderedIds;
    }

    /**
     * Target of the Android Q camera path in handleActivityResult. It hides the progress shown for
     * codes 1001 to 1003, then opens the crop screen with 429 or shows an image error for a null
     * bitmap.
     */
    private void onCroppedPhotoResult(Bitmap bitmap, PhotoSourceEnum source) {
        hideProgress();

        // Start crop activity.
        if (bitmap != null) {
            getFragmentActivity().startActivityForResult(PhotoUploadCropActivity.newIntent(requireContext(), bitmap, false, source), 429);
        } else {
            DialogUtils.showImageError(requireActivity());
        }
    }

    /**
     * Reached through onPhotoLoaded after PhotoPicker handles a camera or picker result; behaves
     * like onCroppedPhotoResult, including the error for a null bitmap.
     */
    private void onCroppedPhotoFallback(Bitmap bitmap, PhotoSourceEnum source) {
        hideProgress();

        // Start crop activity.
        if (bitmap != null) {
            getFragmentActivity().startActivityForResult(PhotoUploadCropActivity.newIntent(requireContext(), bitmap, false, source), 429);
        } else {
            DialogUtils.showImageError(requireActivity());
        }
    }

    /**
     * PhotoPicker may call back off the UI thread, so the crop launch and dialogs are moved onto
     * it with runOnUi.
     */
    private void onPhotoLoaded(Bitmap bitmap, PhotoSourceEnum source) {
        runOnUi(() -> onCroppedPhotoFallback(bitmap, source));
    }

    /**
     * Routes results by request code: 421 reopens the source chooser, 429 reports a finished crop,
     * and every other code is treated as a captured or picked image to be loaded and cropped.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 421) {
            // Show the photo source picker again
            if (photoHelper != null) {
                photoHelper.showPhotoSource(getFragmentActivity(), photoPickerCallback);
            }
        } else if (requestCode == 429) {
            // Crop complete, refresh photos
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop asks the application to fetch the profile again; the slots
                // update only when the cache subscription delivers the new profile through
                // onProfileLoaded.
                GrizzlyApplication.getInstance().fetchMyProfile();
            }
        } else {
            // Image was captured/recorded. Show progress of processing it
            if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003) && resultCode == Activity.RESULT_OK) {
                // Progress is shown only for codes 1001, 1002 and 1003 with RESULT_OK; it is
                // hidden again by the crop-launch methods.
                showProgress(2132017790);
            }

            // Special handling for Android Q
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) && (data != null) && data.hasExtra("key_camera_saved_image")) {
                // On API level 29 exactly, a result carrying the key_camera_saved_image extra is
                // read as a Uri string and loaded directly, bypassing PhotoPicker.
                String cameraUri = data.getStringExtra("key_camera_saved_image");

                PhotoGalleryHandler.loadPhotoAsync(Uri.parse(cameraUri), this::onCroppedPhotoResult);
            } else {
                if (photoHelper != null) {
                    // Every other result, including code 1000 from the camera choice, goes to
                    // PhotoPicker, which reports the bitmap to onPhotoLoaded.
                    photoHelper.handleResult(requestCode, resultCode, data, this::onPhotoLoaded);
                }
            }
        }

    }

    /**
     * Edit username.
     */
    public void editUsername() {
        // Needs a loaded profile to prefill the dialog and a location fix for the common fields;
        // without the fix a toast explains and nothing opens.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        String username = profile.get().getUsername();
        DialogUtils.showUsernameInput(requireActivity(), username, this::onUsernameChanged);
    }

    /**
     * Shows what a part of the screen means: 124 the profile completion, 125 smart photos.
     *
     * @param infoId which part
     */
    public void showInfo(int infoId) {
        // Any id other than 124, not only 125, shows the smart-photos explanation.
        if (infoId == 124) {
            DialogUtils.showMessage(requireActivity(), R.string.profile_completion, R.string.profile_completion_info);
        } else {
            DialogUtils.showMessage(requireActivity(), R.string.profile_smart_photos, R.string.profile_smart_photos_info);
        }
    }

    /**
     * On profile progress clicked: tells what the completion counts.
     */
    public void onProfileProgressClick() {
        // Reuses showInfo with 124, the id that selects the completion explanation.
        showInfo(124);
    }

    /**
     * Edit weight.
     */
    public void editWeight() {
        // No profile check is needed because the dialog is not prefilled; only the location fix is
        // required before opening.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        WeightEditDialog dialog = WeightEditDialog.newInstance();
        dialog.setOnWeightSelected(this::updateWeight);
        dialog.show(bottomSheetManager, "WeightPickerBottomSheet");
    }

    /**
     * Edit residence.
     */
    public void editResidence() {
        // The picker is shown under its own tag and reports the chosen place to onResidenceChosen.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        LocationPickerFragment locationPickerFragment = LocationPickerFragment.factory.create(this::onResidenceChosen);
        locationPickerFragment.show(bottomSheetManager, locationPickerFragment.getTag());
    }

    /**
     * On photo clicked.
     *
     * @param view     the view
     * @param photo    the photo
     * @param disabled whether the click is ignored
     */
    public void onPhotoClicked(View view, PhotoEntity photo, boolean disabled) {
        // A disabled slot ignores the click. A filled slot opens its action menu, and an empty
        // slot, passed as a null photo, starts adding a photo.
        if (disabled) {
            return;
        }
        if (photo != null) {
            showPhotoMenu(view, photo);
        } else {
            showPhotoPicker();
        }
    }

    /**
     * Fill common fields.
     *
     * @param entity the entity
     */
    public void fillCommonFields(BaseInfoEntity entity) {
        // Stamps the device string, device id and current coordinates onto a request. If location
        // is null, the NullPointerException at setLatitude is caught, so device and device id are
        // set but coordinates are left as the entity had them; the edit methods' location checks
        // keep this from happening in the normal flow.
        try {
            entity.setmDevice(requireActivity().getString(2132017492));
            entity.setmDeviceId(deviceId);
            entity.setLatitude(location.getLatitude());
            entity.setLongitude(location.getLongitude());
        } catch (NullPointerException throwable) {

        }
    }

    /**
     * Sets navigator.
     *
     * @param navigator the navigator
     */
    public void setNavigator(ImageViewer navigator) {
        this.navigator = navigator;
    }

    /**
     * Sets bottom sheet manager.
     *
     * @param bottomSheetManager the bottom sheet manager
     */
    public void setBottomSheetManager(FragmentManager bottomSheetManager) {
        // Must be set before any edit dialog opens, because every dialog here is shown on this
        // manager.
        this.bottomSheetManager = bottomSheetManager;
    }

    /**
     * Show error message.
     *
     * @param message the message
     */
    public void showErrorMessage(int message) {
        DialogUtils.showError(requireActivity(), message);
    }

    /**
     * Update about.
     *
     * @param about about
     */
    public void updateAbout(String about) {
        // Called from editAbout after a blank check and from onFocusChange with trimmed text, so
        // empty text can reach this method from the focus path.
        showProgress(2132017866);
        AboutSEntity entity = new AboutSEntity(about, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateAbout(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("About successfully updated " + about);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.ABOUT);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_about");
    }

    @Override
    public void onPause() {
        // Stops location updates started in onResume and disposes the cache subscription, so no
        // delayed profile refresh is scheduled while paused by a new emission.
        super.onPause();

        // Stop location updates
        locationHelper.stopUpdates();

        // Stop listening for profile cache
        disposables.clear();
    }

    @Override
    public void onResume() {
        // Order matters below: the verification state and any pending picker are handled first,
        // location updates start, and only then is the profile field refreshed from the cache.
        super.onResume();

        // Runs before profile.set below, so it judges the profile value held from onCreate or the
        // previous resume.
        refreshVerificationState();

        // Add photo that was waiting for permissions to be granted
        if (pendingPhotoPicker) {
            // Reopens the photo chooser when a request was left pending, for example while
            // permissions were being granted.
            showPhotoPicker();
        }

        // Now we start location updates
        locationHelper.requestUpdates(new LocationProvider.LocationCallback() {
            @Override
            public void onStatusChanged(boolean status) {
            }

            @Override
            public void onLocation(Location result) {
                // Each fix replaces location and allows smart-photo toggles; the edit methods
                // refuse to open until the first fix arrives.
                smartPhotosAllowed = true;
                location = result;
            }
        });

        setTitle(getString(2132018709));

        // A fresh picker per resume, replacing any earlier one.
        photoHelper = new PhotoPicker();
        // Set synchronously so bindings have data right away, before the cache stream emits and
        // onProfileLoaded applies its delayed refresh.
        profile.set(ProfileCache.INSTANCE.getProfile());
        // Listens for profile cache while shown: onPause stops it
        disposables.add(ProfileCache.INSTANCE.observeProfile().subscribe(this::onProfileLoaded, ErrorLogger::logError));
        loadFeaturing();
        loadPhotoVerificationStatus();
        refreshPhotoSlots();
        // The fragment is the focus listener for both inputs, so leaving either field saves it
        // through onFocusChange.
        getViewBinding().aboutInput.setOnFocusChangeListener(this);
        getViewBinding().nameInput.setOnFocusChangeListener(this);
        updateProfileCompletion();
        // LinkMovementMethod makes links inside linksText respond to taps.
        getViewBinding().linksText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Update facebook username.
     *
     * @param facebookUsername facebook username
     */
    public void updateFacebookUsername(String facebookUsername) {
        // Sends the username from the text dialog, tagged update_facebook_username.
        showProgress(2132017866);
        FacebookUsernameEntity entity = new FacebookUsernameEntity(facebookUsername);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateFacebookUsername(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Facebook Username successfully updated to: " + facebookUsername);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.FACEBOOK_USERNAME);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_facebook_username");
    }

    @Override
    public void onCreate() {
        // Loads the cached profile before any view work, so the field is set as early as possible.
        super.onCreate();
        profile.set(ProfileCache.INSTANCE.getProfile());

        // onResume and onPause call this helper without a null check, so onCreate must have run
        // before either.
        locationHelper = new LocationProvider();
        // The token arrives later through updateDeviceId; requests sent before then carry a null
        // device id.
        PushTokenProvider.getInstance().fetchToken(this::updateDeviceId);
    }

    /**
     * Update instagram username.
     *
     * @param instagramUsername instagram username
     */
    public void updateInstagramUsername(String instagramUsername) {
        // Sends the username from its text dialog with the common fields stamped.
        showProgress(2132017866);
        InstagramUsernameEntity entity = new InstagramUsernameEntity(instagramUsername);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateInstagramUsername(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Facebook Username successfully updated to: " + instagramUsername);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.FACEBOOK_USERNAME);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_facebook_username");
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled on the UI thread, since they may open dialogs or activities.
        runOnUi(() -> handleActivityResult(requestCode, resultCode, data));
    }

    /**
     * Register photo picker.
     *
     * @param activity the activity
     */
    public void registerPhotoPicker(androidx.activity.result.ActivityResultCaller activity) {
        // Registration must happen before the caller reaches the started state, as the activity
        // result API requires; each picked Uri goes to onCropRequested.
        photoLauncher = activity.registerForActivityResult(new PickVisualMedia(), uri -> {
            onCropRequested(uri);
        });
    }


    /**
     * The TextWatcher callbacks do nothing; name and about are saved from onFocusChange when their
     * inputs lose focus.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to onCameraPermissionResult on the UI thread, where
        // only request code 73 is acted on.
        runOnUi(() -> onCameraPermissionResult(requestCode));
    }

    /**
     * Update name.
     *
     * @param name name
     */
    public void updateName(String name) {
        // Called from onNameChanged and from onFocusChange; the name is sent as given with the
        // common fields.
        showProgress(2132017866);
        NameSEntity entity = new NameSEntity(name);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateName(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Name successfully updated to: " + name);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.NAME);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_name");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Edit about.
     */
    public void editAbout() {
        // Requires a loaded profile for the prefill and a location fix before the dialog opens.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        String about = profile.get().getAbout();
        DialogUtils.showAboutInput(requireActivity(), about, new DialogDoneListener<String>() {
            @Override
            public void onDone(String result, boolean cancelled) {
                // A result that trims to empty is never sent; the toast appears instead. Non-blank
                // text is sent untrimmed.
                if (!cancelled && !result.trim().isEmpty()) {
                    updateAbout(result);
                } else {
                    Toast.makeText(requireContext(), "This field cannot be empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Edit birthday.
     */
    public void editBirthday() {
        // Requires the profile, whose birthday prefills the picker, and a location fix.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }

        //At least 18 YO
        Calendar maxDate = Calendar.getInstance();
        // The latest selectable date is today minus 18 years, so a birthday less than 18 years ago
        // cannot be picked.
        maxDate.add(Calendar.YEAR, -18);

        // The stored birthday string is parsed to prefill the picker; the minimum is null, so
        // there is no lower bound.
        DatePickerDialogFragment datePickerDialog = DatePickerDialogFragment.newInstance(getString(2132017734), DateUtils.parseDate(profile.get().getBirthday()), null, maxDate, false);
        datePickerDialog.setDateSelectedListener(this::updateBirthday);
        datePickerDialog.show(bottomSheetManager, "SelectDateBottomSheet");
    }

    /**
     * Edit body hair.
     */
    public void editBodyHair() {
        // Opens the shared single-choice stat dialog; its result is filtered by
        // onBodyHairSelected.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog statFilterDialog = StatFilterDialog.newInstance("bodyHair");
        statFilterDialog.setDoneListener(this::onBodyHairSelected);
        statFilterDialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * Edit build.
     */
    public void editBuild() {
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog dialog = StatFilterDialog.newInstance("build");
        dialog.setDoneListener(this::onBuildSelected);
        dialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * Open daddyhunt code.
     */
    public void openDaddyhuntCode() {
        // Opens the code screen as a plain activity, with no extras and no result expected.
        requireActivity().startActivity(new Intent(requireContext(), DaddyhuntCodeActivity.class));
    }

    /**
     * Update sexual health strategy.
     *
     * @param about about
     */
    public void updateSexualHealthStrategy(String about) {
        // Sends the strategy text as given, tagged sexual_health_strategies.
        showProgress(2132017866);
        SexualHealthStrategySEntity entity = new SexualHealthStrategySEntity(about);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateSexualHealthStrategy(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("About successfully updated " + about);
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.SEXUAL_HEALTH_STRATEGY);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "sexual_health_strategies");
    }

    /**
     * Edit ethnicity.
     */
    public void editEthnicity() {
        // Opens the shared stat dialog for ethnicity, filtered by onEthnicitySelected.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog dialog = StatFilterDialog.newInstance("ethnicity");
        dialog.setDoneListener(this::onEthnicitySelected);
        dialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * Edit facebook username.
     */
    public void editFacebookUsername() {
        // Requires the profile for the prefill and a location fix.
        if (profile.get() == null) {
            return;
        }
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        String facebookUsername = profile.get().getFacebookUsername();
        TextInputDialogFragment dialog = TextInputDialogFragment.newInstance(getResources().getString(2132017653), getResources().getString(2132017658), facebookUsername);
        // The stored value is captured when the dialog opens, so the change check compares against
        // that value even if the profile changes meanwhile.
        dialog.setListener(result -> onFacebookUsernameChanged(facebookUsername, result));
        dialog.show(bottomSheetManager, "SingleInputBottomSheet");
    }

    /**
     * Edit hiv status.
     */
    public void editHivStatus() {
        // Opens the stat dialog for HIV status, with results filtered by onHivStatusSelected.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog dialog = StatFilterDialog.newInstance("hivStatus");
        dialog.setDoneListener(this::onHivStatusSelected);
        dialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * Edit height.
     */
    public void editHeight() {
        // Opens the height picker, whose chosen value goes straight to updateHeight.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        HeightPickerDialog dialog = HeightPickerDialog.newInstance();
        dialog.setListener(this::updateHeight);
        dialog.show(bottomSheetManager, "HeightPickerBottomSheet");
    }

    /**
     * Edit instagram username.
     */
    public void editInstagramUsername() {
        // Requires the profile for the prefill and a location fix.
        if (profile.get() == null) {
            return;
        }
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        // Captured at open, like the Facebook username, for the change check in
        // onInstagramUsernameChanged.
        String instagramUsername = profile.get().getInstagram_username();
        TextInputDialogFragment dialog = TextInputDialogFragment.newInstance(getResources().getString(2132017937), getResources().getString(2132017936), instagramUsername);
        dialog.setListener(result -> onInstagramUsernameChanged(instagramUsername, result));
        dialog.show(bottomSheetManager, "SingleInputBottomSheet");
    }

    /**
     * Edit last tested.
     */
    public void editLastTested() {
        // Requires the profile and a location fix; the picker is not prefilled from the stored
        // value.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        // Only year, month and day are replaced, so the minimum keeps the current time of day.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1990);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        minDate.set(Calendar.DAY_OF_MONTH, 1);

        // Initial selection and maximum are both now, so a future test date cannot be picked.
        DatePickerDialogFragment datePickerDialog = DatePickerDialogFragment.newInstance(getString(2132017943), new Date(System.currentTimeMillis()), minDate, Calendar.getInstance(), true);
        datePickerDialog.setDateSelectedListener(this::updateLastTested);
        datePickerDialog.show(bottomSheetManager, "SelectDateBottomSheet");
    }

    /**
     * Update type.
     *
     * @param type the type
     */
    public void updateType(TypeEnum type) {
        // Shared by both role paths, onTypeSelected and onTypeChosen; a null type is sent as is.
        showProgress(2132017866);
        TypeSEntity entity = new TypeSEntity(type, null);
        fillCommonFields(entity);
        Call<Void> call = ApiClient.get().updateType(entity);
        getApiCallbackHost().enqueue(call, new ApiCallback<Void>(getApiCallbackHost()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.showError(requireActivity(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(requireActivity());
            }

            private void handleSuccess() {
                Logger.e("Type successfully updated to: " + (type != null ? type.toString() : ""));
                hideProgress();
                Analytics.trackProfileUpdated(ProfileEditTypeEnum.SEXUAL_POSITION);
            }

            @Override
            public void onApiError(Call<Void> apiCall, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> apiCall, Throwable throwable) {
                runOnUi(() -> handleFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> apiCall, Response<Void> response) {
                runOnUi(() -> handleSuccess());
            }
        }, "update_sexual_position");
    }

    /**
     * Edit looking for.
     */
    public void editLookingFor() {
        // Requires the profile, whose current selection prefills the dialog, and a location fix.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }

        List<LookingForEnum> selectedLookingFor = profile.get().getLookingFor();

        // A null selection is replaced by an empty list, so the dialog always receives a list.
        LookingForDialog statFilterDialog = LookingForDialog.newInstance("lookingFor",
                (selectedLookingFor == null ? Collections.emptyList() : selectedLookingFor));

        statFilterDialog.setListener(this::onLookingForSelected);
        statFilterDialog.show(bottomSheetManager, "ProfileStatMultipleChoiceBottomSheet");
    }

    /**
     * Edit name.
     */
    public void editName() {
        // Requires the profile and a location fix before the name dialog opens.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }

        // Substituting an empty string keeps onNameChanged's equals call off a null receiver.
        String oldName = profile.get().getName() != null ? profile.get().getName() : "";

        NameInputDialog dialog = NameInputDialog.newInstance(oldName);
        dialog.setListener(newName -> onNameChanged(oldName, newName));
        dialog.show(bottomSheetManager, "EnterNameBottomSheet");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the name or about input loses focus, its trimmed text is sent even if unchanged or
        // empty; afterwards the caret of any EditText that lost focus moves to position 0.
        if (v instanceof EditText && !hasFocus && getViewBinding() != null) {
            if (v == getViewBinding().nameInput) {
                updateName(getViewBinding().nameInput.getText().toString().trim());
            } else if (v == getViewBinding().aboutInput) {
                updateAbout(getViewBinding().aboutInput.getText().toString().trim());
            }
            ((EditText) v).setSelection(0);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Edit preferred age.
     */
    public void editPreferredAge() {
        // Opens the age range dialog, whose pair goes to updatePreferredAgeRange.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }

        AgeRangeDialog dialog = AgeRangeDialog.newInstance();
        dialog.setOnRangeSelected(this::updatePreferredAgeRange);
        dialog.show(bottomSheetManager, "PreferAgeBottomSheet");
    }

    /**
     * Hide keyboard.
     */
    public void hideKeyboard() {
        // Acts only when the about input has focus; clearing focus triggers onFocusChange and so
        // saves the about text.
        if (getViewBinding().aboutInput.hasFocus()) {
            getViewBinding().aboutInput.clearFocus();
            KeyboardUtils.hideKeyboard(requireContext(), getViewBinding().aboutInput);
        }
    }

    /**
     * Edit relationship status.
     */
    public void editRelationshipStatus() {
        // Opens the stat dialog for relationship status, filtered by onRelationshipStatusSelected.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog dialog = StatFilterDialog.newInstance("relationshipStatus");
        dialog.setDoneListener(this::onRelationshipStatusSelected);
        dialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * On smart photos toggled.
     *
     * @param button            the button
     * @param smartPhotosEnable the smart photos enable
     */
    public void onSmartPhotosToggled(CompoundButton button, Boolean smartPhotosEnable) {
        // Checks run in order and the first failure stops: no profile, a value equal to the stored
        // one, no location fix yet, then a missing location, which alone shows a toast.
        MyProfile profile = this.profile.get();
        if (profile == null) return;

        // Returning on an equal value keeps a switch revert from updateSmartPhotos from sending
        // another request.
        if (profile.isHasSmartPhotos() == smartPhotosEnable) return;

        if (!smartPhotosAllowed) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }

        updateSmartPhotos(button, smartPhotosEnable);
    }

    /**
     * Edit role.
     */
    public void editRole() {
        // Opens the stat dialog as the role chooser; results go through onTypeSelected to
        // updateType.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog dialog = StatFilterDialog.newInstance("role");
        dialog.setDoneListener(this::onTypeSelected);
        dialog.show(bottomSheetManager, "ProfileStatMultipleChoiceBottomSheet");
    }

    /**
     * Edit safer sex.
     */
    public void editSaferSex() {
        // Opens the stat dialog for safer sex practices, filtered by onSaferSexSelected.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog dialog = StatFilterDialog.newInstance("saferSexPractices");
        dialog.setDoneListener(this::onSaferSexSelected);
        dialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * On profile action requested.
     *
     * @param action the action
     */
    public void onProfileActionRequested(@NonNull ProfileActions.ProfileAction action) {
        // Actions are handled only when the host activity is EditProfileActivity; in any other
        // host nothing happens.
        if (!(requireActivity() instanceof EditProfileActivity)) {
            return;
        }
        switch (action) {
            case REQUEST_FEATURING:
                MyProfile profile = ProfileCache.INSTANCE.getProfile();

                if (profile != null) {
                    // A confirmation is offered only when featuring is null or NONE; any other
                    // featuring state makes the action do nothing.
                    if (profile.getFeaturing() == null || profile.getFeaturing() == ProfileFeaturingEnum.NONE) {
                        Object[] args = {GrizzlyApplication.getAppContext().getString(2132018464)};
                        DialogUtils.showTextConfirmDialog(requireActivity(), getString(2132018584), getString(2132018585, args), getString(2132017523), new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                requestFeaturing();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
                break;
            case VERIFY:
                // Verification opens only while canShowVerification is true, as last set by
                // refreshVerificationState.
                if (canShowVerification.get()) {
                    requireActivity().startActivity(ProfileVerificationActivity.newIntent(requireActivity()));
                }
                break;
            case PHOTOS:
                // navigator must have been set through setNavigator, or this call fails.
                navigator.showFragment(PrivatePhotosFragment.newInstance(), action.name(), action.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Edit sexual health strategy.
     */
    public void editSexualHealthStrategy() {
        // Requires the profile, whose stored strategy prefills the dialog, and a location fix.
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        String oldHealthStrategy = profile.get().getSexualHealthStrategy();
        DialogUtils.showSexualHealthStrategyInput(requireActivity(), oldHealthStrategy, this::onSexualHealthStrategyChanged);
    }

    /**
     * Refresh verification state.
     */
    public void refreshVerificationState() {
        // The account-behavior request starts even when the profile is still null.
        loadAccountBehavior();

        MyProfile myProfile = profile.get();
        if (myProfile == null) return;

        // Verification is offered unless the profile is photo verified or has limited information
        MyProfileVerificationStatusType verificationBannerState = myProfile.getPhotoVerificationStatus2();
        // True for any status other than PHOTO_VERIFIED and LIMITED_INFORMATION, including a null
        // status.
        canShowVerification.set(verificationBannerState != MyProfileVerificationStatusType.PHOTO_VERIFIED && verificationBannerState != MyProfileVerificationStatusType.LIMITED_INFORMATION);
    }

    /**
     * Edit sexual position.
     */
    public void editSexualPosition() {
        // Opens the stat dialog for sexual position; onSexualPositionSelected clears the positions
        // on a null result.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog sexualPositionDialog = StatFilterDialog.newInstance("sexualPosition");
        sexualPositionDialog.setDoneListener(this::onSexualPositionSelected);
        sexualPositionDialog.show(bottomSheetManager, "ProfileStatMultipleChoiceBottomSheet");
    }

    /**
     * Edit stigma free.
     */
    public void editStigmaFree() {
        // No location check is made because updateStigmaFree sends only the flag; the choice is
        // delivered through ToggleListener.
        ConsentBottomSheet dialog = ConsentBottomSheet.newInstance(getResources().getString(2132018681), getResources().getString(2132018679), getResources().getString(2132018678), "STIGMA_FREE");
        dialog.setListener(new ToggleListener(this));
        dialog.show(bottomSheetManager, "ToggleInputBottomSheet");
    }

    /**
     * Edit testing practices.
     */
    public void editTestingPractices() {
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }
        StatFilterDialog testingPracticesDialog = StatFilterDialog.newInstance("testingPractices");
        testingPracticesDialog.setDoneListener(this::onTestingPracticesSelected);
        testingPracticesDialog.show(bottomSheetManager, "ProfileStatBottomSheet");
    }

    /**
     * Edit testing remind.
     */
    public void editTestingRemind() {
        // Requires a loaded profile but no location, since updateTestRemind sends only the flag.
        if (profile.get() == null) {
            return;
        }

        ConsentBottomSheet dialog = ConsentBottomSheet.newInstance(getResources().getString(2132018702), getResources().getString(2132018699), getResources().getString(2132018702), "TESTING_REMINDER");
        dialog.setListener(new SecondaryToggleListener(this));
        dialog.show(bottomSheetManager, "ToggleInputBottomSheet");
    }

    /**
     * Edit type.
     */
    public void editType() {
        // Opens the type chooser, whose result goes through onTypeChosen.
        if (location == null) {
            Toast.makeText(requireActivity(), 2132018375, Toast.LENGTH_LONG).show();
            return;
        }

        TypeSelectDialog dialog = TypeSelectDialog.newInstance();
        dialog.setOnTypeSelected(this::onTypeChosen);
        dialog.show(bottomSheetManager, dialog.getTag());
    }

    /**
     * Errors and network failures are ignored, so accountBehavior keeps its last value.
     */
    private class AccountBehaviorCallback extends ApiCallback<AccountBehaviorResponse> {

        public AccountBehaviorCallback(ApiCallbackHost apiCallbackHost) {
            super(apiCallbackHost);
        }

        @Override
        public void onApiError(Call<AccountBehaviorResponse> call, ApiError error) {
        }

        @Override
        public void onNetworkFailure(Call<AccountBehaviorResponse> call, Throwable throwable) {
        }

        @Override
        public void onApiSuccess(Call<AccountBehaviorResponse> call, Response<AccountBehaviorResponse> response) {
            // An empty body leaves accountBehavior unchanged; otherwise it takes the reported
            // behavior.
            if(response.body() != null){
                accountBehavior.set(response.body().getAccountBehavior());
            }
        }
    }
}
