/*
 * Shows a live back-camera preview behind an opaque layout that leaves a transparent band as a
 * viewing window, and takes a photo when the camera icon is tapped. DocumentCameraScreen owns one
 * ImageCapture use case and an isCapturing flag. CameraPreview, while that flag is true, creates a
 * PreviewView and binds a Preview plus that same ImageCapture to the current lifecycle once the
 * camera provider future completes. A successful capture and a system-back dismissal follow the
 * same order: clear the flag so the preview leaves composition, unbind all use cases, then hand
 * control to the caller's callback.
 */
package torsavik.documentcamera

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import android.content.Context
import android.util.Size
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import camera.ImageCaptureHelper
import com.google.common.util.concurrent.ListenableFuture
import com.selvevan.grizzly.auth.ui.R
import app.ui.dimens.Dimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.navigationBarsPadding
import strings.Strings
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * onNextScreen receives the absolute path of the captured image, and onBack is called after the
 * camera has been released on the system-back path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentCameraScreen(
    viewState: DocumentCameraViewState,
    onNextScreen: (String) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // This runs on every recomposition and is not remembered; onDismiss's remember is keyed on it,
    // so that lambda is rebuilt whenever a different future object is returned.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    // Built once for the screen's time in composition, so the instance bound in bindCameraUseCases
    // is the same one takePicture uses below; the target is 1920x1080, and the second
    // ResolutionStrategy argument is passed as a raw fallback-rule value.
    val imageCapture = remember {
        mutableStateOf(
            ImageCapture.Builder().setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionStrategy(ResolutionStrategy(Size(1920, 1080), 3))
                    .build()
            ).build()
        )
    }

    val scope = rememberCoroutineScope()
    // Starts true and is only ever set to false here, so once a capture succeeds or the screen is
    // dismissed, the preview does not come back for this composition.
    val isCapturing = remember { mutableStateOf(true) }
    val onDismiss = remember(scope, cameraProviderFuture, onBack) {
        { dismissCamera(scope, isCapturing, cameraProviderFuture, onBack) }
    }

    // Always enabled, so system back runs dismissCamera, which releases the camera before onBack;
    // the toolbar arrow below calls onBack directly without that step.
    BackHandler(true, onDismiss)

    // Layering: the preview fills the Box underneath, and the Scaffold on top has a transparent
    // container, so the camera shows only where nothing opaque is drawn over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The preview is drawn underneath the scaffold and removed once capturing stops
        if (isCapturing.value) {
            CameraPreview(
                context = context,
                cameraProviderFuture = cameraProviderFuture,
                imageCapture = imageCapture.value,
            )
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background()),
                )
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
            ) {
                // Opaque top panel with the title; its height wraps its content, which pushes the
                // camera window down.
                Column(
                    modifier = (
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(AppColors.background())
                    ).navigationBarsPadding().padding(horizontal = Dimens.contentPadding)
                ) {
                    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
                    Text(
                        text = stringResource(Strings.documentCameraTitle),
                        style = AppTypography.title().copy(textAlign = TextAlign.Center),
                        color = AppColors.titleText(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.contentPadding))
                }

                // Transparent gap of cameraFrameHeight; this is the only band of the content area
                // where the preview underneath is visible.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.cameraFrameHeight)
                        .background(Color.Transparent)
                )

                // The weight(1f) makes this opaque panel take all height left below the window,
                // and it scrolls if the description and button do not fit.
                Column(
                    modifier = (
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(AppColors.background())
                            .verticalScroll(rememberScrollState())
                    ).navigationBarsPadding().padding(horizontal = Dimens.contentPadding)
                ) {
                    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
                    Text(
                        text = stringResource(Strings.documentCameraDescription),
                        style = AppTypography.body(),
                        color = AppColors.bodyText(),
                    )
                    Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
                    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
                    Icon(
                        modifier = Modifier.align(Alignment.CenterHorizontally).navigationBarsPadding()
                            .clickable(interactionSource = null, indication = null) {
                                // The success lambda gets the saved file's path; the second
                                // lambda, which is empty, is passed as the other callback.
                                ImageCaptureHelper.takePicture(
                                    imageCapture.value,
                                    context,
                                    { absolutePath ->
                                        scope.launch {
                                            // Clearing the flag first removes CameraPreview, so
                                            // its update block cannot rebind the camera after
                                            // unbindAll runs.
                                            isCapturing.value = false
                                            // A picture can only be taken after the use cases were
                                            // bound from this future's listener, so the future is
                                            // already complete here and get() returns without
                                            // waiting.
                                            cameraProviderFuture.get().unbindAll()
                                            onNextScreen.invoke(absolutePath)
                                        }
                                    },
                                    {},
                                )
                            },
                        painter = painterResource(R.drawable.ic_camera_button),
                        contentDescription = null,
                        tint = AppColors.cameraButton(),
                    )
                    Spacer(modifier = Modifier.height(Dimens.sectionSpacing).fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Runs in the screen's remembered scope, so the work starts after the back event returns and is
 * cancelled if the screen leaves composition first. The order matters: the flag is cleared, all
 * use cases are unbound, and only then is onBack called, which matches the capture path.
 */
private fun dismissCamera(
    scope: CoroutineScope,
    isCapturing: MutableState<Boolean>,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, onBack : ()->Unit,
) {
    scope.launch {
        isCapturing.value = false
        cameraProviderFuture.get().unbindAll()
        onBack()
    }
}

/**
 * Wraps a PreviewView in Compose. update runs after factory and again on later recompositions, and
 * each run adds another listener. Because every binding starts with unbindAll, repeated runs
 * replace the bound use cases rather than adding more.
 */
@Composable
private fun CameraPreview(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    imageCapture: ImageCapture,
) {
    val lifecycle = LocalLifecycleOwner.current

    AndroidView(
        factory = { createPreviewView(it) },
        modifier = Modifier.fillMaxSize(),
        update = {
            bindPreviewView(
                context = context,
                cameraProviderFuture = cameraProviderFuture,
                lifecycle = lifecycle,
                imageCapture = imageCapture,
                previewView = it
            )
        }
    )
}

/**
 * PERFORMANCE mode favours a SurfaceView-backed preview, and FILL_CENTER scales the image to cover
 * the whole view, cropping the edges around the centre.
 */
private fun createPreviewView(ctx: Context): PreviewView {
    return PreviewView(ctx).apply {
        this.implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        scaleType = PreviewView.ScaleType.FILL_CENTER
    }
}

/**
 * The listener runs on the main thread once the provider is available, or right away if the future
 * has already completed.
 */
private fun bindPreviewView(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycle: LifecycleOwner,
    imageCapture: ImageCapture,
    previewView: PreviewView
) {
    cameraProviderFuture.addListener(
        {
            bindCameraUseCases(
                cameraProviderFuture = cameraProviderFuture,
                lifecycle = lifecycle,
                imageCapture = imageCapture,
                previewView = previewView
            )
        }, ContextCompat.getMainExecutor(context)
    )
}

/**
 * Leaves exactly one fresh Preview and the given imageCapture bound to the back camera, so the
 * camera opens and closes with the lifecycle owner's state.
 */
private fun bindCameraUseCases(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycle: LifecycleOwner,
    imageCapture: ImageCapture,
    previewView: PreviewView
) {
    try {
        val cameraProvider = cameraProviderFuture.get()
        // Clears earlier bindings, including the same imageCapture from a previous update, before
        // binding again.
        cameraProvider.unbindAll()

        val previewBuilder = Preview.Builder()

        // A new Preview is built on every call and attached to this PreviewView's surface
        // provider.
        val preview = previewBuilder.build().apply {
            setSurfaceProvider(
                previewView.surfaceProvider
            )
        }

        // If the device has no back camera, bindToLifecycle throws, and the catch below handles
        // it.
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        cameraProvider.bindToLifecycle(
            lifecycle, cameraSelector, preview, imageCapture
        )
    } catch (e: Exception) {
        // Any failure, such as an unavailable camera or a rejected binding, is only printed; the
        // screen stays up with no preview behind the window.
        e.printStackTrace()
    }
}
