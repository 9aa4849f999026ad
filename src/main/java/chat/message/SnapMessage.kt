/*
 * Holds a photo chat message; only photoUrl is public, while type and photoId stay private.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import java.util.Date

data class SnapMessage(
    override val id: String,
    override val senderUserId: Long,
    private val type: MessageDataModel.MessageType,
    override val createdAt: Date,
    private val photoId: String,
    val photoUrl: String,
) : Message
