/*
 * Pairs a message type with a listener; onClick passes that type on, though the listener's
 * parameter also accepts null.
 */
package app.chat.emoticon

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType

/** An emoticon of the emoticon sheet; choosing it tells the sheet. */
class EmoticonItem(val type: EmoticonMessageType, private val listener: EmoticonListener) {
    interface EmoticonListener {
        fun onEmoticonSelected(type: EmoticonMessageType?)
    }

    fun onClick() = listener.onEmoticonSelected(type)
}
