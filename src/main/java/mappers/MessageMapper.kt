/*
 * Converts between the API message and its Room row. It flattens the optional data object into
 * five nullable columns and rebuilds it on the way back.
 */
package mappers

import app.chat.message.MessageEntity
import com.selvevan.grizzly.messages.chat.api.models.MessageApiDataModel
import com.selvevan.grizzly.messages.chat.api.models.MessageApiModel

/** Server message to Room row and back; peerId is the other user of the chat, the key rows are kept under. */
object MessageMapper {
    /**
     * A message without data stores null in all five data columns.
     */
    fun toEntity(model: MessageApiModel, peerId: Long) = MessageEntity(
        model.id, model.chatId, model.status, model.state, model.isLastReadMessage, peerId, model.senderUserId,
        model.type, model.createdAt, model.text, model.data?.id, model.data?.value, model.data?.width,
        model.data?.height, model.data?.expiring,
    )

    /**
     * Data is rebuilt when any of its columns is set, so data whose five fields were all null
     * comes back as null. peerId is not part of the API model and is dropped.
     */
    fun toApiModel(entity: MessageEntity) = MessageApiModel(
        entity.messageId, entity.chatId, entity.status, entity.state, entity.senderUserId, entity.type,
        entity.createdAt, entity.text,
        if (listOf(entity.dataId, entity.dataValue, entity.dataWidth, entity.dataHeight, entity.dataExpiring).any { it != null })
            MessageApiDataModel(entity.dataId, entity.dataValue, entity.dataWidth, entity.dataHeight, entity.dataExpiring) else null,
        entity.lastRead,
    )
}
