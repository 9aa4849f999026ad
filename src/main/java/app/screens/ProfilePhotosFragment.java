/*
 * Shows the user's profile photos as six public slots plus a grid of 20 private slots, and lets
 * the user add photos and make them private, make them public, delete them or move one to the
 * front. reloadPhotoState reads ProfileCache, splits the photos, trims them to the limits and
 * fills photoSlot1..6 and photoItems; it runs on every resume and on each profile emission.
 * Tapping an empty slot sets avatarMode and goes through pickPhoto; the picked image reaches the
 * crop activity as a Bitmap under request code 429. Tapping a filled slot opens a popup menu whose
 * actions each send one API call, skipped while a call with the same request id is still running.
 * The host must call registerPhotoPicker and forward results to onPhotoActivityResult and
 * onPermissionsResult.
 */
package app.screens;

import app.binding.ProfilePhotosBinding;

import photo.PhotoGalleryHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import java.util.ArrayList;
import java.util.List;

import location.AppContainer;
import location.BiometricSupport;
import location.Analytics;
import location.DialogUtils;
import location.MediaTypeExtKt;
import location.NetworkUtils;

import app.attrs.ApiConfig;

import org.jetbrains.annotations.NotNull;

import photo.PhotoActionCallback;
import photo.PhotoPicker;

import items.PhotoItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import profile.ProfileCache;
import logging.ErrorLogger;
import errors.ApiError;
import errors.ErrorHandler;
import callbacks.ApiCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import app.api.PhotoApi;

import app.dialog.ConfirmDialog;

import retrofit2.Call;
import retrofit2.Response;

public class ProfilePhotosFragment extends BaseFragment<ProfilePhotosBinding> implements PhotoItemViewModel.PhotoItemListener {
    /**
     * Fixed once when the fragment is constructed: 20 with premium, 4 without; a later premium
     * change shows up only in a new instance.
     */
    private final int maxPrivatePhotos = AppContainer.getInstance().getSettings().isPremium() ? 20 : 4;

    /**
     * Starts in PROGRESS; reloadPhotoState switches it to CONTENT once the cache holds a profile.
     */
    public final ObservableField<StatefulLayout.State> stateLayout = new ObservableField<>(StatefulLayout.State.PROGRESS);
    /**
     * The six public slots, in cache order; showPhotoMenu compares against slot 1 by reference to
     * decide whether to offer making the photo the profile photo.
     */
    public final ObservableField<PhotoEntity> photoSlot1 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot2 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot3 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot4 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot5 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot6 = new ObservableField<>();

    /**
     * After each reload this holds exactly 20 private-slot items.
     */
    public final ObservableArrayList<PhotoItemViewModel> photoItems = new ObservableArrayList<>();
    public final ItemBinding placeholderDrawable = ItemBinding.of(34, 2131624236);

    private PhotoPicker photoPicker;
    /**
     * Filled only by reloadPhotoState when the profile has at least one photo; makePrivate and
     * makePublic check their sizes against the limits.
     */
    List<PhotoEntity> privatePhotos;
    List<PhotoEntity> publicPhotos;

    /**
     * Passed to the crop activity; onPhotoClicked sets it to true for an empty private slot and to
     * false for an empty public one.
     */
    private boolean avatarMode = false;

    /**
     * Null until registerPhotoPicker runs; choosing the gallery needs it.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    /**
     * Holds the profile subscription from onCreated and is disposed in onDestroyed.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Handed to the photo picker's dialog; choosing the gallery launches the system media picker
     * restricted to images.
     */
    private final PhotoActionCallback uploadCallback = new PhotoActionCallback() {
        @Override
        public void onGallerySelected() {
            MediaTypeExtKt.applyMediaType(pickImageLauncher, PickVisualMedia.ImageOnly.INSTANCE);
        }

        @Override
        public void onDismissed() {
        }
    };

