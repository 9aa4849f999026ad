/*
 * Defines the Room row for one chat message, with its attached data spread over nullable data_*
 * columns, and builds a placeholder row that stands for a user who is typing.
 */
package app.chat.message

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import kotlin.time.Clock

@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey @ColumnInfo(name = "id") val messageId: String,
    @ColumnInfo(name = "chat_id") val chatId: String,
    val status: String,
    val state: String,
    @ColumnInfo(name = "is_last_read_message") val lastRead: Boolean = false,
    @ColumnInfo(name = "peer_id") val peerId: Long,
    @ColumnInfo(name = "sender_user_id") val senderUserId: Long,
    val type: MessageDataModel.MessageType?,
    @ColumnInfo(name = "created_at") val createdAt: String,
    val text: String?,
    @ColumnInfo(name = "data_id") val dataId: String?,
    @ColumnInfo(name = "data_value") val dataValue: String?,
    @ColumnInfo(name = "data_width") val dataWidth: Long?,
    @ColumnInfo(name = "data_height") val dataHeight: Long?,
    @ColumnInfo(name = "data_expiring") val dataExpiring: Boolean?,
) {
    companion object {
    /**
     * Every typing row uses the id "typing", which is the primary key across all chats, so the
     * table holds at most one such row at a time. A null chatId becomes an empty string. Both
     * peerId and senderUserId are set to the given user. createdAt is the current instant as
     * ISO-8601 text.
     */
    fun createTypingMessage(userId:Long,chatId:String?): MessageEntity = MessageEntity(
            messageId = "typing",
            chatId = chatId ?: "",
            status = "active",
            state = "read",
            lastRead = false,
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
