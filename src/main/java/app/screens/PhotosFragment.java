/*
 * Shows the user's private photos in a fixed grid of 20 slots and handles adding and deleting
 * them. The cached profile is drawn on start and drawn again 250 ms after each emission of
 * ProfileCache.observeProfile. Tapping an empty slot runs permission and promo checks before
 * PhotoPicker's dialog opens. A bitmap from PhotoPicker's result handling or from the system photo
 * picker goes to the crop screen under request code 429, and a successful crop refreshes the
 * profile. Activity and permission results reach this fragment through its public forwarding
 * methods, which move to the UI thread.
 */
package app.screens;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import app.binding.PhotosBinding;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.api.PhotoApi;

import app.attrs.ApiConfig;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import items.PhotoItemViewModel;
import profile.ProfileCache;
import logging.ErrorLogger;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.DialogUtils;
import location.MediaTypeExtKt;
import location.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import photo.PhotoActionCallback;
import photo.PhotoGalleryHandler;
import photo.PhotoPicker;

import app.dialog.ConfirmDialog;
import app.dialog.ActionCallbacks;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import retrofit2.Call;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class PhotosFragment extends BaseFragment<PhotosBinding> implements PhotoItemViewModel.PhotoItemListener {

    /**
     * Read once when the fragment is created: premium users get 20 usable slots and others get 4,
     * so a later change of premium status is seen only by a new fragment.
     */
    private final int pageSize = AppContainer.getInstance().getPrefs().isPremium() ? 20 : 4;
    public final ObservableArrayList<PhotoItemViewModel> photoItems = new ObservableArrayList<>();
    public final ItemBinding headerBinding = ItemBinding.of(34, 2131624237);
    /**
     * Starts in PROGRESS; showProfilePhotos switches it to CONTENT.
     */
    public final ObservableField<StatefulLayout.State> contentState = new ObservableField<>(StatefulLayout.State.PROGRESS);

    private PhotoPicker photoUploader;
    /**
     * Passed to the crop screen; set to true when an empty slot is tapped.
     */
    private boolean cropRequested = false;
    /**
     * Recomputed on each render of a non-empty profile: the private photos cut to pageSize, and
     * the count of public ones.
     */
    List<PhotoEntity> privatePhotos;
    int publicPhotoCount;
    /**
     * Holds the profile subscription; cleared in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until registerPickLauncher runs, and onAddPhoto hands it to applyMediaType, so
     * registration must come first.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickPhotoLauncher;

    /**
     * Given to PhotoPicker's dialog; adding a photo opens the image-only system picker, and
     * removing does nothing here.
     */
    private final PhotoActionCallback uploadListener = new PhotoActionCallback() {
        @Override
        public void onAddPhoto() {
            MediaTypeExtKt.applyMediaType(pickPhotoLauncher, PickVisualMedia.ImageOnly.INSTANCE);
        }

        @Override
        public void onRemovePhoto() {
        }
    };

    /**
     * The promo flag is cleared before its dialog appears, so the dialog is shown at most once,
     * whatever the answer. Confirming opens a help page under request code 421, and returning from
     * it opens the photo-source dialog.
     */
    private void openPhotoSource() {
        // Without camera and photo permission the user is asked for it first; the permission result
        // with request code 73 then reopens this flow.
        if (!BiometricSupport.hasPermissions()) {
            BiometricSupport.requestEnrollment(getActivity());
            return;
        }

        if (AppContainer.getInstance().getPrefs().isPromoPending()) {
            AppContainer.getInstance().getPrefs().setPromoPending(false);

            DialogUtils.showConfirm(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    Intent webIntent = WebViewActivity.createIntent(getContext(), getString(2132018721), ApiConfig.HELP_URL);
                    getFragment().startActivityForResult(webIntent, 421);
                }

                @Override
                public void onCancel() {
                    photoUploader.showRemovePhotoDialog(getFragment(), uploadListener);
                }
            });

            return;
        }

        photoUploader.showRemovePhotoDialog(getFragment(), uploadListener);
    }

    /**
     * Posting to the main looper opens the dialog after the permission callback has finished.
     */
    private void openPhotoSourceIfGranted(int requestCode) {
        if (requestCode == 73 && BiometricSupport.hasPermissions()) {
            new Handler(Looper.getMainLooper()).post(this::openPhotoSource);
        }
    }

    /**
     * Hides the progress shown while the bitmap was prepared, then opens the crop screen for
     * request 429, or shows a generic error when no bitmap arrived.
     */
    private void startCropActivity(Bitmap bitmap, PhotoSourceEnum sourceEnum) {
        hideProgress();

        if (bitmap != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, cropRequested, sourceEnum), 429);
        } else {
            DialogUtils.showGenericError(getActivity());
        }
    }

    private void onPhotoPicked(Bitmap bitmap, PhotoSourceEnum sourceEnum) {
        runOnUi(() -> startCropActivity(bitmap, sourceEnum));
    }

    /**
     * Dispatches by request code: 429 is the crop result, 421 is the return from the help page,
     * and every other code is passed to PhotoPicker.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 429:
                if (resultCode == Activity.RESULT_OK) {
                    GrizzlyApplication.getInstance().fetchMyProfile();
                }
                break;
            case 421:
                photoUploader.showRemovePhotoDialog(getFragment(), uploadListener);
                break;
            default:
                // The three cases share one block with no break; for them a successful result
                // shows progress, which startCropActivity hides once onPhotoPicked delivers the
                // bitmap.
                switch (requestCode) {
                    case 1001:
                    case 1002:
                    case 1003: {
                        if (resultCode == Activity.RESULT_OK) {
                            showProgress(2132017790);
                        }
                    }
                }

                // PhotoPicker's callback reaches the UI thread through onPhotoPicked.
                photoUploader.handleResult(requestCode, resultCode, data, this::onPhotoPicked);

                break;
        }
    }

    /**
     * Serves the system photo picker; unlike startCropActivity, it shows no error when no bitmap
     * arrives.
     */
    private void startCropForUpload(Bitmap bitmap, PhotoSourceEnum sourceEnum) {
        hideProgress();

        if (bitmap != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, cropRequested, sourceEnum), 429);
        }
    }

    /**
     * Receives the URI chosen in the system picker, which is null when the user cancels;
     * loadPhotoAsync gets it unchanged.
     */
    private void decodeAndCrop(Uri uri) {
        PhotoGalleryHandler.loadPhotoAsync(uri, this::startCropForUpload);
    }

    private void applyProfile(MyProfile myProfile) {
        showProfilePhotos(myProfile);
    }

    /**
     * Waits 250 ms before drawing the grid again from the emitted profile.
     */
    private void onProfileLoaded(MyProfile myProfile) throws Exception {
        new Handler().postDelayed(() -> applyProfile(myProfile), 250);
    }

    /**
     * Only the delete item acts; returning true marks every click as handled.
     */
    private boolean onPhotoMenuItemClick(PhotoEntity photo, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            confirmDeletePhoto(photo.getId());
        }

        return true;
    }

    private void openPremium() {
        getActivity().startActivity(PremiumActivity.createIntent(getContext(), PremiumOpenedEnum.PHOTOS));
    }

    /**
     * Deletes one photo on the server. When offline a dialog is shown instead, and a second tap is
     * ignored while the request tagged "photo_delete" is still running. Every outcome hides the
     * progress; success also logs the deletion and refetches the profile, and the grid changes
     * only when the cached profile emits again.
     */
    private void deletePhoto(long photoId) {
        if (!NetworkUtils.isOnline(getActivity())) {
            DialogUtils.showPermissionDialog(getActivity());
            return;
        }

        if (getRequestTracker().isRunning("photo_delete")) {
            return;
        }

        showProgress(2132017826);
        Call<Void> call = PhotoApi.getInstance().deletePhoto(photoId);

        getRequestTracker().execute(call, new ApiCallback<Void>(getRequestTracker()) {
            @Override
            public void onSuccess(Call<Void> request, Response<Void> response) {
                runOnUi(this::showSuccess);
            }

            @Override
            public void onFailure(Call<Void> request, Throwable t) {
                runOnUi(this::showFailure);
            }

            @Override
            public void onApiError(Call<Void> request, ApiError error) {
                runOnUi(() -> showApiError(error));
            }

            private void showSuccess() {
                hideProgress();
                Analytics.trackPhotoDeleted();
                GrizzlyApplication.getInstance().fetchMyProfile();
            }

            private void showFailure() {
                hideProgress();
                ErrorHandler.handleUnknownError(getActivity());
            }

            private void showApiError(ApiError error) {
                hideProgress();
                ErrorHandler.handleApiError(getActivity(), error);
            }
        }, "photo_delete");
    }

    /**
     * Private photos lose the set-main, upload and one further item, which leaves delete among the
     * choices.
     */
    private void showPhotoMenu(View anchor, PhotoEntity photo) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), 2132084087);
        PopupMenu popup = new PopupMenu(wrapper, anchor);
        popup.getMenuInflater().inflate(2131755013, popup.getMenu());
        popup.getMenu().setGroupVisible(R.id.photos_menu, true);

        if (photo.isPrivate()) {
            popup.getMenu().removeItem(R.id.action_set_main);
            popup.getMenu().removeItem(R.id.action_upload);
            popup.getMenu().removeItem(2131427413);
        }

        popup.setOnMenuItemClickListener(item -> onPhotoMenuItemClick(photo, item));
        popup.show();
    }

    /**
     * Returns early when the fragment has no activity, since the dialog needs one.
     */
    private void showUpgradePrompt() {
        if (getActivity() == null) {
            return;
        }

        ActionCallbacks.ChoiceDialogListener cb = this::openPremium;
        DialogUtils.showUpgradeDialog(getActivity(), cb, getString(2132018431), getString(2132018179));
    }

    /**
     * The photo is deleted only after confirmation; cancelling does nothing.
     */
    private void confirmDeletePhoto(long photoId) {
        DialogUtils.showDeleteDialog(getActivity(), 2132018550, 2132018548, 2132018549, new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                deletePhoto(photoId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // Fills all 20 slots; slots from pageSize onwards are flagged for the view model.
    private void showProfilePhotos(MyProfile newMyProfile) {
        // With no photos every slot is empty; for a non-premium user, slots 4 to 19 are flagged.
        if (newMyProfile.getPhotos() == null || newMyProfile.getPhotos().isEmpty()) {
            photoItems.clear();

            for (int i = 0; i < 20; i++) {
                photoItems.add(new PhotoItemViewModel(null, i >= pageSize, this, true));
            }

            contentState.set(StatefulLayout.State.CONTENT);
            return;
        }

        privatePhotos = new ArrayList<>();
        publicPhotoCount = 0;

        for (PhotoEntity photo : newMyProfile.getPhotos()) {
            if (photo.isPrivate()) {
                privatePhotos.add(photo);
            } else {
                publicPhotoCount += 1;
            }
        }

        // Example: a non-premium user with 6 private and 3 public photos gets publicPhotoCount 3
        // and the first 4 private photos in slots 0 to 3, while slots 4 to 19 stay empty and
        // flagged.
        if (privatePhotos.size() > pageSize) {
            privatePhotos = privatePhotos.subList(0, pageSize);
        }

        photoItems.clear();

        for (int i = 0; i < 20; i++) {
            photoItems.add(new PhotoItemViewModel(privatePhotos.size() > i ? privatePhotos.get(i) : null, i >= pageSize, this, true));
        }

        contentState.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(2132018461));
    }

    /**
     * A new PhotoPicker is made on each start, and the cached profile is drawn before subscribing,
     * so the grid shows without waiting for the observable.
     */
    @Override
    public void onStart() {
        super.onStart();
        photoUploader = new PhotoPicker();

        ProfileCache profile = ProfileCache.instance;
        showProfilePhotos(profile.getProfile());

        disposables.add(profile.observeProfile().subscribe(this::onProfileLoaded, ErrorLogger::log));
    }

    public void onPhotoActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUi(() -> handleActivityResult(requestCode, resultCode, data));
    }

    /**
     * registerForActivityResult must be called before the activity is started, so this belongs in
     * the activity's setup; each picked URI goes to decodeAndCrop.
     */
    public void registerPickLauncher(FragmentActivity activity) {
        pickPhotoLauncher = activity.registerForActivityResult(new PickVisualMedia(), this::decodeAndCrop);
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUi(() -> openPhotoSourceIfGranted(requestCode));
    }

    /**
     * Taps on other users' profiles are ignored. A filled slot opens its menu, while an empty slot
     * marks the crop as requested and starts the add-photo flow.
     */
    public void onPhotoClicked(View view, PhotoEntity photo, boolean isMyProfile) {
        if (!isMyProfile) {
            return;
        }

        if (photo != null) {
            showPhotoMenu(view, photo);
            return;
        }

        cropRequested = true;
        openPhotoSource();
    }

    @Override
    public void onAddPhotoClick() {
        // The upgrade dialog's choice opens the premium screen through openPremium.
        showUpgradePrompt();
    }

    @Override
    public void onPhotoItemClick(View view, @NotNull PhotoItemViewModel item) {
        onPhotoClicked(view, item.getPhoto(), true);
    }
}
