/*
 * Builds the selfie camera screen in Compose around CameraX views. The camera provider future and
 * the capture use case are remembered across recompositions, and the preview view binds both to
 * the composition's lifecycle once the provider is ready. Every way out goes through leave: the
 * back gesture, the top bar button and a finished capture. leave unbinds all use cases before it
 * calls the next step, so the camera is free when the next screen opens.
 */
package app.selfie.camera

import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.dimens.Dimens
import camera.ImageCaptureHelper
import com.bumptech.glide.Glide
import com.selvevan.grizzly.R

/**
 * The selfie camera: the front camera's preview with the gesture photo to copy in a corner; the
 * picture taken goes to [onCaptured], the camera is released first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikSelfieCameraScreen(viewState: TorsaVikSelfieCameraViewState, onCaptured: (String) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    // Holds a future; its value is read only inside listeners, which run after it completes.
    val provider = remember { ProcessCameraProvider.getInstance(context) }
    // One capture use case lasts for the screen's life; it is bound next to the preview and used
    // by the shutter icon.
    val imageCapture = remember { ImageCapture.Builder().build() }
    // Waits for the provider, then unbinds every use case and only after that runs the given
    // continuation, on the main thread.
    val leave = { then: () -> Unit -> provider.addListener({ provider.get().unbindAll(); then() }, ContextCompat.getMainExecutor(context)) }
    // The system back action takes the same path as the top bar button, so the camera is released
    // either way.
    BackHandler { leave(onBack) }
    Scaffold(
        topBar = { TopAppBar(title = {}, navigationIcon = { IconButton({ leave(onBack) }, content = ComposableSingletons.lambda) }) },
        containerColor = Color.Black,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The update block may run again; because it unbinds before binding, a second run
            // replaces the earlier binding instead of adding to it.
            AndroidView({ PreviewView(it) }, Modifier.fillMaxSize()) { view ->
                provider.addListener({
                    // Any failure while binding is caught and dropped, so the screen stays open
                    // without a running camera.
                    runCatching {
                        // The preview draws into this PreviewView through its surface provider.
                        val preview = Preview.Builder().build().apply { setSurfaceProvider(view.surfaceProvider) }
                        provider.get().unbindAll()
                        provider.get().bindToLifecycle(lifecycle, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
                    }
                }, ContextCompat.getMainExecutor(context))
            }
            // The guide photo the user copies is shown 96 dp square in the top end corner, above
            // the preview.
            AndroidView({ ImageView(it) }, Modifier.align(Alignment.TopEnd).padding(Dimens.contentPadding).size(96.dp)) {
                // Glide loads the guide photo URL into the ImageView each time the update block
                // runs.
                Glide.with(it).load(viewState.userGuidePhotoUrl).into(it)
            }
            Icon(
                painterResource(R.drawable.ic_camera_button), null,
                Modifier.align(Alignment.BottomCenter).padding(Dimens.sectionSpacing).clickable {
                    // Only a successful capture leaves the screen, and it releases the camera
                    // before onCaptured gets the file path. The error callback is empty, so after
                    // a failed capture the user stays on the camera.
                    ImageCaptureHelper.takePicture(imageCapture, context, { path -> leave { onCaptured(path) } }, {})
                },
                tint = Color.Unspecified,
            )
        }
    }
}
