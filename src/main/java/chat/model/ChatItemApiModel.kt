/*
 * Holds one chat list entry as Gson reads it from JSON, pairing a user with an optional message
 * and unread counts.
 */
package chat.model

import com.google.gson.annotations.SerializedName

/**
 * The message field is nullable, so an entry may carry no message; user is declared non-null.
 */
data class ChatItemApiModel (
    @SerializedName("id") val id: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("totalUnreadCount") val totalUnreadCount: Int,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("message") val message: MessageChatItemApiModel?,
    @SerializedName("user") val user: UserChatItemApiModel
)
