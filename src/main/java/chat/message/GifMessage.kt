/*
 * Holds a chat message that points to a GIF by id and URL, with the GIF's width and height kept as
 * Long values.
 */
package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import java.util.Date

data class GifMessage(
    override val id: String,
    override val senderUserId: Long,
    private val type: MessageDataModel.MessageType,
    override val createdAt: Date,
    val gifId: String,
    val gifUrl: String,
    val gifWidth: Long,
    val gifHeight: Long,
) : Message
