/*
 * Lets Room store MessageType columns as text and read them back by matching the constant name
 * exactly.
 */
package app.messaging.converters

import androidx.room.TypeConverter
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType

/** Stores a message type by its constant name (e.g. TYPING); an empty or unknown column reads as NONE. */
class MessageTypeConverters {
    @TypeConverter
    fun typeToString(type: MessageType?): String? = type?.name

    /**
     * Matching is case-sensitive, so "typing" reads as NONE.
     */
    @TypeConverter
    fun stringToType(value: String?): MessageType =
        MessageType.values().firstOrNull { it.name == value } ?: MessageType.NONE
}
