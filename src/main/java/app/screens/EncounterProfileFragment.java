/*
 * Shows one user's profile inside UserProfileActivity: it exposes data-binding observables for the
 * layout, builds photo and Instagram item lists from encounterUser, and runs block and note
 * requests through the call manager, with each callback moved back to the UI thread.
 * onActivityCreated subscribes to ProfileCache updates, restores encounterUser from the fragment
 * arguments, and then decides between the viewer's own profile and another user's. The own profile
 * is rebuilt from ProfileCache by loadProfile, while another user's profile is shown straight from
 * the arguments. Photo picking runs from the picker dialog, through the visual media launcher or
 * PhotoPicker results, to the crop activity with request code 429. The window's FLAG_SECURE is
 * switched to match the privacy of the photo currently shown.
 */
package app.screens;

import navigation.ImageViewer;
import navigation.ObservableHolder;

import app.model.PhotoItem;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import instagram.InstagramItem;
import instagram.InstagramLinkItem;
import instagram.InstagramPhotoItem;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import profile.ProfileCache;

import parcel.EntityJsonHelper;

import logging.ErrorLogger;

import app.binding.ProfileBinding;
import app.attrs.ApiConfig;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.InstagramGalleryActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.StringValueSEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.api.ApiClient;
import app.api.UserService;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import photo.PhotoActionCallback;
import photo.PhotoGalleryHandler;
import photo.PhotoPicker;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.DialogUtils;
import location.KeyboardUtils;
import location.Logger;
import location.MediaTypeExtKt;
import location.NetworkUtils;
import location.ProfileTracker;
import dimens.DimenUtils;

import cache.EncounterCache;
import cache.SearchCache;

