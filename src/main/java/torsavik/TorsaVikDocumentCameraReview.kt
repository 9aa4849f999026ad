/*
 * Reviews a captured ID photo and submits it for age verification. The view model holds the photo
 * path plus busy and error flags, and the screen renders them through TorsaVikMessageScreen with
 * submit and retake buttons. Submitting first fetches an upload URL, then uploads the file to it,
 * then registers the uploaded location with the user's id. Only when all three succeed does the
 * flow move on to the ID review-in-progress step.
 */
package torsavik

import androidx.compose.runtime.Composable
import app.auth.TorsaVikViewModel
import app.auth.bodyOf
import app.auth.domain.enums.ReviewInProgressTypes
import app.auth.succeeded
import com.selvevan.grizzly.R
import di.AuthDIComponent
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import verificationrequest.IdUploadBody
import java.io.File

data class TorsaVikDocumentCameraReviewState(val path: String, val busy: Boolean = false, val error: Boolean = false)

/** The photo of the ID, checked by the user and then uploaded to the server for review. */
class TorsaVikDocumentCameraReviewViewModel(path: String, deps: AuthDIComponent) :
    TorsaVikViewModel<TorsaVikDocumentCameraReviewState>(TorsaVikDocumentCameraReviewState(path), deps) {

    fun onSubmitVerification() {
        // Ignores taps while a submission runs, so one photo is never sent twice at once.
        if (currentState.busy) return
        state.value = currentState.copy(busy = true, error = false)
        scope.launch {
            val sasUrl = bodyOf { api.generateSasVerificationUrl() }?.sasUrl
            // The && chain short-circuits: with no URL or a failed upload, the later calls never
            // run and sent is false.
            val sent = sasUrl != null &&
                succeeded { api.uploadPhoto(sasUrl, File(currentState.path).asRequestBody("image/jpeg".toMediaType())) } &&
                succeeded { api.uploadIdDocument(IdUploadBody(sasUrl.substringBefore('?'), deps.args.userId)) }
            state.value = currentState.copy(busy = false, error = !sent)
            if (sent) router.showReviewInProgress(ReviewInProgressTypes.ID)
        }
    }

    fun hideGeneralError() {
        state.value = currentState.copy(error = false)
    }

    fun onBack() = router.goBack()
}

@Composable
fun TorsaVikDocumentCameraReviewScreen(
    state: TorsaVikDocumentCameraReviewState,
    onSubmitVerification: () -> Unit,
    onHideInternalError: () -> Unit,
    onBack: () -> Unit,
) = TorsaVikMessageScreen(
    R.string.age_check_document_review_title, R.string.age_check_document_review_text, onBack, state.busy, state.error,
    File(state.path), listOf(R.string.age_check_submit to { onHideInternalError(); onSubmitVerification() }, R.string.age_check_retake to onBack),
)
