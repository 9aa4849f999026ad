/*
 * Describes the user shown in a chat list entry, as Gson reads it from JSON.
 */
package chat.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except the two flags is nullable, so id, name, product and photo may be absent.
 */
data class UserChatItemApiModel (
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("product") val product: String?,
    @SerializedName("isOnline") val isOnline: Boolean,
    @SerializedName("isFavorite") val isFavorite: Boolean,
    @SerializedName("photo") val photo: UserPhotoChatItemApiModel?
)
