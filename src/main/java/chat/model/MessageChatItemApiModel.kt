/*
 * Describes one chat message as Gson maps it from JSON, and turns its createdAt timestamp into a
 * relative-time label for display.
 */
package chat.model

import android.text.format.DateUtils
import chat.util.DateFormatter
import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.messages.chat.api.models.MessageApiDataModel
import java.util.Date

data class MessageChatItemApiModel (
    @SerializedName("id") val id: String,
    @SerializedName("chatId") val chatId: String,
    @SerializedName("status") val status: String,
    @SerializedName("state") val state: String,
    @SerializedName("senderUserId") val senderUserId: Long,
    @SerializedName("type") val type: MessageDataModel.MessageType,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("text") val text: String?,
    @SerializedName("data") val data: MessageApiDataModel?
) {
    /**
     * Parses createdAt with DateFormatter, then lets Android's DateUtils describe the gap between
     * that time and now, such as "5 minutes ago".
     */
    fun getRelativeTime(): String {
        // A minimum resolution of 0 ms allows spans as short as seconds, and the locale-dependent
        // CharSequence is converted to a String.
        return DateUtils.getRelativeTimeSpanString(
            DateFormatter.parse(createdAt).time,
            Date().time,
            0L
        ).toString()
    }
}
