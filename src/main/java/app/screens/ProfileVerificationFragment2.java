/*
 * Runs a timed photo verification. It fetches a list of reference images plus an upload URL, then
 * shows the images one at a time, each with a 120-second countdown that moves on to the next image
 * when it runs out. The user takes a camera photo and confirms it. The photo is compressed to JPEG
 * and uploaded to the upload URL, and on success the server is asked to process it against the
 * current image's id. Any upload or submit failure restarts the countdown. The countdown is a
 * Handler chain that is stopped on pause, on view detach and during an upload, and restarted on
 * resume.
 */
package app.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.ProfileVerificationBinding2;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.ProfileVerificationEntity;
import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.api.ImageApiClient;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import location.BiometricSupport;
import location.DialogUtils;
import location.Logger;
import location.NetworkUtils;

import photo.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileVerificationFragment2 extends BaseCallbackFragment<ProfileVerificationBinding2> {

    /**
     * Null until the load call succeeds; updateView uses null to mean "fetch first".
     */
    private ProfileVerificationEntity verification;
    public final ObservableField<String> countdownText = new ObservableField<>();

    public final ObservableField<String> photoUrl = new ObservableField<>();
    public final ObservableField<Uri> photoUri = new ObservableField<>();
    public final ObservableBoolean hasCapturedPhoto = new ObservableBoolean(false);
    private Bitmap capturedBitmap;
    private PhotoPicker cameraHelper;
    /**
     * How long each reference image stays up before the next one is shown.
     */
    private final int timeoutSeconds = 120;
    /**
     * Wall-clock time at which the current image's countdown began; startCountdown measures the
     * remaining time from it.
     */
    private long startTimeMillis;
    private final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.PROGRESS);
    /**
     * Wraps around, so after the last image the first is shown again.
     */
    private int currentImageIndex = 0;
    private int secondsLeft = timeoutSeconds;
    /**
     * While true, onResume does not restart the countdown; startCountdown clears it again.
     */
    private boolean isUploading = false;

    private Handler handler = new Handler();
    /**
     * Ticks once per second by posting itself again. When the count passes zero, it moves to the
     * next image, which resets the count to 120.
     */
    private Runnable countdownTask = new Runnable() {
        public void run() {
            secondsLeft--;
            if (secondsLeft < 0) {
                nextPicture();
            } else {
                handler.postDelayed(countdownTask, 1000);
            }
            long millis = secondsLeft * 1000;
            String textMin = Long.toString(millis / 60000);
            // Example: 75 seconds left gives millis 75000, "1" minutes and (75000 - 60000) / 1000
            // = 15 seconds, shown as "1 : 15". Five seconds left shows "0 : 05" because of the
            // padding below.
            String textSec = Long.toString((millis - 60000 * (millis / 60000)) / 1000);
            String text = new StringBuilder().append(textMin).append(" : ").append(textSec.length() == 1 ? "0" : "").append(textSec).toString();
            countdownText.set(text);
        }
    };

    /**
     * Continues the current image's countdown from its recorded start. A clock earlier than the
     * start, or a deadline already passed, moves to the next image.
     */
    private void startCountdown() {
        isUploading = false;
        long now = new Date().getTime();
        if (now < startTimeMillis || startTimeMillis + 1000 * timeoutSeconds < now) {
            nextPicture();
        } else {
            // Example: 45500 ms left until the deadline gives 45 seconds, and the first tick posts
            // at once.
            secondsLeft = (int)(startTimeMillis + 1000 * timeoutSeconds - now) / 1000;
            handler.postDelayed(countdownTask, 0);
        }
    }

    /**
     * Needs a loaded verification with a non-empty image list, because it reads the image at the
     * new index.
     */
    private void nextPicture() {
        Logger.logVerbose("Next picture");
        secondsLeft = timeoutSeconds;
        currentImageIndex++;
        if (verification.getImageList().size() <= currentImageIndex) {
            currentImageIndex = 0;
        }

        startTimeMillis = new Date().getTime();
        // Removing pending ticks first keeps exactly one countdown chain running.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 0);

        photoUrl.set(verification.getImageList().get(currentImageIndex).getImageUrl());
        
        // A photo taken for the previous image is discarded, so the user has to take a new one for
        // this image.
        capturedBitmap = null;
        hasCapturedPhoto.set(false);
    }

    private void loadVerification() {
        if (NetworkUtils.isOnline(getActivity())) {
            String callId = "get_profile_verification";
            // A load already in flight under this id is not started again.
            if (getCallManager().isRunning(callId)) return;

            state.set(StatefulLayout.State.PROGRESS);

            Call<ProfileVerificationEntity> call = ImageApiClient.getService().fetchProfileVerification("image/jpeg");
            final VerificationLoadCallback loadCallback = new VerificationLoadCallback(getCallManager());
            getCallManager().enqueue(call, loadCallback, callId);

        } else {
            state.set(StatefulLayout.State.OFFLINE);
        }
    }
    private void submitVerification() {
        if (NetworkUtils.isOnline(getActivity())) {
            String callId = "profile_verification_process";
            if (!getCallManager().isRunning(callId)) {

                // Only the part of the upload URL before the first "?" is sent; for example
                // "base?query" becomes "base".
                String imageUrl = verification.getSasUrl().split("\\?")[0];
                // The photo is matched against whichever reference image is current when the
                // upload finishes.
                long guid = verification.getImageList().get(currentImageIndex).getId();
                ProfileVerificationSEntity verificationInfo = new ProfileVerificationSEntity(imageUrl, guid);

                Call<Void> call = ImageApiClient.getService().processVerification(verificationInfo);
                final VerificationSubmitCallback submitCallback = new VerificationSubmitCallback(getCallManager());
                getCallManager().enqueue(call, submitCallback, callId);
            }

        } else {
            startCountdown();
            DialogUtils.showErrorDialog(getActivity());
        }
    }

    /**
     * Sent as JPEG at quality 90 to the upload URL. Only when the upload succeeds does the submit
     * step run.
     */
    private void uploadPhoto(Bitmap photo) {
        if (NetworkUtils.isOnline(getActivity())) {
            String callId = "profile_verification_photo_upload";
            if (!getCallManager().isRunning(callId)) {

                showProgress(R.string.progress_photo_upload);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Progress started here is dismissed by the submit outcome or by an upload
                // failure.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                RequestBody body = RequestBody.create(MediaType.get("image/jpeg"), stream.toByteArray());
                Call<Void> call = ImageApiClient.getService().uploadImage(verification.getSasUrl(), body);
                final PhotoUploadCallback callback = new PhotoUploadCallback(getCallManager());
                getCallManager().enqueue(call, callback, callId);
            }

        } else {
            // When offline, the countdown resumes, since onPhotoConfirmed stopped it before
            // calling in here.
            startCountdown();
            DialogUtils.showErrorDialog(getActivity());
        }
    }

    private class VerificationLoadCallback extends ApiCallback<ProfileVerificationEntity> {

        public VerificationLoadCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onError(Call<ProfileVerificationEntity> call, ApiError error) {
            state.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onFailure(Call<ProfileVerificationEntity> call, Throwable t) {
            state.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onSuccess(Call<ProfileVerificationEntity> call, Response<ProfileVerificationEntity> response) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> {
                currentImageIndex = 0;
                ProfileVerificationFragment2.this.verification = response.body();
                if (ProfileVerificationFragment2.this.verification != null) {
                    // Starting at -1 makes nextPicture's increment land on the first image.
                    currentImageIndex = -1;
                    nextPicture();
                    state.set(StatefulLayout.State.CONTENT);
                } else {
                    state.set(StatefulLayout.State.ERROR);
                }
            });
        }
    }

    /**
     * Success closes the screen after a toast. Errors restart the countdown so the user can try
     * again on the same image.
     */
    private class VerificationSubmitCallback extends ApiCallback<Void> {

        public VerificationSubmitCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> handleSubmitError(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> handleSubmitOffline());
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> handleSubmitSuccess());
        }

        private void handleSubmitSuccess() {
            dismissProgress();
            Toast.makeText(getActivity(), R.string.verification_done, Toast.LENGTH_LONG).show();
            getNavigator().close();
        }

        private void handleSubmitError(ApiError error) {
            startCountdown();
            dismissProgress();
            ErrorHandler.showError(getActivity(), error);
        }

        private void handleSubmitOffline() {
            startCountdown();
            dismissProgress();
            ErrorHandler.showConnectionError(getActivity());
        }
    }

    private class PhotoUploadCallback extends ApiCallback<Void> {

        public PhotoUploadCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> handleUploadError(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> handleUploadOffline());
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ProfileVerificationFragment2.this.runOnUiThread(() -> handleUploadSuccess());
        }

        /**
         * The progress from the upload stays visible through the submit call.
         */
        private void handleUploadSuccess() {
            submitVerification();
        }

        private void handleUploadError(ApiError error) {
            startCountdown();
            dismissProgress();
            ErrorHandler.showError(getActivity(), error);
        }

        private void handleUploadOffline() {
            startCountdown();
            dismissProgress();
            ErrorHandler.showConnectionError(getActivity());
        }
    }

    public ObservableField<StatefulLayout.State> getStateLiveData() {
        return state;
    }

    /**
     * Before any verification has loaded, it starts the load. After that, it shows the camera
     * photo if one is held, otherwise the current reference image.
     */
    public void updateView() {
        if (verification == null) {
            loadVerification();

        } else {
            if (capturedBitmap == null)
                photoUrl.set(verification.getImageList().get(currentImageIndex).getImageUrl());
            else
                photoUri.set(cameraHelper.getCameraImageUri());
        }
    }

    /**
     * Asks for permissions and stops when they are missing; the user has to tap again afterwards.
     */
    public void takePhoto() {
        if(!BiometricSupport.hasPermissions()){
            BiometricSupport.requestPermissions(getActivity());
            return;
        }
        cameraHelper.openCamera(getView());
    }

    /**
     * Stops the ticks while paused; the start time is kept so onResume can work out the remaining
     * time.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(countdownTask);
    }

    public void onCancelClick() {
        getNavigator().close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing restarts before the first load or while an upload is running.
        if (verification != null && !isUploading)
            startCountdown();
    }

    /** The camera's photo for the current image: shown, and uploaded on the next confirm. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null bitmap clears the captured state, and updateView goes back to the reference
        // image.
        cameraHelper.handleResult(requestCode, resultCode, data, (bitmap, source) -> {
            capturedBitmap = bitmap;
            hasCapturedPhoto.set(bitmap != null);
            updateView();
        });
    }

    /**
     * With no photo yet, confirming opens the camera instead. Otherwise the countdown is stopped
     * so the image cannot change while the upload runs.
     */
    public void onPhotoConfirmed() {
        if (capturedBitmap == null) {
            takePhoto();
        } else {
            handler.removeCallbacks(countdownTask);
            isUploading = true;
            uploadPhoto(capturedBitmap);
        }
    }

    @Override
    public void onViewAttached(boolean firstCreation) {
        super.onViewAttached(firstCreation);
        updateView();
    }

    @Override
    public void onViewModelCreated() {
        super.onViewModelCreated();
        cameraHelper = new PhotoPicker();
    }

    /**
     * Stops the ticks when the view goes away so the chain does not outlive it.
     */
    @Override
    public void onViewDetached() {
        super.onViewDetached();
        handler.removeCallbacks(countdownTask);
    }


}
