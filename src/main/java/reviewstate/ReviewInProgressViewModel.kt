/*
 * Allows one status request at a time and maps the answer to a route or to a change of the shown
 * text. A restored state always starts with busy false, since a busy flag saved mid-request would
 * make refresh return early forever.
 */
package reviewstate

import app.auth.TorsaVikViewModel
import app.auth.bodyOf
import app.auth.domain.enums.ReviewInProgressTypes
import di.AuthDIComponent
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import verification.RejectionReasonType
import verification.TorsaVikState

@Serializable
data class ReviewInProgressState(
    val type: ReviewInProgressTypes,
    val busy: Boolean = false,
    val error: Boolean = false,
)

/** Waits for the server's review: asked again, its status leads to the next screen. */
class ReviewInProgressViewModel(initialState: ReviewInProgressState, deps: AuthDIComponent) :
    TorsaVikViewModel<ReviewInProgressState>(initialState.copy(busy = false), deps) {

    fun refresh() {
        // A second tap while a request runs is dropped.
        if (currentState.busy) return
        state.value = currentState.copy(busy = true, error = false)
        scope.launch {
            val status = bodyOf { api.getAgeVerification() }
            // busy clears before any routing. A null status shows the error flag and leaves the
            // screen in place.
            state.value = currentState.copy(busy = false, error = status == null)
            if (status == null) return@launch
            // requiresVerification equal to false wins over any status string. When it is null or
            // true, the parsed status decides; for example, ID_UNDER_REVIEW only swaps the text to
            // the ID variant.
            when (if (status.requiresVerification == false) TorsaVikState.VERIFIED else TorsaVikState.of(status.status)) {
                TorsaVikState.VERIFIED -> router.showVerified()
                TorsaVikState.ID_REJECTED -> router.showIdRejected(RejectionReasonType.of(status.reason))
                TorsaVikState.SELFIE_REJECTED -> router.showSelfieRejected()
                TorsaVikState.ID_NEEDED -> router.showDocumentGuide()
                TorsaVikState.AGE_ASSURANCE_REQUIRED -> router.showOnboarding()
                TorsaVikState.ID_UNDER_REVIEW -> state.value = currentState.copy(type = ReviewInProgressTypes.ID)
                // A status that is still waiting, or that matches no known value, leaves the
                // screen as it is for the next refresh.
                TorsaVikState.WAITING, null -> Unit
            }
        }
    }

    /**
     * This passes false, as every exit other than the verified step's does.
     */
    fun exit() = deps.args.exit(false)
}
