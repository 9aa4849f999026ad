/*
 * Builds the selfie-rejected screen as a Decompose component that delegates ComponentContext to
 * the context it is given. It obtains a SelfieRejectedState through saveable under a fixed key and
 * passes that state into a SelfieComponent held in the instance keeper. It then exposes the
 * AuthComponent created from that SelfieComponent.
 */
package app.selfie

import screen.SelfieRejectedViewModel as AuthComponent
import screen.InitialState as SelfieRejectedState
import di.AuthDIComponent as AuthFlowDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import savedstate.savedState as saveable
import app.viewmodel.ScopedViewModel as SelfieComponent
import app.viewmodel.create

class SelfieRejectedComponent(
    componentContext: ComponentContext,
    authFlowDIComponent: AuthFlowDIComponent,
) : ComponentContext by componentContext {

    private val selfieRejectedState: SelfieRejectedState = saveable(
        SELFIE_REJECTED_SAVED_STATE,
        SelfieRejectedState,
        SelfieRejectedState.serializer(),
        SelfieRejectedState.serializer(),
    ) { authComponent.createAuthState() }

    /**
     * getOrCreate keys the stored instance by its type, so a component rebuilt with the same
     * instance keeper reuses the first SelfieComponent. This property is declared after
     * selfieRejectedState because properties initialize in order.
     */
    private val selfieComponent: SelfieComponent = instanceKeeper.getOrCreate {
        SelfieComponent::class.create(authFlowDIComponent, selfieRejectedState)
    }

    val authComponent: AuthComponent = selfieComponent.createViewModel()

    companion object {
        const val SELFIE_REJECTED_SAVED_STATE = "SELFIE_REJECTED_SAVED_STATE"
    }
}
