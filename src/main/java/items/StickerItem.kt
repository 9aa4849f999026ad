/*
 * Each item holds its sticker and the chat's callback, and a click hands that sticker back to the
 * chat.
 */
package items

import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity.StickerMessageType

/** A sticker of the chat input's sticker grid; choosing it tells the chat. */
class StickerItem(val sticker: StickerMessageType, private val listener: (StickerMessageType) -> Unit) {
    fun onClick() = listener(sticker)
}
