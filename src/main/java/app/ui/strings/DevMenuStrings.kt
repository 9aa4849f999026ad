/*
 * Gathers the string resource ids the dev menu shows so that it can refer to them by role. Each
 * value is an id to resolve, not the text itself.
 */
package app.ui.strings

import com.selvevan.grizzly.R

/** The dev menu's texts. */
object DevMenuStrings {
    val httpLoggerTitle = R.string.menu_logger_http
    val back = R.string.icon_content_description
    val userSocketStatus = R.string.user_socket
    val messageSocketStatus = R.string.default_socket
    val socketAll = R.string.socket_all
    val iconDescription = R.string.socket_all
}
