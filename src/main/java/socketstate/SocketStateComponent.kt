/*
 * getOrCreate keeps one view model across configuration changes. Its state holds both sockets'
 * status as read at first creation, and it navigates through the dev menu's shared router holder.
 */
package socketstate

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import devmenu.socketstate.SocketStateViewModel
import devmenu.socketstate.SocketStateViewState
import di.DevMenuDIComponent
import handlers.MessageSocketHandler
import handlers.UserSocketHandler

/** The two sockets' status, and the way to their events. */
class SocketStateComponent(
    componentContext: ComponentContext,
    devMenuDIComponent: DevMenuDIComponent,
) : ComponentContext by componentContext {
    val viewModel = instanceKeeper.getOrCreate {
        SocketStateViewModel(
            SocketStateViewState(UserSocketHandler.status(), MessageSocketHandler.status()),
            devMenuDIComponent.routerHolder,
        )
    }
}
