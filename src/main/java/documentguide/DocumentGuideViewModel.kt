/*
 * The document guide screen has two actions: opening the document camera through the flow router,
 * and tearing this view model down through onDestroy.
 */
package documentguide

import app.auth.TorsaVikViewModel
import di.AuthDIComponent
import kotlinx.serialization.Serializable

/** The document guide has no state of its own. */
@Serializable
data object DocumentGuideState

/** The document guide: how to photograph the ID, then the camera. */
class DocumentGuideViewModel(initialState: DocumentGuideState, deps: AuthDIComponent) :
    TorsaVikViewModel<DocumentGuideState>(initialState, deps) {
    fun takePhoto() = router.showDocumentCamera()

    fun destroy() = onDestroy()
}
