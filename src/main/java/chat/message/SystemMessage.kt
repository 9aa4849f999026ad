/*
 * Holds a system-generated chat entry that pairs a message type with a system message kind.
 * Ownership and formatting come from Message.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity
import java.util.Date

data class SystemMessage(
    override val id: String,
    override val senderUserId: Long,
    val type: MessageType,
    override val createdAt: Date,
    val key: SystemMessageEntity.SystemMessageType
) : Message {
    /**
     * Still evaluated on each access rather than stored.
     */
    override val isSentByMe: Boolean
        get() = super.isSentByMe
}
