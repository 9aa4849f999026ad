package app.chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import kotlin.time.Clock

data class MessageEntity(
    val id: String,
    val chatId: String,
    val status: String,
    val state: String,
    val isLastReadMessage: Boolean = false,
    val peerId: Long,
    val senderUserId: Long,
    val type: MessageDataModel.MessageType?,
    val createdAt: String,
    val text: String?,
    val dataId: String?,
    val dataValue: String?,
    val dataWidth: Long?,
    val dataHeight: Long?,
    val dataExpiring: Boolean?,
) {
    companion object {
    /**
     * The fixed id "typing" means at most one typing entry per list if entries are keyed by id; a
     * null chatId becomes "".
     */
    fun createTypingMessage(userId:Long,chatId:String?): MessageEntity = MessageEntity(
            id = "typing",
            chatId = chatId ?: "",
            status = "active",
            state = "read",
            isLastReadMessage = false,
            peerId = userId,
            senderUserId = userId,
            type = MessageDataModel.MessageType.TYPING,
            createdAt = Clock.System.now().toString(),
            text = null,
            dataId = null,
            dataValue = null,
            dataWidth = null,
            dataHeight = null,
            dataExpiring = null,
        )
    }
}
