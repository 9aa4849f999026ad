/*
 * Shows a two-item source dialog and routes the answer. A gallery tap goes to the callback's
 * hooks. A camera tap goes to the callback only when its class overrides onCameraSelected;
 * otherwise this class starts the camera itself. Results come back through handleResult or one of
 * its three aliases, which take a camera file path or a gallery URI from the intent and hand
 * decoding to PhotoGalleryHandler. The only state is the last camera URI.
 */
package photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.camera.CameraActivity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

/**
 * Lets the user choose where a photo comes from. The gallery choice goes to the callback (the
 * screen owns the photo picker launcher); the camera choice opens CameraActivity from the host
 * (a fragment or an activity) for request 1001 unless the callback takes it. The camera result
 * comes back through {@link #handleResult}, which decodes the photo for requests 1000 to 1003.
 */
public class PhotoPicker {
    /**
     * Request code of the built-in camera launch; it lies inside the 1000 to 1003 range that
     * handleResult accepts.
     */
    public static final int REQUEST_CAMERA = 1001;
    /**
     * Set only when a camera result arrives. It stays null until then and a gallery result doesn't
     * clear it.
     */
    private Uri cameraImageUri;

    public void showRemovePhotoDialog(Object host, PhotoActionCallback callback) {
        // The host must be a Fragment or a Context; anything else fails the cast.
        Context context = host instanceof Fragment ? ((Fragment) host).requireContext() : (Context) host;
        // Index order matters: item 0 is the gallery and item 1 is the camera, as the click
        // handler below assumes.
        String[] items = {context.getString(R.string.photo_source_gallery), context.getString(R.string.photo_source_camera)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.photo_source_title)
                .setItems(items, (dialog, which) -> {
                    // All four gallery names fire in this order, so a screen that overrides more
                    // than one of them runs each one.
                    if (which == 0) {
                        callback.onGallerySelected();
                        callback.onPickImage();
                        callback.onGalleryClick();
                        callback.onAddPhoto();
                    } else if (takesCamera(callback)) {
                        callback.onCameraSelected();
                    } else {
                        openCamera(host);
                    }
                })
                .setOnCancelListener(dialog -> {
                    // This runs when the dialog is cancelled by back or an outside tap, not after
                    // an item was picked; the three close hooks fire in order.
                    callback.onCancel();
                    callback.onCancelled();
                    callback.onDismissed();
                })
                .show();
    }

    public void showSourceChooser(Object host, PhotoActionCallback callback) {
        showRemovePhotoDialog(host, callback);
    }

    public void showPhotoSource(Object host, PhotoActionCallback callback) {
        showRemovePhotoDialog(host, callback);
    }

    public void openCamera(Object host) {
        Context context = host instanceof Fragment ? ((Fragment) host).requireContext() : (Context) host;
        Intent intent = CameraActivity.IntentFactory.createIntent(context);
        // Starting from the fragment sends the result to that fragment's onActivityResult. An
        // Activity host gets the result itself, and a Context that is not an Activity fails the
        // cast.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ((Activity) host).startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /** The last photo the camera returned. */
    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    public void handleResult(int requestCode, int resultCode, Intent data, PhotoGalleryHandler.Callback callback) {
        // Cancelled results and request codes outside 1000 to 1003 return here without calling the
        // callback.
        if (resultCode != Activity.RESULT_OK || requestCode < 1000 || requestCode > 1003) {
            return;
        }
        // A camera result carries its saved file path in this string extra, and the extra's
        // presence is what marks the result as coming from the camera.
        String saved = data != null ? data.getStringExtra("key_camera_saved_image") : null;
        if (saved != null) {
            cameraImageUri = Uri.parse(saved);
            PhotoGalleryHandler.load(cameraImageUri, PhotoSourceEnum.CAMERA, callback);
        } else {
            // Otherwise the intent's data URI is treated as a gallery pick. A missing intent or
            // URI still reaches the callback, with a null bitmap.
            PhotoGalleryHandler.load(data != null ? data.getData() : null, PhotoSourceEnum.GALLERY, callback);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, PhotoGalleryHandler.Callback callback) {
        handleResult(requestCode, resultCode, data, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, PhotoGalleryHandler.Callback callback) {
        handleResult(requestCode, resultCode, data, callback);
    }

    public void handleBitmapResult(int requestCode, int resultCode, Intent data, PhotoGalleryHandler.Callback callback) {
        handleResult(requestCode, resultCode, data, callback);
    }

    private static boolean takesCamera(PhotoActionCallback callback) {
        try {
            // getMethod returns the class's own public method when the class overrides the hook,
            // and that method is not default. Without an override it returns the interface's
            // default method, so the result is false.
            return !callback.getClass().getMethod("onCameraSelected").isDefault();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
