package items

import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity.StickerMessageType

/** A sticker of the chat input's sticker grid. */
class StickerItem(val sticker: StickerMessageType)
