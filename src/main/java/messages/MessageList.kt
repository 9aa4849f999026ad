/*
 * Declares only the click callbacks that a conversation row reports, each given the clicked item.
 */
package messages

import chat.model.ChatItemApiModel

/** The conversation list. */
object MessageList {
    interface Listener {
        fun onItemClick(item: ChatItemApiModel)
        fun onPhotoClick(item: ChatItemApiModel)
    }
}
