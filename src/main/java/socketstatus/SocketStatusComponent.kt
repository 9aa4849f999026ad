/*
 * Creates, once per instance keeper, the view model for the socket named by socketType; recreation
 * reuses it along with its first type.
 */
package socketstatus

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import devmenu.socketstatus.SocketStatusViewModel
import devmenu.socketstatus.SocketStatusViewState
import di.DevMenuDIComponent
import sockets.SocketType

/** One socket's status, connect parameters and events. */
class SocketStatusComponent(
    componentContext: ComponentContext,
    devMenuDIComponent: DevMenuDIComponent,
    socketType: SocketType,
) : ComponentContext by componentContext {
    val viewModel = instanceKeeper.getOrCreate {
        SocketStatusViewModel(SocketStatusViewState(socketType), devMenuDIComponent.routerHolder)
    }
}