import app.chat.gallery.PhotoSliderFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class EncounterProfileFragment extends BaseFragment<ProfileBinding> implements PhotoItem.PhotoItemListener, InstagramItem.InstagramItemListener {
    /**
     * Holds the result of isNoSocialLinks; only that method writes it, and it only ever sets it to
     * true.
     */
    private boolean noSocialLinks = false;
    private UserProfileActivity profileActivity;
    private PhotoPicker photoPicker;

    /**
     * Starts in PROGRESS and becomes CONTENT either in loadProfile or in onActivityCreated, when
     * another user's profile is shown.
     */
    public final ObservableField<StatefulLayout.State> statefulState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public final ObservableBoolean isLoaded = new ObservableBoolean(false);
    public final ObservableBoolean showPremiumPrompt = new ObservableBoolean(false);
    public final ObservableBoolean isOwnProfile = new ObservableBoolean(false);
    public final ObservableBoolean isPremium = new ObservableBoolean(AppContainer.getInstance().getPreferences().isPremium());
    public final ObservableBoolean isFavorite = new ObservableBoolean(false);
    /**
     * Kept in step with isFavorite by updateFavoriteState, so the layout can bind the icon
     * directly.
     */
    public final ObservableInt favoriteIconRes = new ObservableInt(R.drawable.favorite_empty);
    /**
     * True while the edit overlay opened by showEditToggleIfAllowed is up; it blocks
     * showPremiumPromptIfNeeded and openEditProfile, and onPremiumPurchased resets it.
     */
    public final ObservableBoolean isInProfileEdit = new ObservableBoolean(false);
    /**
     * Mirrors photoItems.size() after loadPhotoItems, so it counts the placeholder item that is
     * added for another user who has no photos.
     */
    public final ObservableField<Integer> photoCount = new ObservableField<>(0);

    /**
     * Replaced in onActivityCreated by the host's own instance, so any binding made before that
     * point still reads this initial object.
     */
    public ObservableBoolean isMenuVisible = new ObservableBoolean(true);
    /**
     * Central state for the screen; many methods dereference get() without a null check, so they
     * require a user to be set first.
     */
    public ObservableField<EncounterUserEntity> encounterUser = new ObservableField<>();

    public final ItemBinding avatarSize = ItemBinding.of(BR.avatarSize, R.dimen.one_hundred_twenty);

    private ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher;

    /**
     * Positions in this list match the positions of photoPager, because getCurrentPhoto uses the
     * pager's current item as an index into it.
     */
    public ObservableList<PhotoItem> photoItems = new ObservableArrayList<>();
    public ObservableList<InstagramItem> instagramItems = new ObservableArrayList<>();
    public ObservableBoolean isNoteEditing = new ObservableBoolean(false);

    /**
     * Reloaded from preferences each time getShowNoteCta is called, not when preferences change.
     */
    private final ObservableBoolean showNoteCta = new ObservableBoolean(false);

    /**
     * Holds the ProfileCache update subscription added in onActivityCreated and is cleared in
     * onPause.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The last index passed to setCurrentPhotoIndex; onResume restores the indicator to it, and
     * updateWindowSecureFlag resets it to 0 when it is past the end of the list.
     */
    private int currentPhotoIndex = 0;

    /**
     * Checks connectivity before anything else. The "block_user" tag lets a tap be ignored while
     * an earlier block request is still running, so repeated taps send only one request.
     * BlockUserCallback handles the outcome.
     */
    private void blockUser() {
        if (NetworkUtils.isOnline(getActivity())) {
            if (!getCallManager().isRunning("block_user")) {
                showProgress(2132017840);
                Call<Void> call = UserService.getService().blockUser(encounterUser.get().getId());
                BlockUserCallback callback = new BlockUserCallback(getCallManager());
                getCallManager().enqueue(call, callback, "block_user");
            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    private void updateFavoriteState(boolean isFavorite) {
        this.isFavorite.set(isFavorite);
        if (isFavorite) {
            this.favoriteIconRes.set(R.drawable.favorite_full);
        } else {
            this.favoriteIconRes.set(R.drawable.favorite_empty);
        }
    }

    /**
     * Rebuilds the Instagram strip from encounterUser. When the user is null the old items stay in
     * place. The link item is added only when the photo list is non-null and an Instagram name is
     * present, so a user with a name but a null photo list gets an empty strip.
     */
    private void loadInstagramItems() {
        if (encounterUser.get() != null) {
            instagramItems.clear();
            if (encounterUser.get().getInstagramPhotos() != null) {
                for (InstagramPhotoEntity instapicEntity : encounterUser.get().getInstagramPhotos()) {
                    instagramItems.add(new InstagramPhotoItem(instapicEntity, EncounterProfileFragment.this));
                }
                if (encounterUser.get().getSocial() != null && encounterUser.get().getSocial().getInstagramName() != null) {
                    instagramItems.add(new InstagramLinkItem(EncounterProfileFragment.this));
                }
            }
        }
    }

    /**
     * Rebuilds photoItems from encounterUser, or keeps the old items when the user is null. For
     * another user with no photos, one placeholder built from an empty PhotoEntity is added. For
     * example, another user with zero photos gives photoCount 1, and the own profile with zero
     * photos gives 0.
     */
    private void loadPhotoItems() {
        if (encounterUser.get() != null) {
            photoItems.clear();
            if (encounterUser.get().getPhotos() != null) {
                for (PhotoEntity photo : encounterUser.get().getPhotos()) {
                    photoItems.add(new PhotoItem(photo, EncounterProfileFragment.this, encounterUser.get().getDisplayName()));
                }
            }
        }
        if (photoItems.isEmpty() && !isOwnProfile.get()) {
            PhotoItem emptyItem = new PhotoItem(new PhotoEntity(), EncounterProfileFragment.this, "");
            photoItems.add(emptyItem);
        }

        photoCount.set(photoItems.size());
    }

    /**
     * Inaccessible photos leave the flag as it is. A private, accessible photo sets FLAG_SECURE,
     * which blocks screenshots and hides the window in recents. A public photo clears it.
     */
    private void applyPhotoPrivacyFlag(PhotoItem item) {
        if (!item.getPhoto().isAccessible()) {
            return;
        }
        if (item.getPhoto().isPrivate()) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * When BiometricSupport is not available, the request is made instead and onPermissionResult
     * retries later. The pending flag is cleared before the policy dialog shows, so the policy is
     * offered once even if the dialog is dismissed. Confirming opens the policy page with request
     * 421, and handleActivityResultInternal then shows the picker dialog whatever the result code.
     */
    private void openPhotoPicker() {
        if (BiometricSupport.isAvailable()) {
            if (AppContainer.getInstance().getPreferences().isPhotoPolicyPending()) {
                AppContainer.getInstance().getPreferences().setPhotoPolicyPending(false);
                DialogUtils.showPhotoPolicyDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        getFragment().startActivityForResult(WebViewActivity.newIntent(getContext(), getString(R.string.terms_of_service_title), ApiConfig.PHOTO_POLICY_URL), 421);
                    }

                    @Override
                    public void onCancel() {
                        photoPicker.showRemovePhotoDialog(getFragment(), photoPickerCallback);
                    }
                });
            } else {
                photoPicker.showRemovePhotoDialog(getFragment(), photoPickerCallback);
            }
        } else {
            BiometricSupport.request(getActivity());
        }
    }

    private void deleteNote() {
        showProgress(2132017866);
        // The numeric id is turned into a string by concatenation with an empty string.
        Call<Void> call = ApiClient.getService().deleteNote(encounterUser.get().getId() + "");
        // Every callback hops to the UI thread with runOnUiThread, because each one hides
        // progress, shows dialogs or touches views.
        ApiCallback<Void> callback = new ApiCallback<Void>(getCallManager()) {
            private void showDeleteError(ApiError e) {
                hideProgress();
                ErrorHandler.showApiError(getActivity(), e);
            }

            private void onDeleteNetworkFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(getActivity());
            }

            // Clears the note both on the entity and in EncounterCache, so screens reading the
            // cache see the deletion, then notifyChange re-reads every binding.
            private void onDeleteSucceeded() {
                KeyboardUtils.hideKeyboard(getContext(), getBinding().noteInput);
                encounterUser.get().setNote(null);
                EncounterCache.setNote(encounterUser.get().getId(), null);
                notifyChange();

                Logger.log("Note successfully deleted for user " + encounterUser.get().getId());
                hideProgress();
                Analytics.trackNoteDeleted();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError apiError) {
                runOnUiThread(() -> showDeleteError(apiError));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable cause) {
                runOnUiThread(() -> onDeleteNetworkFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onDeleteSucceeded());
            }
        };
        getCallManager().enqueue(call, callback, "delete_note");
    }

    private void finishAfterBlock() {
        runOnUiThread(() -> finishWithBlockResult());
    }

    /**
     * Uses the pager position as an index into photoItems; an empty list throws
     * IndexOutOfBoundsException here.
     */
    private PhotoEntity getCurrentPhoto() {
        int selectedPosition = getBinding().photoPager.getCurrentItem();
        return photoItems.get(selectedPosition).getPhoto();
    }

    /**
     * Called with the fragment arguments. The "encounter" parcelable is unwrapped through
     * EntityJsonHelper. When the key is missing, encounterUser keeps its value, and
     * onActivityCreated then treats a null user as the own profile.
     */
    private void restoreEncounterState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("encounter")) {
            encounterUser.set((EncounterUserEntity) EntityJsonHelper.unwrap(savedInstanceState.getParcelable("encounter")));
            if (encounterUser.get() != null) {
                updateFavoriteState(encounterUser.get().isFavorite());
            }
        }
    }

    /**
     * Removes the blocked user from EncounterCache, then returns RESULT_OK with "blocked" set to
     * true so the calling activity can react before this one finishes.
     */
    private void finishWithBlockResult() {
        EncounterCache.removeEncounter(encounterUser.get());

        Intent intent = new Intent();
        intent.putExtra("blocked", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * A null bitmap shows an error dialog. The crop activity's result, request 429, is consumed
     * without action in handleActivityResultInternal.
     */
    private void startPhotoCrop(Bitmap bitmap, PhotoSourceEnum photoSourceEnum) {
        hideProgress();
        if (bitmap != null) {
            Intent intent = PhotoUploadCropActivity.newIntent(getContext(), bitmap, false, photoSourceEnum);
            getFragment().startActivityForResult(intent, 429);
        } else {
            DialogUtils.showErrorDialog(getActivity());
        }
    }

    /**
     * Moves onto the UI thread, because startPhotoCrop hides progress and starts an activity.
     */
    private void onPhotoPicked(Bitmap bitmap, PhotoSourceEnum source) {
        runOnUiThread(() -> startPhotoCrop(bitmap, source));
    }

    /**
     * Code 134 with RESULT_OK and a premium account invalidates both caches and returns, so
     * PhotoPicker never sees it. Codes 1001 to 1003 show progress only on RESULT_OK and then fall
     * through to PhotoPicker. For example, 1002 with RESULT_CANCELED shows no progress but is
     * still forwarded. Code 421 reopens the picker dialog, 429 is swallowed, and any other code
     * goes to PhotoPicker.
     */
    private void handleActivityResultInternal(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 134:
                if (resultCode == Activity.RESULT_OK && AppContainer.getInstance().getPreferences().isPremium()) {
                    EncounterCache.invalidate();
                    SearchCache.getInstance().invalidate();
                    notifyChange();
                }
                return;
            case 1001:
            case 1002:
            case 1003:
                if (resultCode == Activity.RESULT_OK)
                    showProgress(2132017790);
                break;
            case 421:
                photoPicker.showRemovePhotoDialog(getFragment(), photoPickerCallback);
                return;
            case 429:
                return;
        }

        photoPicker.handleActivityResult(requestCode, resultCode, data, this::onPhotoPicked);
    }

    /**
     * Gallery selection launches the system picker limited to images through photoPickerLauncher,
     * which must have been set by registerPhotoPicker first; cancelling does nothing.
     */
    private final PhotoActionCallback photoPickerCallback = new PhotoActionCallback() {
        @Override
        public void onGallerySelected() {
            MediaTypeExtKt.applyMediaType(photoPickerLauncher, ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Same path as startPhotoCrop, except that a null bitmap only hides progress and shows no
     * error dialog; it is used for URIs from the visual media picker.
     */
    private void startPhotoCropIfBitmap(Bitmap bitmap, PhotoSourceEnum photoSourceEnum) {
        hideProgress();
        if (bitmap != null) {
            Intent intent = PhotoUploadCropActivity.newIntent(getContext(), bitmap, false, photoSourceEnum);
            getFragment().startActivityForResult(intent, 429);
        }
    }

    /**
     * With the androidx PickVisualMedia contract, uri is null when the user leaves without
     * choosing an image.
     */
    private void onPhotoUriPicked(Uri uri) {
        PhotoGalleryHandler.loadPhotoAsync(uri, this::startPhotoCropIfBitmap);
    }

    /**
     * Reacts only to request code 73 and only once support is available. Posting through a Handler
     * defers reopening the picker until the current callback has returned.
     */
    private void onPermissionResult(int requestCode) {
        if (requestCode == 73 && BiometricSupport.isAvailable()) {
            new Handler().post(this::openPhotoPicker);
        }
    }

    /**
     * Handles the response to blockUser; every outcome hides the progress shown there.
     */
    private class BlockUserCallback extends ApiCallback<Void> {
        public BlockUserCallback(ApiCallbackHost host) {
            super(host);
        }

        private void showBlockError(ApiError e) {
            hideProgress();
            ErrorHandler.showApiError(getActivity(), e);
        }

        private void onBlockNetworkFailure() {
            hideProgress();
            ErrorHandler.showNetworkError(getActivity());
        }

        /**
         * Shows the toast and logs the event before finishAfterBlock closes the activity.
         */
        private void onBlockSucceeded() {
            hideProgress();
            Toast.makeText(getActivity(), getString(R.string.blocked_user), Toast.LENGTH_LONG).show();

            Analytics.trackUserBlocked();
            finishAfterBlock();
        }

        @Override
        public void onApiError(Call<Void> call, ApiError apiError) {
            runOnUiThread(() -> showBlockError(apiError));
        }

        @Override
        public void onNetworkFailure(Call<Void> call, Throwable cause) {
            runOnUiThread(() -> onBlockNetworkFailure());

        }

        @Override
        public void onApiSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(() -> onBlockSucceeded());
        }
    }

    /**
     * Ignores the emitted profile and rebuilds the screen from ProfileCache through loadProfile.
     */
    private void onProfileLoaded(MyProfile profile) throws Exception {
        loadProfile();
    }

    /**
     * A cancelled dialog changes nothing. Null or empty text deletes the note and anything else
     * saves it untrimmed. For example, "" calls deleteNote, while " " calls saveNote(" "), unlike
     * toggleNoteEditing, which trims.
     */
    private void onNoteConfirmed(String note, boolean cancelled) {
        if (!cancelled) {
            if (note == null || note.equals("")) {
                deleteNote();
            } else {
                saveNote(note);
            }
        }
    }

    /**
     * The own-profile path: encounterUser is replaced by an entity built from the cached
     * MyProfile, and both item lists are rebuilt before the layout switches to CONTENT.
     */
    private void loadProfile() {
        ProfileCache profileCache = ProfileCache.INSTANCE;
        profileCache.getProfile();
        MyProfile profile = profileCache.getProfile();
        encounterUser.set(EncounterUserEntity.from(profile));
        loadPhotoItems();
        loadInstagramItems();
        statefulState.set(StatefulLayout.State.CONTENT);
    }

    /**
     * note is final so the success lambda can capture it. The entity and EncounterCache are
     * updated only after the server confirms the save, under the "save_note" tag.
     */
    private void saveNote(final String note) {
        showProgress(2132017866);

        StringValueSEntity model = new StringValueSEntity(note);
        Call<Void> call = ApiClient.getService().saveNote(encounterUser.get().getId() + "", model);
        ApiCallback<Void> callback = new ApiCallback<Void>(getCallManager()) {
            private void showSaveError(ApiError e) {
                hideProgress();
                ErrorHandler.showApiError(getActivity(), e);
            }

            private void onSaveNetworkFailure() {
                hideProgress();
                ErrorHandler.showNetworkError(getActivity());
            }

            private void onSaveSucceeded(String note) {
                Logger.log("Note successfully updated for user " + encounterUser.get().getId() + " to: " + note);
                hideProgress();
                encounterUser.get().setNote(note);
                EncounterCache.setNote(encounterUser.get().getId(), note);
                notifyChange();
                Analytics.trackNoteAdded();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError apiError) {
                runOnUiThread(() -> showSaveError(apiError));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable cause) {
                runOnUiThread(() -> onSaveNetworkFailure());
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onSaveSucceeded(note));
            }
        };
        getCallManager().enqueue(call, callback, "save_note");
    }

    /**
     * The index is stored even when it is out of range, and the indicator is always updated. The
     * privacy flag is applied only for a valid index.
     */
    public void setCurrentPhotoIndex(int index) {
        currentPhotoIndex = index;
        if (index >= 0 && index < photoItems.size()) {
            applyPhotoPrivacyFlag(photoItems.get(index));
        }
        getBinding().photoIndicator.setSelectedItem(index);
    }

    /**
     * margin is in dp and converted to px. clone copies the layout's current constraints, so only
     * the bottom link of bottomContainer to the parent changes. onResume passes 71 for the own
     * profile and 121 for others.
     */
    public void adjustPhotoIndicator(int margin) {
        int verticalMarginDp = DimenUtils.dpToPx(getContext(), margin);
        ConstraintLayout layout = getBinding().contentLayout;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(getBinding().bottomContainer.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, verticalMarginDp);
        constraintSet.applyTo(layout);
    }

    public void setImageViewer(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }

    /**
     * Shows the edit overlay only when the profile tutorial has not yet been marked shown and no
     * overlay is up. It hides the controls on the activity's view model, and onPremiumPurchased
     * turns them back on.
     */
    public void showEditToggleIfAllowed() {
        boolean showEditProfile = !AppContainer.getInstance().getPreferences().isProfileTutorialShown() && !profileActivity.isOverlayVisible();
        if (showEditProfile) {
            isInProfileEdit.set(true);
            if (((EncounterProfileFragment2) ((UserProfileActivity) getActivity()).getViewModel()).controlsVisible != null) {
                ((EncounterProfileFragment2) ((UserProfileActivity) getActivity()).getViewModel()).controlsVisible.set(false);
            }
            profileActivity.setOverlayVisible(true);
        }
    }

    public void openPhotoPickerAction() {
        openPhotoPicker();
    }

    public void openNotesDialog() {
        // Reads premium status from preferences at call time rather than from the isPremium field.
        // Non-premium users are sent to PremiumActivity with NOTES as the source.
        if (AppContainer.getInstance().getPreferences().isPremium()) {
            final InputDialog noteDialog = InputDialog.newInstance(getString(R.string.profile_note), encounterUser.get().getNote());

            noteDialog.setListener(this::onNoteConfirmed);
            noteDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
        } else {
            Intent intent = PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.NOTES);
            getActivity().startActivity(intent);
        }
    }

    /**
     * The block request is sent only from onConfirm; cancelling does nothing.
     */
    public void confirmBlockUser() {
        ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                blockUser();
            }

            @Override
            public void onCancel() {

            }
        };

        String title = getString(R.string.block_user_confirm_title);
        String message = getString(R.string.block_user_confirm_message, encounterUser.get().getDisplayName());
        String blockRes = getString(R.string.block);

        DialogUtils.showConfirmDialog(getActivity(), title, message, blockRes, listener);
    }

    public void showPremiumPromptIfNeeded() {
        // The prompt is held back while the edit overlay is up.
        if (!isInProfileEdit.get() && showPremiumPrompt.get()) {
            getProfileHost().showPremiumPrompt();
        }
    }

    public void setPremiumPromptShown(boolean shown) {
        showPremiumPrompt.set(shown);
    }

    /**
     * An empty list leaves the flag alone, and an index past the end resets to 0. At a nonzero
     * index, the flag is set only for a private, accessible photo. At index 0 it follows the first
     * accessible photo. For example, [locked, private accessible] sets FLAG_SECURE, and a list
     * with every photo inaccessible clears it.
     */
    public void updateWindowSecureFlag() {
        if (photoItems.isEmpty()) {
            return;
        }
        if (currentPhotoIndex >= photoItems.size()) {
            currentPhotoIndex = 0;
        }
        if (currentPhotoIndex != 0) {
            PhotoItem currentItem = photoItems.get(currentPhotoIndex);
            PhotoEntity photo = currentItem.getPhoto();
            if (photo.isPrivate() && photo.isAccessible()) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            boolean first = false;
            for (PhotoItem item : photoItems) {
                if (item.getPhoto().isAccessible()) {
                    first = false;
                    if (item.getPhoto().isPrivate()) {
                        getActivity().getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                        );
                    } else {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    break;
                } else {
                    first = true;
                }
            }
            if (first) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the ProfileCache update subscription while the fragment is paused.
        compositeDisposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The own profile is rebuilt from ProfileCache on every resume, so data saved to the cache
        // while another screen was open is shown.
        if (isOwnProfile.get()) {
            loadProfile();
        }
        if (isInProfileEdit.get()) {
            adjustPhotoIndicator(isOwnProfile.get() ? 71 : 121);
            getProfileHost().setToolbarVisible(false);
        }
        // Restores the indicator position kept in currentPhotoIndex.
        getBinding().photoIndicator.setSelectedItem(currentPhotoIndex);
    }

    /**
     * The enabled state of noteInput is the editing state. When leaving edit mode, trimmed empty
     * text deletes the note and anything else saves the trimmed text, then the field is locked and
     * the keyboard hidden. When entering, the cursor goes to the end and the soft keyboard is
     * forced open.
     */
    public void toggleNoteEditing() {
        if (getBinding().noteInput.isEnabled()) {
            if (getBinding().noteInput.getText().toString().trim().isEmpty()) {
                deleteNote();
            } else {
                saveNote(getBinding().noteInput.getText().toString().trim());
            }
            getBinding().noteInput.clearFocus();
            getBinding().noteInput.setEnabled(false);
            KeyboardUtils.hideKeyboard(getContext(), getBinding().noteInput);
            getBinding().noteEditButton.setImageResource(R.drawable.editable_edit);
        } else {
            getBinding().noteInput.setEnabled(true);
            getBinding().noteInput.requestFocus();
            getBinding().noteInput.setSelection(getBinding().noteInput.getText().length());
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            getBinding().noteEditButton.setImageResource(R.drawable.editable_confirm);
        }
    }

    /**
     * The first intent is pinned to the Instagram app's package. If startActivity throws, for
     * example ActivityNotFoundException when no such app handles it, the catch opens the plain
     * profile URL instead. The name comes from getSocial(), unlike openInstagramAccount.
     */
    @Override
    public void onInstagramLinkClicked() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + encounterUser.get().getSocial().getInstagramName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.instagram.android");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse("http://instagram.com/" + encounterUser.get().getSocial().getInstagramName());
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(likeIng);
        }
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();

        // Subscribes first, so profile changes reach onProfileLoaded from here on; errors go to
        // ErrorLogger.
        compositeDisposable.add(ProfileCache.INSTANCE.getProfileUpdates().subscribe(this::onProfileLoaded, ErrorLogger::log));

        if (getFragment().getArguments() != null) {
            restoreEncounterState(getFragment().getArguments());
        }
        isMenuVisible = getProfileHost().getMenuVisible();
        photoPicker = new PhotoPicker();
        profileActivity = (UserProfileActivity) getActivity();
        // A user restored from the arguments whose id differs from the stored user id is shown at
        // once. A null user or a matching id is treated as the own profile, and its content
        // arrives later through loadProfile.
        if (encounterUser.get() != null && encounterUser.get().getId() != AppContainer.getInstance().getPreferences().getUserId()) {
            isOwnProfile.set(false);
            loadPhotoItems();
            loadInstagramItems();
            statefulState.set(StatefulLayout.State.CONTENT);
        } else {
            isOwnProfile.set(true);
        }
        if (encounterUser.get() != null) {
            ProfileTracker.trackProfileView(getActivity(), encounterUser.get().getId());
        }
        // Runs last, because it reads profileActivity, which is set just above.
        showEditToggleIfAllowed();
    }

    /**
     * Returns null when the location is unknown, so the bound view receives no text.
     */
    public String getWhereILiveText() {
        if (encounterUser.get() != null && encounterUser.get().getWhereILive() != null) {
            return getContext().getString(R.string.live_in) + " " + encounterUser.get().getWhereILive();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the tutorial as shown, so showEditToggleIfAllowed does not open the overlay on
        // later views.
        AppContainer.getInstance().getPreferences().setProfileTutorialShown(true);
    }


    /**
     * Refreshes the value from preferences on each call before returning the same observable.
     */
    public ObservableBoolean getShowNoteCta() {
        showNoteCta.set(AppContainer.getInstance().getPreferences().isNoteCtaEnabled());
        return showNoteCta;
    }

    /**
     * Does nothing for a null or empty username. It prefers the Facebook app through a
     * facewebmodal link wrapping the profile URL, then the web URL, then a toast. resolveActivity
     * checks for a handler before each start, so no intent is started without one.
     */
    public void openFacebookProfile() {
        String FACEBOOK_URL = "https://www.facebook.com/";
        String facebookId = encounterUser.get().getFacebookUsername();

        if (facebookId != null && !facebookId.isEmpty()) {
            // Trim any whitespace
            facebookId = facebookId.trim();

            // First try to open in the Facebook app
            String urlToDecode = "https://www.facebook.com/" + facebookId;
            String decodedUrl = "fb://facewebmodal/f?href=" + urlToDecode;
            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
            facebookAppIntent.setPackage("com.facebook.katana");
            facebookAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Web fallback intent
            Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(FACEBOOK_URL + facebookId));

            // Try to open in app first, then web, then show error
            if (facebookAppIntent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(facebookAppIntent);
            } else if (facebookWebIntent.resolveActivity(getContext().getPackageManager()) != null) {
                profileActivity.startActivity(facebookWebIntent);
            } else {
                Toast.makeText(profileActivity, getString(R.string.no_app_to_handle_link), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Started from the activity with request 101, so the result goes to the activity rather than
     * to this fragment.
     */
    public void openReportUser() {
        if (encounterUser.get() == null)
            return;

        Intent intent = ReportUserActivity.newIntent(getContext(), encounterUser.get().getId());
        getActivity().startActivityForResult(intent, 101);
    }

    /**
     * Same fallback order as openFacebookProfile: the app intent pinned to its package, then the
     * web URL, then a toast, each checked with resolveActivity first.
     */
    public void openInstagramAccount() {
        String instagramId = encounterUser.get().getInstagram_username();

        if (instagramId != null && !instagramId.isEmpty()) {
            // Trim any whitespace
            instagramId = instagramId.trim();

            // First try to open in the Instagram app
            Uri instagramUri = Uri.parse("http://instagram.com/_u/" + instagramId);
            Intent instagramAppIntent = new Intent(Intent.ACTION_VIEW, instagramUri);
            instagramAppIntent.setPackage("com.instagram.android");

            // Then try to open in browser
            String instagramWebUrl = "https://www.instagram.com/" + instagramId;
            Uri instagramWebUri = Uri.parse(instagramWebUrl);
            Intent instagramWebIntent = new Intent(Intent.ACTION_VIEW, instagramWebUri);

            // Check app first, then browser, then show error
            if (instagramAppIntent.resolveActivity(profileActivity.getPackageManager()) != null) {
                profileActivity.startActivity(instagramAppIntent);
            } else if (instagramWebIntent.resolveActivity(profileActivity.getPackageManager()) != null) {
                profileActivity.startActivity(instagramWebIntent);
            } else {
                Toast.makeText(profileActivity, getString(R.string.no_app_to_handle_link), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For example, age "25" gives ", 25", while a missing or empty age gives "".
     */
    public String getProfileAgeSuffix() {
        if (encounterUser.get() == null || encounterUser.get().getProfileAge() == null || encounterUser.get().getProfileAge().equals("")) {
            return "";
        } else {
            return ", " + encounterUser.get().getProfileAge();
        }
    }

    /**
     * The cast fails for an activity that does not implement ObservableHolder, and the rethrown
     * message names this fragment's class.
     */
    public ObservableHolder getProfileHost() {
        try {
            return (ObservableHolder) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getFragment().getClass().toString() + " must implement " + ObservableHolder.class);
        }
    }

    @Override
    public void onShareRequested() {
        sharePhoto();
    }

    /**
     * True only when a user is set and the Facebook username is null or empty; a null user gives
     * false.
     */
    public boolean hasNoFacebook() {
        return encounterUser.get() != null && (encounterUser.get().getFacebookUsername() != null && encounterUser.get().getFacebookUsername().equals("") || encounterUser.get() != null && encounterUser.get().getFacebookUsername() == null);
    }

    /**
     * Same rule as hasNoFacebook, applied to the Instagram username.
     */
    public boolean hasNoInstagram() {
        return encounterUser.get() != null && (encounterUser.get().getInstagram_username() != null && encounterUser.get().getInstagram_username().equals("") || encounterUser.get() != null && encounterUser.get().getInstagram_username() == null);
    }

    /**
     * Undoes showEditToggleIfAllowed: it leaves edit mode, brings back the toolbar and controls,
     * and marks the tutorial as shown.
     */
    public void onPremiumPurchased() {
        isInProfileEdit.set(false);
        getProfileHost().setToolbarVisible(true);
        ((EncounterProfileFragment2) ((UserProfileActivity) getActivity()).getViewModel()).controlsVisible.set(true);
        AppContainer.getInstance().getPreferences().setProfileTutorialShown(true);
    }

    @Override
    public void onInstagramPhotoClicked(InstagramPhotoEntity photo) {
        // The start index is the photo's position in the user's list, or -1 when the photo is not
        // in it.
        getActivity().startActivity(InstagramGalleryActivity.newIntent(getActivity(), encounterUser.get().getInstagramPhotos(), encounterUser.get().getInstagramPhotos().indexOf(photo)));
    }

    /**
     * Sets the flag when both usernames are empty strings, or when both are null. A null name
     * paired with an empty one sets nothing, and nothing here resets the flag to false.
     */
    public boolean isNoSocialLinks() {
        if (encounterUser.get() != null && encounterUser.get().getFacebookUsername() != null && encounterUser.get().getInstagram_username() != null && encounterUser.get().getFacebookUsername().equals("") && encounterUser.get().getInstagram_username().equals("")) {
            noSocialLinks = true;
        } else if (encounterUser.get() != null && encounterUser.get().getFacebookUsername() == null && encounterUser.get().getInstagram_username() == null) {
            noSocialLinks = true;
        }
        return noSocialLinks;
    }

    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Moves result handling onto the UI thread, because several branches show dialogs or
        // progress.
        runOnUiThread(() -> handleActivityResultInternal(requestCode, resultCode, data));
    }

    /**
     * Must be called before the activity reaches STARTED, because androidx
     * registerForActivityResult rejects later registration. The gallery option needs the launcher
     * set here.
     */
    public void registerPhotoPicker(androidx.fragment.app.FragmentActivity activity) {
        photoPickerLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                this::onPhotoUriPicked
        );
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is used; the permissions and grant results are ignored.
        runOnUiThread(() -> onPermissionResult(requestCode));
    }

    public void openEditProfile() {
        // Editing is not opened while the edit overlay is showing.
        if (!isInProfileEdit.get()) {
            Intent intent = EditProfileActivity.newIntent(getContext());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Opens the photo slider rather than a share sheet. The current photo comes first, followed by
     * every other real, accessible photo with a different id. For example, current A with B fake,
     * C locked and D gives [A, D]. An inaccessible current photo opens nothing, and imageViewer
     * must have been set through setImageViewer.
     */
    public void sharePhoto() {
        if (getBinding() == null) {
            DialogUtils.showErrorDialog(getActivity());
            return;
        }

        PhotoEntity currentPhoto = getCurrentPhoto();
        if (!currentPhoto.isAccessible()) {
            return;
        }

        ArrayList<String> urls = new ArrayList<>();
        urls.add(currentPhoto.getFull());

        for (int i = 0; i < photoItems.size(); i++) {
            PhotoItem item = photoItems.get(i);
            PhotoEntity photo = item.getPhoto();
            if (!photo.isFake() && photo.isAccessible()) {
                if (photo.getId() != currentPhoto.getId()) {
                    urls.add(photo.getFull());
                }
            }
        }

        if (!urls.isEmpty()) {
            imageViewer.show(PhotoSliderFragment.newInstance(urls, isOwnProfile.get()), PhotoSliderFragment.tag, -1);
        }
    }

    /**
     * Set by setImageViewer and used only by sharePhoto.
     */
    private ImageViewer imageViewer;
}
