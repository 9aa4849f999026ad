/*
 * Uploads one chosen bitmap as a profile photo through three chained calls on one ApiCallbackHost.
 * First getPhotoUploadUrl returns a URL. Then the bitmap is compressed to JPEG and sent there with
 * ImageApiClient. Last, processPhoto gets the stored image together with two crop rectangles. Each
 * callback moves to the UI thread before starting the next step. Any failure dismisses the
 * progress dialog and shows an API or network error. The bitmap reaches the activity through a
 * static field set by createIntent, and onDestroy cancels any calls still running.
 */
package com.selvevan.grizzly.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.photo.PhotoUploadEntity;
import com.selvevan.grizzly.entity.request.ProcessPhotoSEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

import java.io.ByteArrayOutputStream;

import app.api.ApiClient;
import app.api.ImageApiClient;
import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;
import errors.ApiError;
import errors.ErrorHandler;
import location.Analytics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the chosen photo as its square crop (the centre of the image) and uploads it: the server
 * hands out an upload URL, the JPEG goes there, and the server then makes the profile photo from
 * it with the full image (hd) and the square. Once the photo is made, my profile is fetched again
 * and the screen finishes with RESULT_OK.
 */
public class PhotoUploadCropActivity extends AppCompatActivity {
    /**
     * KEY_PRIVATE holds whether the photo is private and reads as false if absent. KEY_SOURCE
     * holds the PhotoSourceEnum that is reported to Analytics.
     */
    private static final String KEY_PRIVATE = "key_private";
    private static final String KEY_SOURCE = "key_source";
    /** A photo is too large for an intent extra, so it waits here for the screen. */
    private static Bitmap pendingPhoto;

    /**
     * All three calls are enqueued here, each under its own tag, so cancelAll in onDestroy stops
     * whichever one is running.
     */
    private final ApiCallbackHost callManager = new ApiCallbackHost();
    /**
     * The bitmap taken from pendingPhoto. The JPEG upload and the crop sizes in makePhoto both
     * read it.
     */
    private Bitmap photo;
    /**
     * Non-null only while the call chain runs. dismissProgress clears it again.
     */
    private ProgressDialog progress;

    /**
     * The bitmap is stored statically before the intent is returned. The activity must therefore
     * start from this intent before another createIntent call replaces the photo.
     */
    public static Intent createIntent(Context context, Bitmap photo, boolean privatePhoto, PhotoSourceEnum source) {
        pendingPhoto = photo;
        return new Intent(context, PhotoUploadCropActivity.class).putExtra(KEY_PRIVATE, privatePhoto).putExtra(KEY_SOURCE, source);
    }

    public static Intent newIntent(Context context, Bitmap photo, boolean privatePhoto, PhotoSourceEnum source) {
        return createIntent(context, photo, privatePhoto, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied to the instance field, so a later change of pendingPhoto does not change the
        // photo this screen shows and uploads.
        photo = pendingPhoto;
        // With no pending bitmap, as after the process was recreated and the static field was
        // lost, there is nothing to show, so the screen closes at once.
        if (photo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_photo_upload_crop);
        ((ImageView) findViewById(R.id.cropImage)).setImageBitmap(photo);
        findViewById(R.id.cancelButton).setOnClickListener(v -> finish());
        findViewById(R.id.uploadButton).setOnClickListener(v -> upload());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops callbacks from reaching a destroyed activity. The dialog is dismissed
        // so it is not left attached to a dead window.
        callManager.cancelAll();
        dismissProgress();
        // The static bitmap is released only when the screen is really leaving. On a configuration
        // change, the recreated activity reads it again in onCreate.
        if (isFinishing()) {
            pendingPhoto = null;
        }
        super.onDestroy();
    }

    private void upload() {
        // The dialog is indeterminate and not cancellable, so the user waits until the chain ends
        // in success or an error.
        progress = ProgressDialog.show(this, null, getString(R.string.photo_processing), true, false);
        callManager.enqueue(ApiClient.get().getPhotoUploadUrl("image/jpeg"), new ApiCallback<PhotoUploadEntity>(callManager) {
            @Override
            public void onSuccess(Call<PhotoUploadEntity> call, Response<PhotoUploadEntity> response) {
                // A missing body becomes a null URL, which sendPhoto reports as a network error.
                runOnUiThread(() -> sendPhoto(response.body() != null ? response.body().getSasUrl() : null));
            }

            @Override
            public void onApiError(Call<PhotoUploadEntity> call, ApiError error) {
                runOnUiThread(() -> showError(error));
            }

            @Override
            public void onNetworkFailure(Call<PhotoUploadEntity> call, Throwable throwable) {
                runOnUiThread(() -> showError(null));
            }
        }, "photo_upload_url");
    }

    private void sendPhoto(String url) {
        // A null URL means step one gave no usable answer, so it is reported as a network failure
        // with no API error.
        if (url == null) {
            showError(null);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole bitmap is sent at JPEG quality 90, not only the square. The square reaches
        // processPhoto only as a rectangle.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        RequestBody body = RequestBody.create(out.toByteArray(), MediaType.get("image/jpeg"));
        // Once the upload succeeds, makePhoto gets the URL without its query string: for "a?b" it
        // gets "a".
        callManager.enqueue(ImageApiClient.service().uploadImage(url, body), new VoidCallback(() -> makePhoto(url.split("\\?")[0])), "photo_upload");
    }

    private void makePhoto(String photoUrl) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        // Each rectangle is x, y, width, height: first the full image, then the largest centred
        // square. Example: a 1200x800 photo gives side 800 and the square {200, 0, 800, 800}.
        int side = Math.min(width, height);
        boolean privatePhoto = getIntent().getBooleanExtra(KEY_PRIVATE, false);
        ProcessPhotoSEntity entity = new ProcessPhotoSEntity(photoUrl, privatePhoto, new int[]{0, 0, width, height},
                new int[]{(width - side) / 2, (height - side) / 2, side, side});
        // Only this last step ends the screen. The own profile is fetched again before RESULT_OK
        // tells the caller the photo was made.
        callManager.enqueue(ApiClient.get().processPhoto(entity), new VoidCallback(() -> {
            dismissProgress();
            Analytics.trackPhotoUploaded((PhotoSourceEnum) getIntent().getSerializableExtra(KEY_SOURCE), privatePhoto);
            GrizzlyApplication.getInstance().fetchMyProfile();
            setResult(RESULT_OK);
            finish();
        }), "photo_process");
    }

    /**
     * A null error stands for a failure without an API answer, either the network or a missing
     * upload URL. A non-null error is shown as the server sent it.
     */
    private void showError(ApiError error) {
        dismissProgress();
        if (error != null) {
            ErrorHandler.showApiError(this, error);
        } else {
            ErrorHandler.showNetworkError(this);
        }
    }

    private void dismissProgress() {
        // Calling this again does nothing, because the field is cleared after the first dismiss.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    /** Runs the next step on the UI thread once a call without an answer body succeeds. */
    private class VoidCallback extends ApiCallback<Void> {
        private final Runnable next;

        VoidCallback(Runnable next) {
            super(callManager);
            this.next = next;
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(next);
        }

        @Override
        public void onApiError(Call<Void> call, ApiError error) {
            runOnUiThread(() -> showError(error));
        }

        @Override
        public void onNetworkFailure(Call<Void> call, Throwable throwable) {
            runOnUiThread(() -> showError(null));
        }
    }
}
