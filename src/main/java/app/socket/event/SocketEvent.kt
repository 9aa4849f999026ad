package app.socket.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a socket event with its key (event name) and body (message content)
 */
@Serializable
@SerialName("com.selvevan.grizzly.devmenu.domain.sockets.event.SocketEvent")
data class SocketEvent(
    val key: String,
    val body: String,
    val timestamp: Long = System.currentTimeMillis(),
    val id: String = java.util.UUID.randomUUID().toString()
) {
    /**
     * Gets formatted timestamp for display
     */
    fun formatTimestamp(): String {
        // A new formatter per call because SimpleDateFormat is not thread-safe; Locale.ROOT keeps
        // digits stable, and the time zone is the device default.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS", java.util.Locale.ROOT)
        return sdf.format(java.util.Date(timestamp))
    }
    
    /**
     * Format the event for display in a human-readable format
     */
    fun describe(): String {
        // trimMargin strips everything up to each leading pipe, so the body is indented by
        // prependIndent after trimming and keeps its own lines.
        return """
        |════════════════════════════════════════════════════════════
        |Event:       $key
        |Time:      ${formatTimestamp()}
        |Body:
        |${body.prependIndent("    ")}
        |════════════════════════════════════════════════════════════
        """.trimMargin()
    }
    
    companion object {
        /**
         * Build a formatted report with events list
         */
        fun List<SocketEvent>.buildReport(): String {
            val sb = StringBuilder()
            
            // Add header
            sb.appendLine("=".repeat(60))
            sb.appendLine("Socket Event Logs")
            sb.appendLine("All events: ${size}")
            // The creation time is taken when the report is built, not from any event, and has no
            // milliseconds.
            sb.appendLine("Date of creation: ${java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(java.util.Date())}")
            sb.appendLine("=".repeat(60))
            sb.appendLine()
            
            // Add all events
            forEachIndexed { index, event ->
                sb.appendLine("Event #${index + 1}:")
                sb.appendLine(event.describe())
                sb.appendLine()
            }
            
            return sb.toString()
        }
    }
}
