/*
 * Shows the user's profile and its photo list from ProfileCache and runs the add-photo flow. That
 * flow goes from permission check, to an optional one-time info dialog, to a source chooser, to
 * picking, and then to the crop activity. The profile is reapplied on resume, on refresh and on
 * every cache emission, each time through setProfile, which rebuilds the photo items. The host has
 * to call registerPhotoPicker while it is being created. It must also pass activity results to
 * onActivityResultHandled and permission results to onPermissionsResult. Those results use request
 * codes 421 for the info page, 429 for cropping, 1001 to 1003 for the picker, and 73 for
 * permissions.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.binding.ProfileEditBinding2;

import app.attrs.ApiConfig;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.model.PhotoItem;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import profile.ProfileCache;

import logging.ErrorLogger;

import photo.PhotoActionCallback;
import photo.PhotoGalleryHandler;
import photo.PhotoPicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import location.AppContainer;
import location.BiometricSupport;
import location.DialogUtils;
import location.MediaTypeExtKt;
import location.NetworkUtils;

import app.dialog.ConfirmDialog;

public class ProfileEditFragment extends BaseFragment< ProfileEditBinding2>{
    /**
     * Created in onViewModelCreated; the chooser and result handling depend on it existing by
     * then.
     */
    private PhotoPicker photoPicker;
    public final ObservableList<PhotoItem> photoItems=new ObservableArrayList<>();
    public final ObservableField< StatefulLayout.State> screenState=new ObservableField<>(StatefulLayout.State.CONTENT);
    /**
     * Always set to the size of photoItems after each rebuild.
     */
    public final ObservableField<Integer> photoCount = new ObservableField<>(0);
    public final ObservableField<MyProfile> profile = new ObservableField<>();
    /**
     * Every photo row uses list_item_profile_photo with the PhotoItem bound to the item variable.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.item, R.layout.list_item_profile_photo);
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until registerPhotoPicker runs; until then, choosing the gallery does nothing.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> permissionLauncher;

    /**
     * Without permissions it only asks for them and stops. handleLocationResult calls back in here
     * once code 73 comes back with them granted.
     */
    private void openPhotoSourceChooser(){
        if(!BiometricSupport.hasPermissions()){
            if(getActivity()!=null&&getActivity() instanceof androidx.fragment.app.FragmentActivity)
                BiometricSupport.requestPermissionsFromFragment((androidx.fragment.app.FragmentActivity) getActivity());
            return;
        }
        if(AppContainer.getInstance().getSessionStore().shouldShowPhotoDialog()){
            // The flag is cleared before the dialog opens, so the info dialog appears at most once
            // and later taps go straight to the chooser.
            AppContainer.getInstance().getSessionStore().setShowPhotoDialog(false);
            DialogUtils.showAlertDialog(getActivity(), new ConfirmDialog.Listener() {
                @Override public void onMoreInfo() {
                    // Code 421 lets handlePickerResult open the source chooser when the info page
                    // returns.
                    getActivity().startActivityForResult(WebViewActivity
                                    .newIntent(getContext(), getString(R.string.co),
                                            ApiConfig.PHOTO_INFO_URL),
                            421);
                }
                @Override public void onContinue() {
                    photoPicker.showSourceChooser(getActivity(),permissionCallback);
                }
            });
        }else
            photoPicker.showSourceChooser(getActivity(),permissionCallback);
    }

    /**
     * Code 429 is ignored here because the crop activity handles the upload itself. Every other
     * code goes to the photo picker, which decodes the image and passes it on to
     * startPhotoCropLater.
     */
    private void handlePickerResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 421:
                photoPicker.showSourceChooser(getActivity(),permissionCallback);
                break;
            case 429: // Result coming in from PhotoUploadCropActivity
                break;
            default:
                // Progress shows only for a successful result from one of the three picker codes.
                // A cancelled pick reaches the picker without any spinner appearing.
                if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003)
                        && resultCode == Activity.RESULT_OK)
                    showProgress(R.string.photo_processing);
                photoPicker.handleActivityResult(requestCode,
                        resultCode,
                        data,
                        (image, source) -> startPhotoCropLater(image, source));
                break;
        }
    }

    /**
     * Dismisses the progress shown while the picked image was processed, whether or not an image
     * arrived.
     */
    private void startPhotoCrop(Bitmap image, PhotoSourceEnum source) {
        dismissProgress();
        if (image == null) {
            DialogUtils.showGeneralErrorDialog(getActivity());
            return;
        }
        // The crop screen gets the bitmap and its source, and reports back with code 429.
        getActivity().startActivityForResult(PhotoUploadCropActivity.newIntent(getContext(), image, false, source), 429);
    }

    /**
     * Moves the picker callback onto the UI thread, because startPhotoCrop shows dialogs and
     * starts an activity.
     */
    private void startPhotoCropLater(Bitmap image, PhotoSourceEnum source) {
        runOnUiThread(()-> startPhotoCrop(image, source));
    }

    /**
     * The host activity passes its results here; handling is deferred to the UI thread.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        this.runOnUiThread(() -> this.handlePickerResult(requestCode, resultCode, data));
    }

    public void goBack(){
        getActivity().onBackPressed();
    }

    @Override public void onViewModelDestroyed() {
        super.onViewModelDestroyed();
        disposables.dispose();
    }
    @Override public void onViewModelCreated(){
        super.onViewModelCreated();
        photoPicker = new PhotoPicker();
        // Each cache emission replaces the shown profile and puts the screen back to content;
        // stream errors are only logged.
        this.disposables.add(ProfileCache.INSTANCE.observeProfile().subscribe(profile -> {this.onProfileUpdated(profile);}, ErrorLogger::log));


    }
    // Called by the profile cache observable whenever the profile changes
    private void onProfileUpdated(MyProfile profile) throws Exception {
        setProfile(profile);
        screenState.set(StatefulLayout.State.CONTENT);
    }
    @Override public void onResume() {
        super.onResume();
        loadProfile();
    }

    public void refresh() {
        loadProfile();
    }

    public void onAddPhotoClick() {
        openPhotoSourceChooser();
    }
    /**
     * The chooser's gallery option opens the system visual-media picker limited to images;
     * cancelling does nothing.
     */
    private final PhotoActionCallback permissionCallback=new PhotoActionCallback() {
        @Override public void onPickImage() {
            if(permissionLauncher!=null)
                MediaTypeExtKt.applyMediaType(permissionLauncher, PickVisualMedia.ImageOnly.INSTANCE);
        }
        @Override public void onCancelled() {
        }
    };
    /** Shows the cached profile when online, otherwise switches to the offline state. */
    private void loadProfile() {
        final StatefulLayout.State targetState;
        // When offline, the profile and photo items already shown are kept, and only the state
        // switches to offline.
        if (!NetworkUtils.isOnline(getActivity())) {
            targetState = StatefulLayout.State.OFFLINE;
        } else {
            ProfileCache cache = ProfileCache.INSTANCE;
            MyProfile profile = cache.getProfile();
            setProfile(profile);
            targetState = StatefulLayout.State.CONTENT;
        }
        screenState.set(targetState);
    }
    private void setProfile(MyProfile profile) {
        this.profile.set(profile);
        rebuildPhotoItems();
    }
    /**
     * A null profile or null photo list leaves the list empty and the count at 0. Otherwise it
     * holds one PhotoItem per photo, in profile order.
     */
    private void rebuildPhotoItems() {

        photoItems.clear();
        // Photos
        if (profile.get() != null && profile.get().getPhotos() != null) {
            for (PhotoEntity photo : profile.get().getPhotos()) {
                photoItems.add(new PhotoItem(photo, ""));
            }
        }

        photoCount.set(photoItems.size());

    }
    public void openEditProfile() {
        getActivity().startActivity(EditProfileActivity.newIntent(getContext()));
    }

    /** Sets up the photo picker the gallery choice opens; the host calls it while it is created. */
    public void registerPhotoPicker(androidx.activity.result.ActivityResultCaller host) {
        // The picked URI is decoded asynchronously. A null image is dropped without an error
        // dialog, and a valid one goes straight to the crop screen.
        permissionLauncher = host.registerForActivityResult(new PickVisualMedia(), uri -> PhotoGalleryHandler.loadPhotoAsync(uri, (image, source) -> {
            if (image != null) startPhotoCrop(image, source);
        }));
    }

    /**
     * Only the request code is used; the grant results are checked again through
     * BiometricSupport.hasPermissions.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { //handle permission results
        this.runOnUiThread(() -> this.handleLocationResult(requestCode));
    }
    private void handleLocationResult(int requestCode) {
        // Only code 73 with permissions now held reopens the chooser. Posting to a Handler runs it
        // after the current message rather than inside the result callback.
        if ((requestCode == 73) && BiometricSupport.hasPermissions()) {
            new Handler().post(() -> openPhotoSourceChooser());
        }
    }
}
