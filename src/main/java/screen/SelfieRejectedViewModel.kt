/*
 * A stateless step: InitialState is a single serializable object, and both actions only hand off
 * to the router, resetConfigs for another selfie and the document guide for an ID.
 */
package screen

import app.auth.TorsaVikViewModel
import di.AuthDIComponent
import kotlinx.serialization.Serializable

/** The selfie-rejected screen has no state of its own. */
@Serializable
data object InitialState

/** The selfie-rejected screen: the selfie steps again, or an ID instead. */
class SelfieRejectedViewModel(initialState: InitialState, deps: AuthDIComponent) : TorsaVikViewModel<InitialState>(initialState, deps) {
    fun createAuthState() = currentState

    fun tryAgain() = router.resetConfigs()

    fun useId() = router.showDocumentGuide()
}
