/*
 * The chat screen implements this one listener to receive every gesture a chat row reports, each
 * tap kind with its typed message, plus the name lookup rows need.
 */
package emoticon

import chat.message.ExpiringMessage
import chat.message.Message
import chat.message.SnapMessage
import chat.message.VideoMessage

/** What a row of the chat list reports to its screen. */
object EmoticonSelection {
    interface EmoticonSelectionListener {
        /** A tap beside the message (e.g. to close the keyboard). */
        fun onItemClicked()
        /** A long press on a message. */
        fun onItemSelected(item: Message)
        fun onContactTapped(item: SnapMessage)
        fun onVideoTapped(item: VideoMessage)
        fun onSnapTapped(item: ExpiringMessage)
        fun onPremiumTapped()
        /** The other user's name, for system messages. */
        fun fetchOtherName(): String
    }
}
