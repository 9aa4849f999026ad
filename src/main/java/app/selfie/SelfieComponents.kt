/*
 * Wires the two steps of the selfie flow. The camera component keeps the upload target, the photo
 * id and the guide photo in a view state; on capture it asks the router for the confirm step with
 * those values and the file path. The confirm component rebuilds the same view state and keeps its
 * view model in the instance keeper, so the model outlives configuration changes. The view model
 * uploads the file, then submits the verification, and routes to the review-in-progress screen
 * only when both succeed.
 */
package app.selfie

import app.auth.TorsaVikViewModel
import app.auth.domain.enums.ReviewInProgressTypes
import app.auth.succeeded
import app.selfie.camera.TorsaVikSelfieCameraViewState
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import di.AuthDIComponent
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import verificationrequest.PhotoUploadBody
import java.io.File

/** The selfie camera; the picture taken goes to the confirm step. */
class SelfieCameraComponent(
    sasUrl: String,
    photoId: Int,
    userGuidePhotoUrl: String,
    componentContext: ComponentContext,
    val diComponent: AuthDIComponent,
) : ComponentContext by componentContext {
    val viewState = TorsaVikSelfieCameraViewState(sasUrl, photoId, userGuidePhotoUrl)

    /**
     * Reads the values back from viewState, because the constructor parameters are not kept as
     * properties.
     */
    fun onCaptured(path: String) = diComponent.router.showSelfieConfirm(viewState.sasUrl, viewState.photoId, viewState.userGuidePhotoUrl, path)
}

/** The selfie, shown before it is uploaded and sent for review. */
class SelfieConfirmComponent(
    sasUrl: String,
    photoId: Int,
    userGuidePhotoUrl: String,
    mySelfieAbsolutePath: String,
    componentContext: ComponentContext,
    diComponent: AuthDIComponent,
) : ComponentContext by componentContext {
    /**
     * getOrCreate returns the kept instance when one exists, so a rotation neither restarts a
     * running submit nor loses its error flag.
     */
    val viewModel = instanceKeeper.getOrCreate {
        SelfieConfirmViewModel(TorsaVikSelfieCameraViewState(sasUrl, photoId, userGuidePhotoUrl), mySelfieAbsolutePath, diComponent)
    }
}

/**
 * path is the local picture file; busy blocks a second submit while one runs; error is set when
 * either request fails and is cleared when a new submit starts.
 */
data class SelfieConfirmState(val path: String, val busy: Boolean = false, val error: Boolean = false)

class SelfieConfirmViewModel(private val photo: TorsaVikSelfieCameraViewState, path: String, deps: AuthDIComponent) :
    TorsaVikViewModel<SelfieConfirmState>(SelfieConfirmState(path), deps) {

    /** Uploads the selfie to its place and submits it with the gesture photo it copies. */
    fun submit() {
        // A tap while a submit is running is ignored, so the photo is never uploaded twice at
        // once.
        if (currentState.busy) return
        state.value = currentState.copy(busy = true, error = false)
        scope.launch {
            // The && short-circuits, so the verification is submitted only after the upload
            // succeeded. The body carries the upload URL cut before its first '?', so x?y becomes
            // x, with the photo id widened to Long.
            val sent = succeeded { api.uploadPhoto(photo.sasUrl, File(currentState.path).asRequestBody("image/jpeg".toMediaType())) } &&
                succeeded { api.submitPhotoVerification(PhotoUploadBody(photo.sasUrl.substringBefore('?'), photo.photoId.toLong())) }
            // Busy ends on both outcomes; error is true only when one of the two requests failed.
            state.value = currentState.copy(busy = false, error = !sent)
            // The review screen opens only after the state shows the finished submit.
            if (sent) router.showReviewInProgress(ReviewInProgressTypes.SELFIE)
        }
    }

    /**
     * Returns to the previous screen of the router's stack, the camera when it opened this step.
     */
    fun retake() = router.goBack()
}
