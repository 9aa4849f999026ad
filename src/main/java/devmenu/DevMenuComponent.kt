/*
 * Builds a Decompose component that keeps one ScreenPresenter in the instance keeper, so it
 * outlives this component, and derives a SocketAllViewModel from it. Socket state is restored
 * under a fixed key, and the saver lambda reads devMenuStore.state when state is saved. Since
 * devMenuStore is only assigned in init, after savedState, that saver must not run during
 * construction.
 */
package devmenu

import app.devmenu.socket.SocketAllViewModel
import app.devmenu.socket.SocketAllViewState
import devmenu2.ScreenFactory
import devmenu2.ScreenPresenter
import di.DevMenuDIComponent
import com.arkivanov.decompose.ComponentContext
import kotlin.reflect.typeOf
import savedstate.savedState as saveableState

class DevMenuComponent(
    componentContext: ComponentContext,
    devMenuDIComponent: DevMenuDIComponent,
) : ComponentContext by componentContext {
    private val devMenuViewModel: ScreenPresenter
    val devMenuStore: SocketAllViewModel

    private val savedState: SocketAllViewState =
        this.saveableState(
            "SOCKET_ALL_SAVED_STATE",
            SocketAllViewState(),
            SocketAllViewState.serializer(),
            SocketAllViewState.serializer(),
        ) { devMenuStore.state }

    init {
        // Reuse the presenter kept under its type key, creating and storing it on first use
        val instanceKeeper = this.instanceKeeper
        val key = typeOf<ScreenPresenter>()
        var instance = instanceKeeper.get(key)
        if (instance == null) {
            instance = with(ScreenFactory) {
                // savedState seeds the presenter only on first creation; a reused presenter keeps
                // the state it was built with.
                ScreenPresenter::class.create(devMenuDIComponent, savedState)
            }
            instanceKeeper.put(key, instance)
        }
        devMenuViewModel = instance as ScreenPresenter

        // A fresh view model is created on every construction, even when the presenter was reused.
        devMenuStore = devMenuViewModel.createViewModel()
    }

    companion object
}
