/*
 * Carries only id, sender, type and timestamp, with no content field. Ownership comes from
 * Message.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType
import java.util.Date

data class TypingMessage(
    override val id: String,
    override val senderUserId: Long,
    val type: MessageType,
    override val createdAt: Date
) : Message {
    override val isSentByMe: Boolean
        get() = super.isSentByMe
}
