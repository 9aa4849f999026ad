/*
 * Shows a paged list of conversations, each row with the other user's avatar, name, the relative
 * time of the last message, a text preview, an optional emoji icon and an unread marker. The
 * paging adapter supplies items, and onBindViewHolder hands each loaded item to
 * MessageViewHolder.bind along with click lambdas that forward to the listener. The holder
 * remembers the last item it bound. bind uses it to skip reloading an unchanged avatar, and
 * refreshLastMessage uses it to redraw only the timestamp. MessageDiffCallback matches rows by id
 * and redraws them when the items are no longer equal.
 */
package app.feed.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMessageBinding
import app.binding2.BindingAdapters
import chat.model.ChatItemApiModel
import chat.model.MessageChatItemApiModel
import com.bumptech.glide.Glide
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity
import location.AppContainer
import messages.MessageList
import androidx.paging.PagingDataAdapter

/**
 * Adapter pro zobrazení seznamu zpráv se stránkováním.
 */
class MessageListAdapter(
    private val listener: MessageList.Listener
) : PagingDataAdapter<ChatItemApiModel, MessageListAdapter.MessageViewHolder>(MessageDiffCallback()) {

    /**
     * All rows share one layout, so viewType is ignored; the binding is inflated unattached
     * because RecyclerView attaches the root itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // getItem returns null for a placeholder position that is not loaded yet; the row is then
        // left as it last was.
        val item = getItem(position) ?: return

        // The click lambdas are created on every bind, so they always forward the item currently
        // shown in this row.
        holder.bind(
            item = item,
            onItemClick = { listener.onItemClick(it) },
            onPhotoItemClick = { listener.onPhotoClick(it) }
        )
    }

    /**
     * A holder is reused across positions, so bind must reset every view whose state depends on
     * the item.
     */
    class MessageViewHolder(private val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind.
         */
        private var item: ChatItemApiModel? = null

        fun bind(
            item: ChatItemApiModel,
            onItemClick: (ChatItemApiModel) -> Unit,
            onPhotoItemClick: (ChatItemApiModel) -> Unit
        ) {
            // The old item must be read before it is overwritten, or the avatar comparison below
            // would always see the new item.
            val previousItem = this.item
            this.item = item

            val context = binding.getRoot().context
            binding.itemLayout.setOnClickListener { onItemClick(item) }
            binding.photo.setOnClickListener { onPhotoItemClick(item) }

            // Load avatar image - only reload if URL changed
            val avatarUrl = getImageUrl(item)
            val previousAvatarUrl = if (previousItem != null) getImageUrl(previousItem) else null

            // Example: a recycled row moves from user A with URL u1 to user B with URL u1, and the
            // load is skipped; if it moves to a user whose URL is null, any pending Glide request
            // is cleared first, so that it can't later overwrite the fallback image.
            if (previousItem == null || previousAvatarUrl != avatarUrl) {
                if (avatarUrl != null) {
                    BindingAdapters.setRoundedImageUrlWithPlaceholder(binding.photo, avatarUrl)
                } else {
                    Glide.with(binding.photo).clear(binding.photo)
                    binding.photo.setImageResource(R.drawable.ic_baseline_image_not_supported_24)
                }
            }

            // bind requires a non-null message; a null message throws here.
            val messageApiModel = item.message!!

            // Unread indicator
            val userId = item.user.id
            // Example: user id 7, last sender 7, unreadCount 2 gives the marker and the
            // highlighted colours; a null user id or an unreadCount of 0 gives none of them.
            val hasUnreadMessages = userId != null &&
                    messageApiModel.senderUserId == userId && item.unreadCount > 0
            binding.unread.setVisibility(if (hasUnreadMessages) View.VISIBLE else View.GONE)

            // User name
            binding.name.setText(item.user.name)

            if (hasUnreadMessages) {
                // The name and the preview use the same colour rule, so both change together when
                // the unread state flips.
                binding.name.setTextColor(context.getColor(R.color.alabaster))
            } else {
                binding.name.setTextColor(context.getColor(R.color.white))
            }

            // Timestamp
            binding.time.setText(messageApiModel.getRelativeTime())

            // Message preview
            binding.lastMessage.setText(
                getMessagePreview(
                    messageApiModel.senderUserId,
                    item.user.name ?: "",
                    messageApiModel
                )
            )

            if (hasUnreadMessages) {
                binding.lastMessage.setTextColor(context.getColor(R.color.alabaster))
            } else {
                binding.lastMessage.setTextColor(context.getColor(R.color.white))
            }

            // Text weight depends on the unread state
            BindingAdapters.setCustomTextAppearance(binding.lastMessage, !hasUnreadMessages)

            // Emoji icon
            if (messageApiModel.type === MessageDataModel.MessageType.EMOJI) {
                // The icon is shown for every EMOJI message, but its image is set only when the
                // data id maps to a known emoticon type.
                binding.lastMessageIcon.setVisibility(View.VISIBLE)
                val emoticonType = EmoticonMessageEntity.EmoticonMessageType.get(
                    messageApiModel.data?.id
                )
                emoticonType?.let {
                    binding.lastMessageIcon.setImageResource(it.resId)
                }
            } else {
                // Hidden for every other type, so a recycled emoji row does not keep its icon.
                binding.lastMessageIcon.setVisibility(View.GONE)
            }
        }

        /**
         * Refresh the timestamp display for this message item.
         */
        fun refreshLastMessage() {
            // Returns silently before the first bind or when the message is null, and touches only
            // the time text, so it can be called repeatedly to keep relative times current.
            val itemValue = item ?: return
            val messageApiModel = itemValue.message ?: return
            binding.time.setText(messageApiModel.getRelativeTime())
        }

        /**
         * Example: a photo whose private flag is null or false gives its square URL; a private
         * photo or a missing photo gives null, which makes bind show the not-supported image.
         */
        private fun getImageUrl(data: ChatItemApiModel): String? {
            val photo = data.user.photo
            photo?.let {
                val isPrivate = it.`private`
                return if (isPrivate == null || !isPrivate) {
                    it.square
                } else {
                    null
                }
            }
            return null
        }

        /**
         * Vrátí náhled zprávy
         */
        private fun getMessagePreview(
            senderId: Long,
            name: String,
            item: MessageChatItemApiModel
        ): String {
            // fromMe compares the sender with the session's current user id and chooses between
            // the "by you" and "from them" variants below.
            val fromMe = senderId == AppContainer.getInstance().getSessionStore().getCurrentUserId()

            // Hidden messages
            if (item.status == "hidden") {
                return if (fromMe) {
                    GrizzlyApplication.getInstance().getString(R.string.messages_last_messages_hidden_sender)
                } else {
                    GrizzlyApplication.getInstance().getString(R.string.messages_last_messages_hidden)
                }
            }

            // Text message
            if (item.type === MessageDataModel.MessageType.TEXT) {
                // A text message with null text previews as an empty string.
                return item.text ?: ""
            }

            // System message
            if (item.type === MessageDataModel.MessageType.SYSTEM) {
                // Missing data gives a null subtype, which goes to the else branch.
                val systemType = if (item.data != null)
                    SystemMessageEntity.SystemMessageType.get(
                        item.data!!.value
                    )
                else
                    null

                when (systemType) {
                    SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED -> {
                        return if (fromMe) {
                            GrizzlyApplication.getInstance().getString(
                                R.string.chat_priv_phot_granted_by_you
                            )
                        } else {
                            // Only the variants that come from the other user take the name as a
                            // format argument; a null name arrives here as an empty string.
                            GrizzlyApplication.getInstance().getString(
                                R.string.chat_priv_phot_granted_from_u,
                                name
                            )
                        }
                    }

                    SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED -> {
                        return if (fromMe) {
                            GrizzlyApplication.getInstance().getString(
                                R.string.chat_priv_phot_revoked_by_you
                            )
                        } else {
                            GrizzlyApplication.getInstance().getString(
                                R.string.chat_priv_phot_revoked_from_u,
                                name
                            )
                        }
                    }

                    else -> {
                        // Unknown system subtypes produce the same formatted fallback as unknown
                        // message types at the end.
                        return GrizzlyApplication.getInstance().getString(
                            R.string.feed_more_condition_invalid,
                            GrizzlyApplication.getInstance().getString(R.string.feed_more_optional)
                        )
                    }
                }
            }

            // Media messages
            if (item.type === MessageDataModel.MessageType.SNAP) {
                // Each media type below picks its sent or received string from fromMe alone.
                return if (fromMe)
                    GrizzlyApplication.getInstance().getString(R.string.chat_snapsent)
                else
                    GrizzlyApplication.getInstance().getString(R.string.chat_picreceived)
            }

            if (item.type === MessageDataModel.MessageType.VIDEO) {
                return if (fromMe)
                    GrizzlyApplication.getInstance().getString(R.string.chat_videosent)
                else
                    GrizzlyApplication.getInstance().getString(R.string.chat_videoreceived)
            }

            if (item.type === MessageDataModel.MessageType.GIPHY) {
                return if (fromMe)
                    GrizzlyApplication.getInstance().getString(R.string.chat_gifsent)
                else
                    GrizzlyApplication.getInstance().getString(R.string.chat_gifreceived)
            }

            if (item.type === MessageDataModel.MessageType.STICKER) {
                return if (fromMe)
                    GrizzlyApplication.getInstance().getString(R.string.chat_stickersent)
                else
                    GrizzlyApplication.getInstance().getString(R.string.chat_stickerreceived)
            }

            if (item.type === MessageDataModel.MessageType.EXPIRING) {
                return if (fromMe)
                    GrizzlyApplication.getInstance().getString(R.string.chat_xPicSent)
                else
                    GrizzlyApplication.getInstance().getString(R.string.chat_xPicReceived)
            }

            if (item.type === MessageDataModel.MessageType.EMOJI) {
                // Emoji previews use one string whatever the sender.
                return GrizzlyApplication.getInstance().getString(R.string.messaging_sent_emoticon)
            }

            // Reached for any type not matched above, including a null type.
            return GrizzlyApplication.getInstance()
                .getString(
                    R.string.feed_more_condition_invalid,
                    GrizzlyApplication.getInstance().getString(R.string.feed_more_optional)
                )
        }
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<ChatItemApiModel>() {
        override fun areItemsTheSame(
            oldItem: ChatItemApiModel,
            newItem: ChatItemApiModel
        ): Boolean {
            // Identity is the id alone, so a changed message for the same conversation updates its
            // row instead of moving it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChatItemApiModel,
            newItem: ChatItemApiModel
        ): Boolean {
            // Content comparison uses the model's equals; the row is rebound only when that
            // reports a difference.
            return oldItem == newItem
        }
    }
}
