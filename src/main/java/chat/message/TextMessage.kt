/*
 * Carries a plain text chat entry. Derived properties sit outside the constructor, so equals and
 * copy ignore them.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType
import java.util.Date

data class TextMessage(
    override val id: String,
    override val senderUserId: Long,
    val type: MessageType,
    override val createdAt: Date,
    val text: String
) : Message {
    override val isSentByMe: Boolean
        get() = super.isSentByMe

    /**
     * Reformatted from createdAt on every read.
     */
    override val formattedCreatedAt: String
        get() = super.formattedCreatedAt
}
