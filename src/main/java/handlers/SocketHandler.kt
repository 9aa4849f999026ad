/*
 * Two singletons expose the user socket and the chat socket through one interface, delegating
 * every call to the logger of the matching log object.
 */
package handlers

import app.socket.event.SocketEvent
import connection.SocketStatus
import kotlinx.coroutines.flow.Flow
import socketlogs.ChatSocketLogs
import socketlogs.UserSocketLogs

/** One socket as the dev menu reads it: its status, the parameters of its last connect and its events. */
interface SocketHandler {
    fun status(): SocketStatus
    fun statusFlow(): Flow<SocketStatus>
    fun eventFlow(): Flow<SocketEvent>
    fun connectionParams(): Map<String, String>
    /** The events since the last connect, oldest first. */
    fun events(): List<SocketEvent>
}

/**
 * Kotlin evaluates the delegate once, when the object is first initialized, so later changes to
 * UserSocketLogs.logger are not followed.
 */
object UserSocketHandler : SocketHandler by UserSocketLogs.logger

object MessageSocketHandler : SocketHandler by ChatSocketLogs.logger
