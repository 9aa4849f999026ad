/*
 * Holds a deleted chat message, keeping only its id, sender, private type and creation time.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import java.util.Date

data class DeletedMessage(
    override val id: String,
    override val senderUserId: Long,
    private val type: MessageDataModel.MessageType,
    override val createdAt: Date,
) : Message
