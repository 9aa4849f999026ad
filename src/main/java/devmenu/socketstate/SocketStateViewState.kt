package devmenu.socketstate

import connection.SocketStatus

/** The status dots of the user and the message socket. */
data class SocketStateViewState(
    val userStatus: SocketStatus = SocketStatus.UNDEFINED,
    val messageStatus: SocketStatus = SocketStatus.UNDEFINED,
)
