/*
 * Holds a chat message that names a sticker by id and value, alongside the shared Message fields.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import java.util.Date

data class EmojiMessage(
    override val id: String,
    override val senderUserId: Long,
    private val type: MessageDataModel.MessageType,
    override val createdAt: Date,
    val stickerId: String,
    val stickerValue: String,
) : Message
