/*
 * Runs a timed photo verification screen. It fetches a verification entity that holds a list of
 * reference images and shows them one at a time, giving two minutes per image, shown as an "m :
 * ss" countdown. A Handler re-posts a countdown runnable every second; when the time runs out, or
 * when the screen resumes after the window has closed, the next image is shown, wrapping back to
 * the first. A camera photo taken inside the window goes to a confirm screen, and an OK result
 * from that screen finishes the host. Loading state and image sources are published through
 * observable fields for data binding.
 */
package app.screens;

import app.binding.ProfileVerificationBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import errors.ApiError;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.confirm_profile_verification.ConfirmProfileVerificationActivity;
import com.selvevan.grizzly.activity.verification_camera.VerificationCameraActivity;
import com.selvevan.grizzly.entity.myprofile.ProfileVerificationEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.Date;

import location.Logger;
import location.NetworkUtils;
import location.DialogUtils;

import photo.PhotoPicker;

import app.api.ImageApiClient;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileVerificationFragment extends BaseFragment<ProfileVerificationBinding> {


    /**
     * Window per image in seconds; it is multiplied by 1000 wherever it is compared with
     * millisecond timestamps.
     */
    private final int maxSeconds = 2 * 60;


    public final ObservableField<String> timerText = new ObservableField<>();
    public final ObservableField<String> imageUrlLiveData = new ObservableField<>();
    public final ObservableField<Uri> imageUriLiveData = new ObservableField<>();

    public final ObservableBoolean isPictureLoading = new ObservableBoolean(false);

    private final ObservableField<StatefulLayout.State> stateLiveData = new ObservableField<>(StatefulLayout.State.PROGRESS);


    private ProfileVerificationEntity verificationEntity;
    private int imageIndex = 0;


    private int secondsLeft = maxSeconds;
    /**
     * Wall-clock milliseconds when the current image was shown; both the resumed countdown and the
     * camera result are accepted only within maxSeconds after it.
     */
    private long pictureTimestamp;
    private boolean isPaused = false;
    private Bitmap currentBitmap;
    private PhotoPicker imageHelper;

    private Handler handler = new Handler();
    /**
     * Ticks once a second: it decrements, then either rotates to the next image once the count
     * drops below zero or re-posts itself one second later, and finally formats the remaining
     * time.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {


            secondsLeft--;
            if (secondsLeft < 0) {

                // This resets secondsLeft to maxSeconds and posts this task again, so the text
                // formatted below reads "2 : 00".
                showNextPicture();


            } else {
                handler.postDelayed(countdownTask, 1000);

            }

            // Integer arithmetic truncates: secondsLeft 75 gives minutes 75000/60000 = 1 and
            // seconds (75000 - 60000)/1000 = 15, shown as "1 : 15".
            long minutes = secondsLeft * 1000 / 60000;
            long seconds = (secondsLeft * 1000 - minutes * 60000) / 1000;
            StringBuilder timerFormat = new StringBuilder();
            timerFormat.append(Long.toString(minutes));
            timerFormat.append(" : ");
            // Pads single-digit seconds, so 5 seconds shows as "0 : 05".
            if (Long.toString(seconds).length() == 1) {
                timerFormat.append("0");
            }
            timerFormat.append(Long.toString(seconds));
            timerText.set(timerFormat.toString());

        }
    };


    private void startCountdown() {
        isPaused = false;

        long now = new Date().getTime();
        // Resumes only inside the current image's window; a clock earlier than the timestamp, or a
        // window that has passed, shows a fresh image instead.
        if (now >= pictureTimestamp && pictureTimestamp + maxSeconds * 1000 >= now) {
            // Shown at t and resumed at t+30500 ms gives (120000 - 30500)/1000 = 89; the task
            // decrements before it formats, so 88 is displayed first.
            secondsLeft = Integer.valueOf(((int) ((pictureTimestamp + maxSeconds * 1000)
                    - now)) / 1000);
            handler.postDelayed(countdownTask, 0);
        } else {
            showNextPicture();
        }

    }

    private void onCameraResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 is the camera launched by openCamera, and 1050 is the confirm screen launched
        // below.
        if (requestCode == 1000
                && resultCode == Activity.RESULT_OK) {

            long now = new Date().getTime();
            // A photo returned after the window expired is not forwarded; the user sees a timeout
            // message instead.
            if (now >= pictureTimestamp
                    && pictureTimestamp + maxSeconds * 1000 >= now) {

                String fileUrl = data.getStringExtra("key_verification_camera_saved_image");
                // Sends the reference image URL, the saved photo path, the entity's SAS URL and
                // the current image id to the confirm screen.
                getHostActivity().startActivityForResult(ConfirmProfileVerificationActivity.IntentFactory.createIntent(getHostContext(),
                        imageUrlLiveData.get(),
                        fileUrl,
                        verificationEntity.getSasUrl(),
                        verificationEntity.getImageList().get(imageIndex).getId()),
                        1050);
            } else {
                DialogUtils.showMessage(getHostActivity(), R.string.oops, R.string.verification_timeout_message);
            }
        } else if (requestCode == 1050
                && resultCode == Activity.RESULT_OK) {
            getHostActivity().finish();
        }
    }

    private void loadVerificationEntity() {

        if (NetworkUtils.isOnline(getHostActivity())) {
            // Skips a second request while one with the same tag is in flight; the running
            // request's callback will set the state.
            if (getApiCallbackHost().isRunning("get_profile_verification")) {
                return;
            }
            stateLiveData.set(StatefulLayout.State.PROGRESS);
            Call<ProfileVerificationEntity> profileVerificationEntityCall = ImageApiClient.get().getVerification("image/jpeg");
            ApiCallback<ProfileVerificationEntity> callback = new VerificationCallback(getApiCallbackHost());
            getApiCallbackHost().enqueue(profileVerificationEntityCall, callback, "get_profile_verification");
        } else {
            // No request is made while offline; the layout switches to its offline state.
            stateLiveData.set(StatefulLayout.State.OFFLINE);
        }


    }

    private void showNextPicture() {
        Logger.log("Next picture");
        //reset counter

        secondsLeft = maxSeconds;
        // With 3 images, index 2 becomes 3, which is not below the size, so it wraps to 0.
        imageIndex++;

        if (verificationEntity.getImageList().size() <= imageIndex) {
            imageIndex = 0;

        }

        pictureTimestamp = new Date().getTime();

        // Removing pending ticks first keeps a single chain of posts, so the countdown never runs
        // at double speed.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 0);
        String imageUrl = verificationEntity.getImageList().get(imageIndex).getImageUrl();
        imageUrlLiveData.set(imageUrl);
        // The new image supersedes any earlier capture, so loadContent will show the reference
        // image URL again.
        currentBitmap = null;
        isPictureLoading.set(false);
    }

    public ObservableField<StatefulLayout.State> getStateLiveData() {
        return stateLiveData;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is handled on the UI thread because it launches activities and shows dialogs.
        runOnUi(() -> onCameraResult(requestCode, resultCode, data));
    }


    /**
     * Fetches the entity on first use; after that it re-shows the current reference image, or the
     * camera image URI when a bitmap is held.
     */
    public void loadContent() {
        if (verificationEntity == null) {
            loadVerificationEntity();
        } else if (currentBitmap == null) {
            imageUrlLiveData.set(verificationEntity.getImageList().get(imageIndex).getImageUrl());

        } else {
            imageUriLiveData.set(imageHelper.getCameraImageUri());
        }

    }

    public void openCamera() {
        getHostActivity().startActivityForResult(VerificationCameraActivity.Companion.createIntent(getHostContext(),
                imageUrlLiveData.get()),
                1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the ticks stop here; on resume the remaining time is recomputed from
        // pictureTimestamp, so the window keeps running while the screen is paused.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the entity arrives there is nothing to count down; the response handler starts
        // the first countdown itself.
        if (verificationEntity != null && !isPaused) {
            startCountdown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadContent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imageHelper = new PhotoPicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
    }


    /**
     * Maps the verification request's outcome onto the layout state; an API error and a transport
     * failure both show ERROR.
     */
    private class VerificationCallback extends ApiCallback<ProfileVerificationEntity> {

        public VerificationCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onError(Call<ProfileVerificationEntity> call, ApiError error) {
            stateLiveData.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onFailure(Call<ProfileVerificationEntity> call, Throwable t) {
            stateLiveData.set(StatefulLayout.State.ERROR);
        }

        private void handleVerificationResponse(Response<ProfileVerificationEntity> response) {
            imageIndex = 0;
            verificationEntity = response.body();
            if (verificationEntity != null) {
                // showNextPicture advances the index, so start before the first image
                imageIndex = -1;
                showNextPicture();
                stateLiveData.set(StatefulLayout.State.CONTENT);

            } else {
                // A response without a body is treated as an error, and no countdown starts.
                stateLiveData.set(StatefulLayout.State.ERROR);
            }

        }

        @Override
        public void onResponse(Call<ProfileVerificationEntity> call, Response<ProfileVerificationEntity> response) {
            // Moved onto the UI thread because handling updates bound fields and starts the
            // countdown.
            runOnUi(() -> handleVerificationResponse(response));
        }
    }
}
