/*
 * Holds a sticker chat message whose kind comes from StickerMessageEntity's sticker type; unlike
 * the other message classes here, its type field is public.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity
import java.util.Date

data class StickerMessage(
    override val id: String,
    override val senderUserId: Long,
    val type: MessageDataModel.MessageType,
    override val createdAt: Date,
    val stickerType: StickerMessageEntity.StickerMessageType,
) : Message
