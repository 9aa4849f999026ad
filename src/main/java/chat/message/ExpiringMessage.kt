package chat.message

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import java.util.Date

data class ExpiringMessage(
    override val id: String,
    override val senderUserId: Long,
    private val type: MessageDataModel.MessageType,
    override val createdAt: Date,
    private val photoId: String,
    val photoUrl: String,
    private val expiring: Boolean,
) : Message {
    /**
     * Read-only view of the private expiring flag; data class equality still compares it.
     */
    val isExpiring get() = expiring

    /** An expiring photo stops expiring once it has been opened. */
    val isViewed get() = !expiring
}
