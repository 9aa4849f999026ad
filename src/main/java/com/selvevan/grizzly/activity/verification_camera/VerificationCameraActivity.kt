package com.selvevan.grizzly.activity.verification_camera

import B.W_2
import B.Y_2
import B.i_2
import B.q0_2
import B.t_2
import databinding.ActivityVerificationCameraBinding
import app.chat.banner.BaseChatActivity
import U.c_2
import U.d_2
import a0.k_2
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
import utils.applyInsetPadding
import location.DialogUtils
import core.ViewModelInfo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Captures a verification photo while showing the gesture image to copy, and returns the saved
 * image URI as a string under "key_verification_camera_saved_image" with RESULT_OK.
 */
class VerificationCameraActivity :
    BaseChatActivity<ActivityVerificationCameraBinding, VerificationCameraViewModel>() {

    companion object {
        fun createIntent(context: Context, gestureImageUrl: String?) =
            Intent(context, VerificationCameraActivity::class.java).apply {
                putExtras(bundleOf("key_gesture_image_url" to gestureImageUrl))
            }

        /**
         * Storage write permission is only needed up to Android 9; later versions write to
         * MediaStore without it.
         */
        val PERMISSIONS =
            mutableListOf(Manifest.permission.CAMERA).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
    }

    /**
     * Internal so CameraOrientationListener can update the capture rotation; null until the camera
     * provider has bound, so capture taps before that do nothing.
     */
    internal var imageCapture: W_2? = null
    private var camera: i_2? = null

    private val orientationListener: CameraOrientationListener by lazy { createOrientationListener() }

    private fun createOrientationListener() = CameraOrientationListener(this)

    override fun getViewModelInfo() = ViewModelInfo(
        R.layout.activity_verification_camera,
        VerificationCameraViewModel::class.java,
        34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the bar state applies before the base class sets up the
        // layout.
        showSystemBars()
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            viewModel.setGestureImageUrl(url = it.getString("key_gesture_image_url"))
        }
        startCamera()

        binding.captureButton.setOnClickListener { onCaptureClicked(it) }

        binding.exit.applyInsetPadding(start = true)
        binding.gestureImage.applyInsetPadding(start = true)
    }

    private fun onCaptureClicked(view: View?) {
        takePicture()
    }


    /**
     * The provider future completes asynchronously; binding runs on the main executor because it
     * touches views and lifecycle.
     */
    private fun startCamera() {
        val cameraProviderFuture = k_2.b.c(this)
        cameraProviderFuture.addListener({ bindCamera(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<k_2>) {
        val cameraProvider = cameraProviderFuture.get()
        // Targets 720x1280 portrait for both preview and capture, sharing one resolution setting.
        val width = 720
        val height = 1280
        val cameraTargetResolution = Size(width, height)
        val selector = d_2(cameraTargetResolution, 3)
        val resolution = c_2.a_2().f(selector).a()
        imageCapture = W_2.b_2().h(
            1
        ).l(resolution)
            .e()

        val preview = q0_2.a_2().k(resolution).e()
        preview.s0(binding.previewView.surfaceProvider)

        val cameraSelector = t_2.a_2()
            .b(0)
            .a()

        try {
            // Unbinds any earlier use cases first so repeated binding does not fail on already
            // bound ones.
            cameraProvider.f()
            camera = cameraProvider.d(
                this,
                cameraSelector,
                preview,
                imageCapture
            )

        } catch (e: Exception) {
            // A bind failure leaves camera and preview unbound; the screen stays open without a
            // working camera.
            e.printStackTrace()
        }

    }


    /**
     * Orientation tracking runs only while visible, keeping the capture rotation current without
     * using sensors in the background.
     */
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

        // Minute precision means two photos in the same minute share a display name.
        val name =
            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(System.currentTimeMillis())

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // RELATIVE_PATH only exists from Android 10, matching the permission split above.
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Sampleapp-Verification")
            }
        }
        val outputOptions = W_2.h_2.a_2(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).b(W_2.e_2().apply { d(true) }).a()

        imageCapture.U0(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : W_2.g_2 {
                // Any capture error shows a generic dialog and keeps the screen open for a retry.
                override fun c(exc: Y_2) {
                    DialogUtils.showError(getContext())
                }

                override fun d(output: W_2.i_2) {
                    val intent = Intent()

                    intent.putExtra("key_verification_camera_saved_image", output.a().toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
    }


}
