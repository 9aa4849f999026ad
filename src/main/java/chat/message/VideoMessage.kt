/*
 * Carries a video chat entry that holds both an id and a URL for the video, alongside the shared
 * message fields.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType
import java.util.Date

data class VideoMessage(
    override val id: String,
    override val senderUserId: Long,
    val type: MessageType,
    override val createdAt: Date,
    val videoId: String,
    val videoUrl: String
) : Message {
    override val isSentByMe: Boolean
        get() = super.isSentByMe
}
