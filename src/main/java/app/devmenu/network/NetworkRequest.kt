/*
 * Holds one captured HTTP request and its response as a serializable record, and renders it as a
 * boxed text dump for logging. Request identity fields are required, while response, timing and
 * failure fields are nullable: toDebugString prints N/A for null scalar values and leaves out null
 * header, body and exception sections entirely.
 */
package app.devmenu.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvevan.grizzly.devmenu.domain.models.NetworkRequest")
data class NetworkRequest(
    val id: String,
    val date: String,
    val method: String,
    val url: String,
    val host: String,
    val path: String,
    val protocol: String?,
    val contentLength: Long?,
    val contentType: String?,
    val headers: String?,
    val body: String?,
    val formattedBody: String?,
    val exception: String?,
    val responseCode: Int?,
    val responseMessage: String?,
    val responseContentLength: Long?,
    val responseBody: String?,
    val formattedResponseBody: String?,
    val responseHeaders: String?,
    val duration: Long?,
) {
    /** Boxed multi-line dump of the request and its response. */
    fun toDebugString(): String = buildString {
        // The path is printed above the box as a plain title line.
        appendLine(path)
        appendLine("╔═══════════════════════════════════════")
        appendLine("║ ID: $id")
        appendLine("║ Date: $date")
        appendLine("╟───────────────────────────────────────")
        appendLine("║ REQUEST")
        appendLine("║   Method: $method")
        appendLine("║   URL: $url")
        appendLine("║   Host: $host")
        appendLine("║   Path: $path")
        appendLine("║   Protocol: ${protocol ?: "N/A"}")
        appendLine("║   Content Length: ${contentLength ?: "N/A"}")
        appendLine("║   Content Type: ${contentType ?: "N/A"}")
        // Multi-line values are split on "\n" and each line gets the border prefix, so headers "A:
        // 1\nB: 2" become two indented lines under "Headers:".
        headers?.let {
            appendLine("║   Headers:")
            it.split("\n").forEach { line -> appendLine("║     $line") }
        }
        // Only formattedBody is printed; the raw body never appears, so a request with a body but
        // a null formattedBody shows no Body section.
        formattedBody?.let {
            appendLine("║   Body:")
            it.split("\n").forEach { line -> appendLine("║     $line") }
        }
        appendLine("╟───────────────────────────────────────")
        appendLine("║ RESPONSE")
        appendLine("║   Code: ${responseCode ?: "N/A"}")
        appendLine("║   Message: ${responseMessage ?: "N/A"}")
        appendLine("║   Content Length: ${responseContentLength ?: "N/A"}")
        responseHeaders?.let {
            appendLine("║   Headers:")
            it.split("\n").forEach { line -> appendLine("║     $line") }
        }
        formattedResponseBody?.let {
            appendLine("║   Body:")
            it.split("\n").forEach { line -> appendLine("║     $line") }
        }
        appendLine("╟───────────────────────────────────────")
        appendLine("║ META")
        // A null duration still gets the suffix, printing "N/A ms".
        appendLine("║   Duration: ${duration ?: "N/A"} ms")
        // The exception text is printed on one line without splitting.
        exception?.let { appendLine("║   Exception: $it") }
        appendLine("╚═══════════════════════════════════════")
    }
}
