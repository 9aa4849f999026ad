package items

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType

/** An emoticon of the chat input's emoji grid. */
class EmojiItem(val emoticon: EmoticonMessageType)
