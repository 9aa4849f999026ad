/*
 * Each socket owns one logger, held in the two objects at the end. Socket code writes the status,
 * connect parameters and events, and the dev menu reads them as snapshots or as flows. The
 * object's lock guards the list and the map, while the status lives in a StateFlow. reset clears
 * parameters and events but keeps the status.
 */
package socketlogs

import app.socket.event.SocketEvent
import connection.SocketStatus
import handlers.SocketHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What one socket did, for the dev menu: its status, the parameters of its last connect and the
 * events it received (name and raw payload, oldest first).
 */
class SocketLogger : SocketHandler {
    private val mutableStatus = MutableStateFlow(SocketStatus.UNDEFINED)
    /**
     * There is no replay: an event reaches only current collectors, with up to 64 buffered. When
     * that buffer is full, tryEmit drops it from the flow, though it stays in the list.
     */
    private val newEvents = MutableSharedFlow<SocketEvent>(extraBufferCapacity = 64)
    private val params = LinkedHashMap<String, Any?>()
    private val events = mutableListOf<SocketEvent>()

    fun setStatus(status: SocketStatus) {
        mutableStatus.value = status
    }

    @Synchronized
    fun reset() {
        params.clear()
        events.clear()
    }

    @Synchronized
    fun put(key: String, value: Any?): SocketLogger = apply { params[key] = value }

    @Synchronized
    private fun log(event: String, body: String) {
        val socketEvent = SocketEvent(event, body)
        events.add(socketEvent)
        newEvents.tryEmit(socketEvent)
    }

    fun logProfile(body: String) = log("profile", body)
    fun logMigrationProgress(body: String) = log("migration_progress", body)
    fun logMessage(body: String) = log("message", body)
    fun logTypingMessage(body: String) = log("typing_message", body)
    fun logReadMessages(body: String) = log("read_messages", body)
    fun logUnreadCount(body: String) = log("unread_count", body)
    fun logChatUpdated(body: String) = log("chat_updated", body)
    fun logUserVisitor(body: String) = log("user_visitor", body)
    fun logGrantedAccess(body: String) = log("granted_access_private_photos", body)
    fun logRefreshProfile(body: String) = log("refresh_me_profile", body)

    override fun status(): SocketStatus = mutableStatus.value
    override fun statusFlow(): Flow<SocketStatus> = mutableStatus
    override fun eventFlow(): Flow<SocketEvent> = newEvents

    @Synchronized
    override fun connectionParams(): Map<String, String> = params.mapValues { it.value.toString() }

    @Synchronized
    override fun events(): List<SocketEvent> = events.toList()
}

object ChatSocketLogs {
    val logger = SocketLogger()
}

object UserSocketLogs {
    val logger = SocketLogger()
}
