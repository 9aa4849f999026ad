package app.idrejected

import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher as ComponentRegistry
import com.arkivanov.essenty.instancekeeper.getOrCreate
import registry.RegistryOwner
import screen.ScreenPresenter
import screen.ScreenState
import di.AuthDIComponent

/**
 * DI scope for the ID-rejected screen. Exposes a single [ScreenPresenter]
 * instance registered with the [ComponentRegistry] under the ViewModel's FQCN.
 */
class IdRejectedComponent(
    parent: AuthDIComponent,
    initialState: ScreenState,
) : ScreenComponent(parent, initialState), RegistryOwner {

    /**
     * Each component owns its own registry, so cached presenters are not shared between component
     * instances.
     */
    private val registry: ComponentRegistry = ComponentRegistry()

    override fun componentRegistry(): ComponentRegistry = registry

    override fun createPresenter(): ScreenPresenter {
        // Keyed by the ViewModel class name, so every call here, including the one from onDestroy,
        // resolves to one registry entry.
        return componentRegistry().getOrCreate<ScreenPresenter>("com.selvevan.grizzly.auth.ui.screens.id_rejected.IdRejectedViewModel") {
            ScreenPresenter(initialState, parent.dependencies())
        }
    }
}