    /**
     * Three gates in order: permission, then the photo terms, then the picker dialog. Without the
     * permission it only requests it; onLoginResult calls pickPhoto again when request code 73
     * comes back granted. The terms flag is cleared before the dialog is shown, so the terms
     * appear once even if the dialog is dismissed. Accepting opens a web page under request code
     * 421, and handleActivityResult shows the picker dialog when that page returns.
     */
    private void pickPhoto() {
        if (!BiometricSupport.isGranted()) {
            BiometricSupport.requestPermission((FragmentActivity) getHostActivity());
        } else if (AppContainer.getInstance().getSettings().shouldShowPhotoTerms()) {
            AppContainer.getInstance().getSettings().setShowPhotoTerms(false);
            DialogUtils.showPhotoTermsDialog(getViewContext(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onPositive() {
                    String url = getStringRes(2132018721);
                    getHostActivity().startActivityForResult(WebViewActivity.newIntent(getActivityContext(), url, ApiConfig.WEB_URL), 421);
                }

                @Override
                public void onNegative() {
                    photoPicker.showRemovePhotoDialog(getHostActivity(), uploadCallback);
                }
            });
        } else {
            photoPicker.showRemovePhotoDialog(getHostActivity(), uploadCallback);
        }
    }

    /**
     * Puts the chosen id first and keeps the others in cache order: photos [5, 7, 9] with 9 moved
     * give [9, 5, 7]. The id is prepended even if it is not in the list; with no profile or a null
     * photo list the result is empty.
     */
    private List<Long> buildPhotoOrder(long movedPhotoId) {
        List<Long> ids = new ArrayList<>();

        MyProfile myProfile = ProfileCache.INSTANCE.getProfile();
        if (myProfile != null && myProfile.getPhotos() != null) {
            for (PhotoEntity photo : myProfile.getPhotos()) {
                if (photo.getId() != movedPhotoId) {
                    ids.add(photo.getId());
                }
            }
            ids.add(0, movedPhotoId);
        }

        return ids;
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Reloads on every resume so the screen picks up cache changes made while it was hidden.
        reloadPhotoState();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        subscriptions.dispose();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        photoPicker = new PhotoPicker();
        // Each emitted profile is ignored in favour of a fresh read of the cache in
        // reloadPhotoState; stream errors are only logged.
        subscriptions.add(
                ProfileCache.INSTANCE
                        .observeProfile()
                        .subscribe(this::onProfileLoaded, ErrorLogger::log));
    }

    @Override
    public void onPremiumClicked() {
        getViewContext().startActivity(PremiumActivity.createIntent(getViewContext(), PremiumOpenedEnum.PHOTOS));
    }

    @Override
    public void onPhotoItemClicked(View view, @NotNull PhotoItemViewModel item) {
        // Grid items are always private slots, so the flag is fixed to true.
        onPhotoClicked(view, item.getPhoto(), true);
    }

