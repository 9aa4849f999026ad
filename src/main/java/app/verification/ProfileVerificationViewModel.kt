/*
 * A fragment screen that uploads a chosen photo and then submits a profile verification for it.
 * setData must run first to store the photo URI, upload URL and timestamp. onPhotoSelected decodes
 * and scales the photo and uploads it as JPEG; when the upload succeeds, PhotoUploadCallback
 * starts submitProfileVerification. VerificationCallback then shows a success dialog and finishes
 * the activity with RESULT_OK. Each request is tagged in callManager so a repeat tap is ignored
 * while it runs, and every ending path dismisses the progress shown at upload.
 */
package app.verification

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.databinding.ObservableField
import app.api.ImageApiClient
import app.binding.ConfirmProfileVerificationBinding
import avatars.AvatarsUtils
import app.screens.BaseFragment
import bitmaps.BitmapScaler
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity
import errors.ApiError
import errors.ErrorHandler
import java.io.ByteArrayOutputStream
import location.DialogUtils
import location.NetworkUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response

class ProfileVerificationViewModel: BaseFragment<ConfirmProfileVerificationBinding>() {

    /**
     * Content URI of the selected photo; null makes onPhotoSelected do nothing.
     */
    private var photoUri: String? = null
    /**
     * Upload target for the photo; with its query string removed, it is also the path sent for
     * verification.
     */
    private var imageUrl: String? = null
    private var timestamp: Long? = null

    /**
     * Bound result text, set only through setData.
     */
    val results = ObservableField<String>()

    /**
     * Only dismisses progress; the dialog shown by uploadPhoto stays up across both requests until
     * this runs.
     */
    private fun resetRequestState(viewModel: ProfileVerificationViewModel) {
        viewModel.dismissProgress()
    }

    private fun finishOnResponse(viewModel: ProfileVerificationViewModel) {
        resetRequestState(viewModel)
        // The activity gets RESULT_OK only once the user closes the success dialog.
        DialogUtils.showSuccessDialog(viewModel.currentActivity()) {
            viewModel.currentActivity()?.setResult(Activity.RESULT_OK, Intent())
            viewModel.currentActivity()?.finish()
        }
    }

    private fun handleThrowable(viewModel: ProfileVerificationViewModel) {
        resetRequestState(viewModel)
        ErrorHandler.showNetworkError(viewModel.currentActivity())
    }

    private fun handleFailure(viewModel: ProfileVerificationViewModel, exception: ApiError) {
        resetRequestState(viewModel)
        ErrorHandler.showApiError(viewModel.currentActivity(), exception)
    }

    private inner class VerificationCallback(callManager: ApiCallbackHost) : ApiCallback<Void?>(callManager) {

        override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
            // The UI work is done through runOnMainThread, not on the thread that delivers the
            // callback.
            runOnMainThread {
                finishOnResponse(this@ProfileVerificationViewModel)
            }
        }

        override fun onNetworkFailure(call: Call<Void?>, throwable: Throwable) {
            runOnMainThread {
                handleThrowable(this@ProfileVerificationViewModel)
            }
        }

        override fun onError(call: Call<Void?>, exception: ApiError) {
            runOnMainThread {
                handleFailure(this@ProfileVerificationViewModel, exception)
            }
        }
    }

    private inner class PhotoUploadCallback(callManager: ApiCallbackHost) : ApiCallback<Void?>(callManager) {

        /**
         * Starts the verification request once the photo upload has finished.
         */
        private fun retryVerification(viewModel: ProfileVerificationViewModel) {
            viewModel.submitProfileVerification()
        }

        override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
            runOnMainThread {
                retryVerification(this@ProfileVerificationViewModel)
            }
        }

        override fun onNetworkFailure(call: Call<Void?>, throwable: Throwable) {
            runOnMainThread {
                handleThrowable(this@ProfileVerificationViewModel)
            }
        }

        override fun onError(call: Call<Void?>, exception: ApiError) {
            runOnMainThread {
                handleFailure(this@ProfileVerificationViewModel, exception)
            }
        }
    }

    fun setData(result: String?, photoUri: String?, imageUrl: String?, timestamp: Long) {
        results.set(result)
        this.photoUri = photoUri
        this.imageUrl = imageUrl
        this.timestamp = timestamp
    }

    fun closeScreen() {
        currentActivity()?.finish()
    }

    fun onPhotoSelected() {
        val profilePicture = loadPhoto()

        // A missing URI or an undecodable photo returns silently, with no dialog.
        if (profilePicture == null) {
            return
        }

        uploadPhoto(BitmapScaler.scale(profilePicture, 1280))
    }

    private fun loadPhoto(): Bitmap? {
        return photoUri?.let { fileUri ->
            val uri = Uri.parse(fileUri)
            // Opened read-only; use closes the descriptor after decoding, and also copes with a
            // null descriptor.
            val fileDescriptor = requireContext().contentResolver.openFileDescriptor(uri, "r", null)
            fileDescriptor.use {
                AvatarsUtils.decodeBitmap(it?.fileDescriptor)
            }
        }
    }

    private fun uploadPhoto(photo: Bitmap) {
        // Checked before showProgress, so no progress dialog is left open when offline.
        if (!NetworkUtils.isNetworkAvailable(currentActivity())) {
            DialogUtils.showErrorDialog(currentActivity())
            return
        }
        // If an upload with this tag is still running, the call does nothing.
        if (!callManager.isRunning("profile_verification_photo_upload")) {
            showProgress(R.string.please_wait)
            val outputStream = ByteArrayOutputStream()
            // Encoded as JPEG at quality 90 into memory before sending.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            val image = outputStream.toByteArray().toRequestBody("image/jpeg".toMediaType())
            val call = ImageApiClient.service().uploadImage(imageUrl, image)
            callManager.enqueue(call, PhotoUploadCallback(callManager), "profile_verification_photo_upload")
        }
    }

    private fun submitProfileVerification() {
        if (!NetworkUtils.isNetworkAvailable(currentActivity())) {
            // Progress from the upload is still showing here, so it is dismissed before the error.
            resetRequestState(this)
            DialogUtils.showErrorDialog(currentActivity())
            return
        }

        // Without an upload URL or a timestamp, no verification is sent.
        if (imageUrl.isNullOrBlank() || timestamp == null) {
            resetRequestState(this)
            DialogUtils.showErrorDialog(currentActivity())
            return
        }

        if (!callManager.isRunning("profile_verification_process")) {
            // The query string is dropped from the uploaded image URL
            val imagePath = Regex("\\?").split(imageUrl!!, 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            val call = ImageApiClient.service().verifyProfile(
                ProfileVerificationSEntity(
                    imagePath,
                    timestamp!!
                )
            )
            // The tag lets the check above skip a second submission while this one runs.
            callManager.enqueue(call, VerificationCallback(callManager), "profile_verification_process")
        }
    }
}
