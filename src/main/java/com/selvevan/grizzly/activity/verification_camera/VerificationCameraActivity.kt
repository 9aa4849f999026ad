/*
 * Takes a verification photo with CameraX and returns it to the caller. onCreate passes the
 * optional gesture image URL from the intent to the view model and starts an asynchronous lookup
 * of the camera provider. Once that resolves on the main thread, bindCamera creates the preview
 * and imageCapture and binds them to this activity's lifecycle. CameraOrientationListener, active
 * between onStart and onStop, keeps the target rotation of imageCapture in step with the device. A
 * capture writes a JPEG into MediaStore, and its URI goes back as the activity result.
 */
package com.selvevan.grizzly.activity.verification_camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Camera
import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import app.binding.ActivityVerificationCameraBinding
import app.chat.banner.BaseChatActivity
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import verificationviewmodel.VerificationCameraViewModel
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.common.util.concurrent.ListenableFuture
import com.selvevan.grizzly.R
import location.applyInsetPadding
import location.DialogUtils
import config.FragmentConfig as ViewModelInfo
import java.text.SimpleDateFormat
import java.util.Locale

class VerificationCameraActivity :
    BaseChatActivity<ActivityVerificationCameraBinding, VerificationCameraViewModel>() {

    companion object {
        fun createIntent(context: Context, gestureImageUrl: String?) =
            Intent(context, VerificationCameraActivity::class.java).apply {
                putExtras(bundleOf("key_gesture_image_url" to gestureImageUrl))
            }

        /**
         * The camera permission is always needed. On API 28 and lower, writing to shared storage
         * also needs WRITE_EXTERNAL_STORAGE, which later versions do not require for MediaStore
         * inserts.
         */
        val PERMISSIONS =
            mutableListOf(Manifest.permission.CAMERA).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
    }

    /**
     * Internal so CameraOrientationListener can set its rotation. It stays null until bindCamera
     * runs, and takePicture returns without doing anything before then.
     */
    internal var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    /**
     * Lazy, so the listener is built on the first onStart, when the activity already exists.
     */
    private val orientationListener: CameraOrientationListener by lazy { createOrientationListener() }

    private fun createOrientationListener() = CameraOrientationListener(this)

    override fun createConfig() = ViewModelInfo(
        R.layout.activity_verification_camera,
        VerificationCameraViewModel::class.java,
        34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        showSystemBars()
        super.onCreate(savedInstanceState)
        // With no extras, the view model is not given a URL at all; a missing key yields null.
        intent.extras?.let {
            viewModel.setGestureImageUrl(url = it.getString("key_gesture_image_url"))
        }
        startCamera()

        binding.captureButton.setOnClickListener { onCaptureClicked(it) }

        binding.exit.applyInsetPadding(addLeftInset = true)
        binding.gestureImage.applyInsetPadding(addLeftInset = true)
    }

    private fun onCaptureClicked(view: View?) {
        takePicture()
    }


    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor only once the future is done, so get() in
        // bindCamera does not block.
        cameraProviderFuture.addListener({ bindCamera(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        val cameraProvider = cameraProviderFuture.get()
        val width = 720
        val height = 1280
        val cameraTargetResolution = Size(width, height)
        // Preview and capture share one resolution selector aimed at 720 by 1280.
        val selector = ResolutionStrategy(cameraTargetResolution, 3)
        val resolution = ResolutionSelector.Builder().setResolutionStrategy(selector).build()
        imageCapture = ImageCapture.Builder().setCaptureMode(
            1
        ).setResolutionSelector(resolution)
            .build()

        val preview = Preview.Builder().setResolutionSelector(resolution).build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(0)
            .build()

        try {
            // Clearing earlier bindings first lets this call replace them. If binding throws, the
            // error is only printed and camera stays null.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onStart() {
        super.onStart()
        orientationListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()
    }

    private fun takePicture() {
        val imageCapture = imageCapture ?: return

        // The display name has only minute precision, so photos taken within the same minute get
        // the same name.
        val name =
            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(System.currentTimeMillis())

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from API 29, so it is set only on those versions.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Sampleapp-Verification")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).setMetadata(ImageCapture.Metadata().apply { setReversedHorizontal(true) }).build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    // On failure the screen stays open, so the user can try another capture.
                    DialogUtils.showError(getContext())
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val intent = Intent()

                    // The saved image's URI travels as a string under this key, and the activity
                    // then closes with RESULT_OK.
                    intent.putExtra("key_verification_camera_saved_image", output.savedUri.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
    }


}
