/*
 * createState exposes the rejection reason, tryAgain goes to the document guide, and clear
 * forwards to onDestroy. A null reason makes the screen fall back to the generic rejection text.
 */
package screen

import app.auth.TorsaVikViewModel
import di.AuthDIComponent
import kotlinx.serialization.Serializable
import verification.RejectionReasonType

/** The ID-rejected screen's state: why the ID was not accepted. */
@Serializable
data class ScreenState(val reasonType: RejectionReasonType? = null)

/** The ID-rejected screen: the reason, and another try with an ID. */
class ScreenPresenter(initialState: ScreenState, deps: AuthDIComponent) : TorsaVikViewModel<ScreenState>(initialState, deps) {
    fun createState() = currentState

    fun tryAgain() = router.showDocumentGuide()

    fun clear() = onDestroy()
}
