package devmenu.httplogger

import app.devmenu.network.NetworkRequest

/** The request the detail screen shows, and the text its copy action puts on the clipboard. */
data class HttpLoggerDetailState(
    val log: NetworkRequest,
    val clipboardText: String = log.toDebugString(),
)
