/*
 * Serializable screen state whose list and text stay empty until requests load.
 */
package httplogger

import app.devmenu.network.NetworkRequest
import kotlinx.serialization.Serializable

@Serializable
data class HttpLoggerViewState(
    val networkRequests: List<NetworkRequest> = emptyList(),
    val formattedNetworkRequests: String = ""
)
