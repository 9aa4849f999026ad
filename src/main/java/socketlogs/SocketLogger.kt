package socketlogs

import connection.SocketStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What one socket did, for the dev menu: its status, the parameters of its last connect and the
 * events it received (name and raw payload, oldest first).
 */
class SocketLogger {
    private val mutableStatus = MutableStateFlow(SocketStatus.UNDEFINED)
    val status: StateFlow<SocketStatus> = mutableStatus
    val params = LinkedHashMap<String, Any?>()
    val events = mutableListOf<Pair<String, String>>()

    fun setStatus(status: SocketStatus) {
        mutableStatus.value = status
    }

    @Synchronized
    fun reset() {
        params.clear()
        events.clear()
    }

    fun put(key: String, value: Any?): SocketLogger = apply { params[key] = value }

    @Synchronized
    private fun log(event: String, body: String) {
        events.add(event to body)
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
}

object ChatSocketLogs {
    val logger = SocketLogger()
}

object UserSocketLogs {
    val logger = SocketLogger()
}
