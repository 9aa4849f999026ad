/*
 * Supplies a SelfieRejectedViewModel kept in its own InstanceKeeperDispatcher under a fixed key.
 * Repeated createViewModel calls, including the one made in onDestroy, return the same instance,
 * which is built on the first call from initialState and parent.service().
 */
package app.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.getOrCreate
import components.RegistryOwner
import di.AuthDIComponent
import screen.InitialState
import screen.SelfieRejectedViewModel

class SelfieRejectedViewModelProvider(
    parent: AuthDIComponent,
    initialState: InitialState,
) : ScopedViewModel(parent, initialState), RegistryOwner {

    override val registry = InstanceKeeperDispatcher()

    override fun createViewModel(): SelfieRejectedViewModel {
        return registry.getOrCreate("com.selvevan.grizzly.auth.ui.screens.selfie_rejected.SelfieRejectedViewModel") {
            SelfieRejectedViewModel(initialState, parent.service())
        }
    }
}
