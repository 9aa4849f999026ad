/*
 * Serializable screen state holding socket events and an optional report, null until built.
 */
package app.devmenu.socket

import app.socket.event.SocketEvent
import kotlinx.serialization.Serializable

@Serializable
data class SocketAllViewState(
    val events: List<SocketEvent> = emptyList(),
    val eventsLog: String? = null,
)
