/*
 * Sealed chat message contract; implementers must share this module and package.
 */
package chat.message

import chat.util.DateFormatter
import location.AppContainer
import java.util.Date

sealed interface Message : Identifiable {
    val senderUserId: Long
    val createdAt: Date
    /**
     * Recomputed against the current session user on every read.
     */
    val isSentByMe: Boolean
        get() = senderUserId == AppContainer.session.user.id

    val formattedCreatedAt: String
        get() = DateFormatter.format(createdAt)
}
