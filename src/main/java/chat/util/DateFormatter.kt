/*
 * Converts server message data for the chat screens. parse turns an ISO 8601 timestamp into a
 * Date, and format shows a Date as a short time for today or a medium date otherwise. toMessage
 * builds one Message subclass per MessageType from a MessageApiModel, and it reads createdAt
 * through parse. An unreadable timestamp therefore never stops a message from being built.
 */
package chat.util

import chat.message.DeletedMessage
import chat.message.EmojiMessage
import chat.message.ExpiringMessage
import chat.message.GifMessage
import chat.message.Message
import chat.message.SnapMessage
import chat.message.StickerMessage
import chat.message.SystemMessage
import chat.message.TextMessage
import chat.message.TypingMessage
import chat.message.VideoMessage
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity.StickerMessageType
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity.SystemMessageType
import com.selvevan.grizzly.messages.chat.api.models.MessageApiModel
import location.DateUtils
import java.text.DateFormat
import java.util.Date

/** Server dates of chat messages: reading them, showing them, and turning a message into its list item. */
object DateFormatter {
    /** The time of day for today, otherwise the date. */
    @JvmStatic
    fun format(date: Date): String = if (android.text.format.DateUtils.isToday(date.time))
        /**
         * isToday compares against the device clock in the default time zone, so a message from
         * just before midnight yesterday shows as a date. Both formats follow the default locale.
         */
        DateFormat.getTimeInstance(DateFormat.SHORT).format(date) else DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    /** ISO 8601 as the server and the clock write it (digits past the milliseconds are dropped); unreadable gives now. */
    @JvmStatic
    fun parse(value: String): Date = DateUtils.parseDate(value.replace(Regex("(\\.\\d{3})\\d+"), "$1")) ?: Date()

    /** Null for a type the chat list does not show, or a message missing the data its type needs. */
    @JvmStatic
    fun toMessage(model: MessageApiModel): Message? {
        // A missing type ends the conversion here, before the date is parsed.
        val type = model.type ?: return null
        val date = parse(model.createdAt)
        val data = model.data
        return when (type) {
            MessageType.TEXT -> TextMessage(model.id, model.senderUserId, type, date, model.text ?: "")
            // The return null inside the argument leaves toMessage itself with null, not just this
            // branch, so a snap without a value is dropped. A missing id becomes an empty string
            // instead.
            MessageType.SNAP -> SnapMessage(model.id, model.senderUserId, type, date, data?.id ?: "", data?.value ?: return null)
            // Once the value check has passed, data is known to be non-null, so data.expiring
            // needs no safe call. A missing flag counts as false.
            MessageType.EXPIRING -> ExpiringMessage(model.id, model.senderUserId, type, date, data?.id ?: "", data?.value ?: return null, data.expiring ?: false)
            MessageType.VIDEO -> VideoMessage(model.id, model.senderUserId, type, date, data?.id ?: "", data?.value ?: return null)
            // Missing dimensions are passed on as 0.
            MessageType.GIPHY -> GifMessage(model.id, model.senderUserId, type, date, data?.id ?: "", data?.value ?: return null, data.width ?: 0, data.height ?: 0)
            // When StickerMessageType.get returns null for data?.id, the whole message is dropped.
            MessageType.STICKER -> StickerMessage(model.id, model.senderUserId, type, date, StickerMessageType.get(data?.id) ?: return null)
            MessageType.EMOJI -> EmojiMessage(model.id, model.senderUserId, type, date, data?.id ?: return null, data.value ?: "")
            // System messages are never dropped here: whatever SystemMessageType.get returns for
            // data?.value is passed on.
            MessageType.SYSTEM -> SystemMessage(model.id, model.senderUserId, type, date, SystemMessageType.get(data?.value))
            // Deleted and typing messages need no data at all, only the id, sender, type and date.
            MessageType.DELETED -> DeletedMessage(model.id, model.senderUserId, type, date)
            MessageType.TYPING -> TypingMessage(model.id, model.senderUserId, type, date)
            else -> null
        }
    }
}
