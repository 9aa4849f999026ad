/*
 * Builds the auth flow screen: it keeps a ScreenState under a fixed saved-state key, seeded with
 * the given rejection reason. It then reuses or creates a ScreenComponent through the instance
 * keeper, and exposes the presenter that component creates.
 */
package app.auth2

import di.AuthDIComponent
import app.idrejected.ScreenComponent
import app.idrejected.createComponent
import verification.RejectionReasonType
import screen.ScreenPresenter
import screen.ScreenState
import savedstate.savedState
import com.arkivanov.decompose.ComponentContext
import kotlin.reflect.typeOf

class AuthFlowComponent(
    private val componentContext: ComponentContext,
    authFlowDIComponent: AuthDIComponent,
    rejectionReasonType: RejectionReasonType?,
) : ComponentContext by componentContext {

    /**
     * The supplier lambda reads flowComponent, which is initialized after this property, so it
     * must not run during construction or it would see null.
     */
    private val rejectedIdState: ScreenState = this.savedState(
        ID_REJECTED_SAVED_STATE_KEY,
        ScreenState(reasonType = rejectionReasonType),
        ScreenState.serializer(),
        ScreenState.serializer()
    ) { flowComponent.createState() }

    // The DI component is retained across configuration changes, keyed by its type
    private val authFlow: ScreenComponent = run {
        val instanceKeeper = this.instanceKeeper
        val type = typeOf<ScreenComponent>()
        var instance = instanceKeeper.get(type)
        if (instance == null) {
            // Only the first creation gets rejectedIdState; a retained instance keeps the state it
            // was built with.
            instance = ScreenComponent::class.createComponent(authFlowDIComponent, rejectedIdState)
            instanceKeeper.put(type, instance)
        }
        instance as ScreenComponent
    }

    val flowComponent: ScreenPresenter = authFlow.createPresenter()
    companion object {
        private const val ID_REJECTED_SAVED_STATE_KEY = "ID_REJECTED_SAVED_STATE"
    }
}
