/*
 * Holds what the socket status screen shows: which socket, its connection status, its parameters
 * and its received events. The defaults are an undefined status and empty collections.
 */
package devmenu.socketstatus

import app.socket.event.SocketEvent
import connection.SocketStatus as SocketConnectionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sockets.SocketType

@Serializable
@SerialName("com.selvevan.grizzly.devmenu.ui.screens.socket_status.SocketStatusViewState")
data class SocketStatusViewState(
    val socketType: SocketType,
    val status: SocketConnectionStatus = SocketConnectionStatus.UNDEFINED,
    val connectionParams: Map<String, String> = emptyMap(),
    val jsonEvents: List<SocketEvent> = emptyList(),
)
