package chat

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the conversation list: the chat, its last message and the other user, flattened. */
@Entity(tableName = "conversations")
data class Post(
    @PrimaryKey val id: String,
    val createdAt: String,
    val unreadCount: Int,
    val totalUnreadCount: Int,
    val deleted: Boolean,
    val senderUserId: Long,
    val messageId: String,
    val messageStatus: String,
    val messageState: String,
    val messageType: String,
    val messageCreatedAt: String,
    val messageText: String?,
    val messageDataId: String?,
    val messageValue: String?,
    val messageWidth: Long?,
    val messageHeight: Long?,
    val messageExpiring: Boolean?,
    val userId: Long,
    val userName: String,
    val userProduct: String,
    val isPrivatePhoto: Boolean,
    val isAccessiblePhoto: Boolean,
    val userPhotoId: Int?,
    val userPhotoFull: String?,
    val userPhotoSquare: String?,
)