    public void onPhotoActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Deferred to the UI thread because the handling shows dialogs, progress and activities.
        runOnUi(() -> handleActivityResult(requestCode, resultCode, data));
    }

    public void registerPhotoPicker(androidx.activity.result.ActivityResultCaller context) {
        // The AndroidX result API requires this registration before the caller reaches the started
        // state; the selected Uri then flows to onUriPicked.
        pickImageLauncher = context.registerForActivityResult(
                new PickVisualMedia(),
                this::onUriPicked
        );
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is used; whether access was granted is read again from
        // BiometricSupport rather than from grantResults.
        runOnUi(() -> onLoginResult(requestCode));
    }

    /**
     * Crop path for results from the photo picker: a null bitmap shows an image error dialog
     * instead of opening the crop screen.
     */
    private void startCropActivity(Bitmap resultBitmap, PhotoSourceEnum source) {
        hideProgress();

        if (resultBitmap != null) {
            Activity activity = getHostActivity();
            Intent intent = PhotoUploadCropActivity.newIntent(getActivityContext(), resultBitmap, avatarMode, source);
            activity.startActivityForResult(intent, 429);
        } else {
            DialogUtils.showImageError(getViewContext());
        }
    }

    private void postStartCrop(final Bitmap resultBitmap, final PhotoSourceEnum source) {
        runOnUi(() -> startCropActivity(resultBitmap, source));
    }

    /**
     * Codes 1001 to 1003 show progress only when the result is OK, then fall through to the photo
     * picker for decoding. 421 (return from the terms page) shows the picker dialog whatever the
     * result code, and stops there. 429 (the crop screen) stops without further work. Any other
     * code is still passed to the photo picker.
     */
    private void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1001:
            case 1002:
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    showProgress(2132017790);
                }
                break;

            case 421:
                photoPicker.showRemovePhotoDialog(getHostActivity(), uploadCallback);
                return;

            case 429:
                return;
            default:
                // ignored
                break;
        }

        // The picker decodes the result and calls postStartCrop, which moves to the UI thread
        // before opening the crop screen.
        photoPicker.onActivityResult(requestCode, resultCode, data, this::postStartCrop);
    }

    /**
     * Gallery path: unlike startCropActivity, a null bitmap is dropped silently, with no error
     * dialog.
     */
    private void startCropIfReady(final Bitmap resultBitmap, final PhotoSourceEnum source) {
        hideProgress();
        if (resultBitmap != null) {
            getHostActivity().startActivityForResult(
                    PhotoUploadCropActivity.newIntent(getActivityContext(), resultBitmap, avatarMode, source),
                    429
            );
        }
    }

    private void onUriPicked(Uri uri) {
        // The callback goes straight to startCropIfReady, without the runOnUi step used on the
        // activity-result path.
        PhotoGalleryHandler.loadPhotoAsync(uri, this::startCropIfReady);
    }

    /**
     * A filled slot always opens the menu; an empty slot starts picking, with avatarMode true for
     * private slots and false for public ones.
     */
    public void onPhotoClicked(View view, PhotoEntity photo, boolean isPrivate) {
        if (isPrivate) {
            if (photo != null) {
                showPhotoMenu(view, photo);
            } else {
                avatarMode = true;
                pickPhoto();
            }
            return;
        }

        if (photo != null) {
            showPhotoMenu(view, photo);
            return;
        }

        avatarMode = false;
        pickPhoto();
    }

    private void onLoginResult(int requestCode) {
        if (requestCode == 73 && BiometricSupport.isGranted()) {
            // Posting runs pickPhoto after the current callback has returned instead of inside it.
            new Handler().post(this::pickPhoto);
        }
    }

    /**
     * The emitted profile is unused; reloadPhotoState reads the cache itself.
     */
    private void onProfileLoaded(MyProfile ignored) throws Exception {
        reloadPhotoState();
    }

    /**
     * Always returns true, marking the click as handled even for unknown items.
     */
    private boolean onPhotoMenuItemClick(PhotoEntity photo, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_make_private:
                makePrivate(photo.getId());
                break;
            case R.id.menu_make_public:
                makePublic(photo.getId());
                break;
            case R.id.menu_delete:
                confirmDeletePhoto(photo.getId());
                break;
            // Making a photo the profile photo is done by reordering so it comes first.
            case R.id.menu_make_profile:
                reorderPhotos(photo.getId());
                break;
            default:
                // ignored
                break;
        }
        return true;
    }

    private void makePrivate(long id) {
        // privatePhotos was trimmed to the limit in reloadPhotoState, so reaching the limit means
        // every allowed slot is full; the message text depends on premium status.
        if (privatePhotos.size() >= maxPrivatePhotos) {
            DialogUtils.showMessage(getViewContext(), 2132018043, AppContainer.getInstance().getSettings().isPremium() ? 2132018732 : 2132018733);
            return;
        }

        if (!NetworkUtils.isConnected(getViewContext())) {
            DialogUtils.showNoConnection(getViewContext());
            return;
        }

        String requestId = "make_private";
        // A second tap while the same kind of request is running is dropped silently, before any
        // progress is shown.
        if (getRequestManager().isRunning(requestId)) return;

        showProgress(2132017840);

        Call<Void> call = PhotoApi.getInstance().makePhotoPrivate(id);
        getRequestManager().enqueue(call, new ApiCallback<Void>(getRequestManager()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.handleError(getViewContext(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.handleFailure(getViewContext());
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackPhotoMadePrivate();
                // Re-reads the cached profile; nothing in this handler writes to the cache first.
                reloadPhotoState();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable t) {
                runOnUi(this::handleFailure);
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(this::handleSuccess);
            }
        }, requestId);
    }

    private void makePublic(long id) {
        // The public limit of 6 matches the six public slots.
        if (publicPhotos.size() >= 6) {
            DialogUtils.showMessage(getViewContext(), 2132018044, 2132018734);
            return;
        }

        if (!NetworkUtils.isConnected(getViewContext())) {
            DialogUtils.showNoConnection(getViewContext());
            return;
        }

        String requestId = "make_public";
        if (getRequestManager().isRunning(requestId)) return;

        showProgress(2132017840);

        Call<Void> call = PhotoApi.getInstance().makePhotoPublic(id);
        getRequestManager().enqueue(call, new ApiCallback<Void>(getRequestManager()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.handleError(getViewContext(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.handleFailure(getViewContext());
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackPhotoMadePublic();
                reloadPhotoState();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable t) {
                runOnUi(this::handleFailure);
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(this::handleSuccess);
            }
        }, requestId);
    }

    /**
     * Reached only from the delete confirmation. On success nothing here reloads the slots; they
     * change on the next profile emission or resume.
     */
    private void deletePhoto(long id) {
        if (!NetworkUtils.isConnected(getViewContext())) {
            DialogUtils.showNoConnection(getViewContext());
            return;
        }

        String requestId = "photo_delete";
        if (getRequestManager().isRunning(requestId)) return;

        showProgress(2132017826);

        Call<Void> call = PhotoApi.getInstance().deletePhoto(id);
        getRequestManager().enqueue(call, new ApiCallback<Void>(getRequestManager()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.handleError(getViewContext(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.handleFailure(getViewContext());
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackPhotosUpdated();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable t) {
                runOnUi(this::handleFailure);
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(this::handleSuccess);
            }
        }, requestId);
    }

    private void reorderPhotos(long id) {
        if (!NetworkUtils.isConnected(getViewContext())) {
            DialogUtils.showNoConnection(getViewContext());
            return;
        }

        String requestId = "photo_reorder";
        if (getRequestManager().isRunning(requestId)) return;

        showProgress(2132017840);

        // The new order starts with the chosen photo; the second argument is left null.
        PhotoOrderSEntity dto = new PhotoOrderSEntity(buildPhotoOrder(id), null);
        Call<Void> call = PhotoApi.getInstance().reorderPhotos(dto);
        getRequestManager().enqueue(call, new ApiCallback<Void>(getRequestManager()) {
            private void handleError(ApiError error) {
                hideProgress();
                ErrorHandler.handleError(getViewContext(), error);
            }

            private void handleFailure() {
                hideProgress();
                ErrorHandler.handleFailure(getViewContext());
            }

            private void handleSuccess() {
                hideProgress();
                Analytics.trackPhotosUpdated();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable t) {
                runOnUi(this::handleFailure);
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(this::handleSuccess);
            }
        }, requestId);
    }

    private void showPhotoMenu(View view, PhotoEntity photo) {
        PopupMenu popupMenu = new PopupMenu(getViewContext(), view);
        popupMenu.getMenuInflater().inflate(2131755013, popupMenu.getMenu());
        popupMenu.getMenu().setGroupVisible(R.id.profile_photos_menu, true);
        // Compares by reference, not with equals, so only the exact instance held by slot 1 hides
        // the option.
        if (photo == photoSlot1.get()) {
            popupMenu.getMenu().removeItem(R.id.menu_make_profile);
        }
        // Private photos may only be made public or deleted; public photos lose the make-public
        // option. For example, a public photo outside slot 1 offers make private, delete and make
        // profile.
        if (photo.isPrivate()) {
            popupMenu.getMenu().removeItem(R.id.menu_make_private);
            popupMenu.getMenu().removeItem(R.id.menu_make_profile);
        } else {
            popupMenu.getMenu().removeItem(R.id.menu_make_public);
        }
        popupMenu.setOnMenuItemClickListener(item -> onPhotoMenuItemClick(photo, item));
        popupMenu.show();
    }

    private void confirmDeletePhoto(long id) {
        // Cancelling does nothing; only confirming sends the delete request.
        DialogUtils.showConfirm(getViewContext(), 2132018550, 2132018548, 2132018549, new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                deletePhoto(id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void reloadPhotoState() {
        // The result of this first read is discarded; the next line reads the profile again.
        ProfileCache.INSTANCE.getProfile();
        MyProfile newMyProfile = ProfileCache.INSTANCE.getProfile();
        // Until the cache holds a profile the screen stays in its current state; the profile
        // subscription reloads once it arrives.
        if (newMyProfile == null) {
            return;
        }
        // Splits the photos into private and public while keeping their order in the cache.
        if (newMyProfile.getPhotos() != null && !newMyProfile.getPhotos().isEmpty()) {
            publicPhotos = new ArrayList<>();
            privatePhotos = new ArrayList<>();
            for (PhotoEntity photo : newMyProfile.getPhotos()) {
                if (photo.isPrivate()) {
                    privatePhotos.add(photo);
                } else {
                    publicPhotos.add(photo);
                }
            }

            // Trims to the limits: without premium, 6 private photos keep only the first 4.
            // subList returns a view backed by the list just built.
            if (privatePhotos.size() > maxPrivatePhotos) {
                privatePhotos = privatePhotos.subList(0, maxPrivatePhotos);
            }
            if (publicPhotos.size() > 6) {
                publicPhotos = publicPhotos.subList(0, 6);
            }

            // always 20 private slots; slots beyond the allowed count are locked
            photoItems.clear();
            for (int i = 0; i < 20; i++) {
                // Item i holds a photo when i is below the private count and is locked when i
                // reaches the limit. With a limit of 4 and 2 private photos: items 0 and 1 are
                // filled, 2 and 3 are empty and open, and 4 to 19 are locked.
                photoItems.add(new PhotoItemViewModel(privatePhotos.size() > i ? privatePhotos.get(i) : null, i >= maxPrivatePhotos, this, true));
            }

            // Each slot is filled in order or cleared, so a photo that was removed or moved does
            // not stay in a slot.
            if (publicPhotos.size() > 0) {
                photoSlot1.set(publicPhotos.get(0));
            } else {
                photoSlot1.set(null);
            }

            if (publicPhotos.size() > 1) {
                photoSlot2.set(publicPhotos.get(1));
            } else {
                photoSlot2.set(null);
            }

            if (publicPhotos.size() > 2) {
                photoSlot3.set(publicPhotos.get(2));
            } else {
                photoSlot3.set(null);
            }

            if (publicPhotos.size() > 3) {
                photoSlot4.set(publicPhotos.get(3));
            } else {
                photoSlot4.set(null);
            }

            if (publicPhotos.size() > 4) {
                photoSlot5.set(publicPhotos.get(4));
            } else {
                photoSlot5.set(null);
            }

            if (publicPhotos.size() > 5) {
                photoSlot6.set(publicPhotos.get(5));
            } else {
                photoSlot6.set(null);
            }
        } else {
            // No photos: every public slot is cleared and the grid is rebuilt empty; privatePhotos
            // and publicPhotos are left as they were.
            photoSlot1.set(null);
            photoSlot2.set(null);
            photoSlot3.set(null);
            photoSlot4.set(null);
            photoSlot5.set(null);
            photoSlot6.set(null);

            photoItems.clear();
            for (int i = 0; i < 20; i++) {
                photoItems.add(new PhotoItemViewModel(null, i >= maxPrivatePhotos, this, true));
            }
        }

        // Reached in both branches whenever a profile exists, so the progress state always ends
        // once the cache has one.
        stateLayout.set(StatefulLayout.State.CONTENT);
    }
}
