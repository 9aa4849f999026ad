/*
 * Saves one CameraX capture to a file in the app's cache directory and reports the outcome on the
 * main thread. onSaved gets the file's absolute path, and onFailed gets the capture exception.
 */
package camera

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import java.io.File

/** Takes a picture into a new file in the app's cache. */
object ImageCaptureHelper {
    fun takePicture(
        imageCapture: ImageCapture,
        context: Context,
        onSaved: (String) -> Unit,
        onFailed: (ImageCaptureException) -> Unit,
    ) {
        // Named after the current time in milliseconds; nothing here deletes the file, so it stays
        // in the cache directory until the cache is cleared.
        val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                // The path reported is that of the file chosen above, not one read from the output
                // results.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = onSaved(file.absolutePath)

                override fun onError(exception: ImageCaptureException) = onFailed(exception)
            },
        )
    }
}
