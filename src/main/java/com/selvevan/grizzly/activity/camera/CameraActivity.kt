/*
 * Shows a CameraX preview, captures one JPEG into the shared image store, then returns its content
 * URI to the caller and closes. startCamera gets the process camera provider asynchronously. On
 * the main executor, bindUseCases then rebuilds the preview and image-capture use cases for the
 * current lensFacing and binds them to this activity's lifecycle. Flipping the lens only toggles
 * lensFacing and runs that same path again. OrientationListener runs between onStart and onStop
 * and keeps the capture use case's target rotation matched to how the device is held. A failed
 * capture shows a general error dialog and leaves the activity open.
 */
package com.selvevan.grizzly.activity.camera

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.binding.CameraBinding
import app.camera.CameraViewModel
import app.chat.banner.BaseChatActivity
import config.FragmentConfig
import com.google.common.util.concurrent.ListenableFuture
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import java.text.SimpleDateFormat
import java.util.Locale
import location.DialogUtils

class CameraActivity : BaseChatActivity<CameraBinding, CameraViewModel>() {

    private val orientationListener by lazy { OrientationListener(this) }

    /**
     * Starts on the front lens. bindUseCases reads it to pick the camera, and takePicture reads it
     * to decide whether to mirror the saved photo.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT

    /**
     * Stays null until the first bind finishes, so an early capture tap or orientation change does
     * nothing. Each rebind replaces it with a fresh instance.
     */
    private var imageCapture: ImageCapture? = null

    private var camera: Camera? = null

    override fun createConfig() = FragmentConfig(
        R.layout.activity_camera, CameraViewModel::class.java, BR.viewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startCamera()
        binding.buttonCapture.setOnClickListener {
            onCaptureClicked(it)
        }
        binding.buttonSwitchCamera.setOnClickListener {
            onFlipCameraClicked(it)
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

    private fun onCaptureClicked(view: View) {
        takePicture()
    }

    private fun onFlipCameraClicked(view: View) {
        // Toggles between the two lenses; any value other than front becomes front.
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        startCamera()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the provider future completes, so bindUseCases
        // can touch the preview view.
        cameraProviderFuture.addListener({ bindUseCases(cameraProviderFuture) }, ContextCompat.getMainExecutor(this))
    }

    private fun bindUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() does not wait here, because this runs only after the future has completed.
        val cameraProvider = cameraProviderFuture.get()
        // Asks for 1080x1920 and falls back to the closest larger size, then the closest smaller
        // one. Preview and capture share this selector, so they aim at the same size.
        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy(Size(1080, 1920), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
            .build()
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(resolutionSelector)
            .build()
        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        try {
            // Clears whatever was bound for the previous lens before binding the new selector, so
            // the old use cases do not stay attached.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        } catch (exc: Exception) {
            // A bind failure, such as no camera with the requested facing, is only printed. The
            // preview then stays empty.
            exc.printStackTrace()
        }
    }

    private fun takePicture() {
        val imageCapture = imageCapture ?: return
        // The display name has minute resolution, so two photos taken in the same minute get the
        // same name.
        val name = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only honoured from API 29 on. Older versions save to the store's
            // default location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Exampleapp-Photos")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // Saved photos are mirrored horizontally when taken with the front lens
        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
        }
        outputOptions.setMetadata(metadata)
        imageCapture.takePicture(
            outputOptions.build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    DialogUtils.showGeneralErrorDialog(this@CameraActivity)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val intent = Intent().apply {
                        // The caller reads the saved content URI, as a string, under this key.
                        putExtra("key_camera_saved_image", output.savedUri.toString())
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        )
    }

    // Keeps the capture rotation in sync with how the device is held
    private class OrientationListener(private val activity: CameraActivity) : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            // The listener reports unknown when the device lies flat. Returning keeps the last
            // rotation.
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }
            // Maps clockwise device degrees to the opposite display rotation. For example, 90 maps
            // to ROTATION_270 and 200 to ROTATION_180, while 0–44 and 315–359 map to ROTATION_0.
            val rotation = when (orientation) {
                in 45..134 -> Surface.ROTATION_270
                in 135..224 -> Surface.ROTATION_180
                in 225..314 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            activity.imageCapture?.targetRotation = rotation
        }
    }

    companion object IntentFactory {
        /**
         * Carries no extras; the result comes back through setResult.
         */
        fun createIntent(context: Context) = Intent(context, CameraActivity::class.java)
    }
}
