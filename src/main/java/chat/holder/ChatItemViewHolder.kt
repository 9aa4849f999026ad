/*
 * Binds each kind of chat row to its views. The sealed base only hands the row's ViewBinding root
 * to RecyclerView, and each nested holder keeps its typed binding and exposes a bind that takes
 * one message model plus callbacks. Every bind fills its views from the item and installs new
 * listeners that capture that item, so a recycled holder reports the item it now shows. Most rows
 * send taps on the row background to a shared empty-click callback, long presses on the message
 * body to a per-item callback, and specific taps (open snap, open video, open premium, reply) to
 * their own callbacks.
 */
package chat.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.AttachmentItemBinding
import app.binding.ContactItemBinding
import app.binding.EmoticonItemBinding
import app.binding.EmptyItemBinding
import app.binding.ExpiringSnapItemBinding
import app.binding.HeaderItemBinding
import app.binding.LabelItemBinding
import app.binding.MediaItemBinding
import app.binding.NameItemBinding
import app.binding.PlaceholderItemBinding
import app.binding.PremiumItemBinding
import app.binding.ReactionItemBinding
import app.binding.ReplySnapItemBinding
import app.binding.ResourceItemBinding
import app.binding.SnapItemBinding
import app.binding.SpacerItemBinding
import app.binding.StickerItemBinding
import app.binding.SystemMessageItemBinding
import app.binding.TapItemBinding
import app.binding.TextItemBinding
import app.binding.VideoItemBinding
import app.binding.VideoSnapItemBinding
import chat.message.SnapMessage as ContactItem
import chat.message.EmojiMessage as EmoticonItem
import chat.message.DeletedMessage as HeaderItem
import chat.message.SectionHeader as LabelItem
import chat.message.GifMessage as MediaItem
import chat.message.NonPremium as PremiumItem
import chat.message.ExpiringMessage as SnapItem
import chat.message.StickerMessage as StickerItem
import chat.message.SystemMessage
import chat.message.TextMessage
import chat.message.TypingMessage
import chat.message.VideoMessage
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity.SystemMessageType
import app.binding2.BindingAdapters

/**
 * Being sealed, every subclass lives in this file, so a `when` over a ChatItemViewHolder can cover
 * all row kinds without an else branch; subclasses that fill views keep their binding as a private
 * val, the others pass it straight through.
 */
sealed class ChatItemViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    class HeaderViewHolder(
        private val binding: HeaderItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: HeaderItem) {
        }
    }

    class LabelViewHolder(
        private val binding: LabelItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: LabelItem) {
            // The date text is shown as the item holds it; no formatting happens here.
            binding.labelText.text = item.date
        }
    }

    class TextViewHolder(
        private val binding: TextItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * The whole row takes plain taps, while only messageContainer takes the long press, so a
         * long press on empty row space does nothing.
         */
        fun bind(item: TextMessage, onEmptyClickAction: () -> Unit, onLongClickAction: (TextMessage) -> Unit) {
            binding.messageText.text = item.text
            binding.timeText.text = item.formattedCreatedAt
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.messageContainer.setOnLongClickListener {
                onLongClickAction(item)
                // Returning true marks the long press as consumed, so Android does not also run a
                // click on that view when the finger lifts.
                return@setOnLongClickListener true
            }
        }
    }

    class ContactViewHolder(
        private val binding: ContactItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: ContactItem, onClickAction: (ContactItem) -> Unit, onEmptyClickAction: () -> Unit, onLongClickAction: (ContactItem) -> Unit) {
            // Both listeners sit on contactButton: a short tap and a long press on the same button
            // reach different callbacks with the same item.
            binding.contactButton.setOnClickListener { onClickAction(item) }
            binding.contactButton.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
            binding.root.setOnClickListener { onEmptyClickAction() }
            // The photo is loaded on every bind, so a recycled row shows the current message.
            BindingAdapters.setImageUrl(binding.statusBadge, item.photoUrl)
        }
    }

    class EmoticonViewHolder(
        private val binding: EmoticonItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: EmoticonItem, onEmptyClickAction: () -> Unit, onLongClickAction: (EmoticonItem) -> Unit) {
            // The sticker id picks an EmoticonMessageType, whose resId gives the drawable and
            // whose messageText gives the body text; the drawable is loaded with the row's own
            // context, so the row's theme applies.
            val emoticon = EmoticonMessageType.get(item.stickerId)
            binding.emoticonImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, emoticon.resId))
            binding.titleText.text = item.stickerValue
            binding.messageText.text = emoticon.messageText
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.root.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
        }
    }

    class ReactionViewHolder(
        private val binding: ReactionItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Uses the same type lookup as the emoticon row, but this row has no long press, so it
         * cannot reach a per-item action.
         */
        fun bind(item: EmoticonItem, onEmptyClickAction: () -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
            val emoticon = EmoticonMessageType.get(item.stickerId)
            binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, emoticon.resId))
            binding.nameText.text = item.stickerValue
            binding.ageText.text = item.formattedCreatedAt
        }
    }

    /**
     * This holder and the placeholder holder have no bind; their rows show their layouts exactly
     * as inflated.
     */
    class EmptyViewHolder(
        binding: EmptyItemBinding
    ) : ChatItemViewHolder(binding)

    class PlaceholderViewHolder(
        binding: PlaceholderItemBinding
    ) : ChatItemViewHolder(binding)

    class SpacerViewHolder(
        private val binding: SpacerItemBinding
    ) : ChatItemViewHolder(binding) {
        fun bind(item: HeaderItem) {

        }
    }

    class AttachmentViewHolder(
        private val binding: AttachmentItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Unlike the media row, this one wires no long press and touches no caption view.
         */
        fun bind(item: MediaItem, onEmptyClickAction: () -> Unit) {
            BindingAdapters.setAsGif(binding.attachmentView, item.gifUrl)
            binding.root.setOnClickListener { onEmptyClickAction() }
        }
    }

    class MediaViewHolder(
        private val binding: MediaItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: MediaItem, onEmptyClickAction: () -> Unit, onLongClickAction: (MediaItem) -> Unit) {
            // A GIF has no caption, so the caption view stays hidden.
            BindingAdapters.setAsGif(binding.mediaView, item.gifUrl)
            binding.captionView.visibility = View.GONE
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.mediaContainer.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
        }
    }

    class SnapViewHolder(
        private val binding: SnapItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * The snap image carries both a tap that opens the snap and a long press for the per-item
         * action; the root tap covers the rest of the row.
         */
        fun bind(item: SnapItem, onEmptyClickAction: () -> Unit, onOpenExpiringSnap: (SnapItem) -> Unit, onLongClickAction: (SnapItem) -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.snapImage.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
            binding.snapImage.setOnClickListener { onOpenExpiringSnap(item) }
            // Both branches assign a visibility, so a holder recycled from a viewed snap does not
            // keep the indicator for an unviewed one.
            binding.viewedIndicator.visibility = if (item.isViewed) View.VISIBLE else View.GONE
        }
    }

    class ExpiringSnapViewHolder(
        private val binding: ExpiringSnapItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: SnapItem, onEmptyClickAction: () -> Unit, onOpenExpiringSnap: (SnapItem) -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
            // An expiring snap can only be opened while it has not been viewed yet
            binding.snapView.setOnClickListener { if (!item.isViewed) onOpenExpiringSnap(item) }
            // Exactly one of the two icons is visible: with isViewed false, viewedIcon is GONE and
            // unviewedIcon is VISIBLE, and the reverse once viewed.
            binding.viewedIcon.visibility = if (item.isViewed) View.VISIBLE else View.GONE
            binding.unviewedIcon.visibility = if (!item.isViewed) View.VISIBLE else View.GONE
        }
    }

    class TapViewHolder(
        private val binding: TapItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Only the background tap is wired for this row.
         */
        fun bind(item: TypingMessage, onEmptyClickAction: () -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
        }
    }

    class NameTextViewHolder(
        private val binding: NameItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Same wiring as the text row, but the text and time go to nameText and secondaryText, and
         * the long press sits on nameContainer.
         */
        fun bind(item: TextMessage, onEmptyClickAction: () -> Unit, onLongClickAction: (TextMessage) -> Unit) {
            binding.nameText.text = item.text
            binding.secondaryText.text = item.formattedCreatedAt
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.nameContainer.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
        }
    }

    class SystemMessageViewHolder(
        private val binding: SystemMessageItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * otherName comes from the caller and is read only by the partner variants of the system
         * strings.
         */
        fun bind(otherName: String, item: SystemMessage, onEmptyClickAction: () -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.messageText.text = getSystemMessageText(item.isSentByMe, otherName, item.key)
        }

        /**
         * Each known type picks the own-side string when isSentByMe is true and the partner
         * string, formatted with otherName, otherwise; strings come from GrizzlyApplication.m()
         * rather than from the row's context.
         */
        private fun getSystemMessageText(isSentByMe: Boolean, otherName: String, type: SystemMessageType): String =
            when (type) {
                // For example, a granted message with isSentByMe false resolves
                // wanna_chat_private_photos_access_granted_partner with otherName filled into its
                // placeholder.
                SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED -> if (isSentByMe) GrizzlyApplication.m().getString(R.string.wanna_chat_private_photos_access_granted)
                else GrizzlyApplication.m().getString(R.string.wanna_chat_private_photos_access_granted_partner, otherName)
                SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED -> if (isSentByMe) GrizzlyApplication.m().getString(R.string.wanna_chat_private_photos_access_revoked)
                else GrizzlyApplication.m().getString(R.string.wanna_chat_private_photos_access_revoked_partner, otherName)
                else -> GrizzlyApplication.m().getString(
                    R.string.wanna_chat_system_message_not_implemented,
                    GrizzlyApplication.m().getString(R.string.app_release_name)
                )
            }
    }

    class VideoViewHolder(
        private val binding: VideoItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Tapping videoView opens the video and long pressing it runs the per-item action; the
         * duration badge is filled by BindingAdapters.bindVideo from the video URL on each bind.
         */
        fun bind(item: VideoMessage, onEmptyClickAction: () -> Unit, onOpenVideoClickAction: (VideoMessage) -> Unit, onLongClickAction: (VideoMessage) -> Unit) {
            binding.videoView.setOnClickListener { onOpenVideoClickAction(item) }
            binding.videoView.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
            binding.root.setOnClickListener { onEmptyClickAction() }
            BindingAdapters.bindVideo(binding.durationBadge, item.videoUrl)
        }
    }

    class VideoSnapViewHolder(
        private val binding: VideoSnapItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Same open and duration wiring as the video row, but without a long press on the video.
         */
        fun bind(item: VideoMessage, onEmptyClickAction: () -> Unit, onOpenVideoClickAction: (VideoMessage) -> Unit) {
            binding.videoSnapView.setOnClickListener { onOpenVideoClickAction(item) }
            binding.root.setOnClickListener { onEmptyClickAction() }
            BindingAdapters.bindVideo(binding.durationBadge, item.videoUrl)
        }
    }

    class StickerViewHolder(
        private val binding: StickerItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: StickerItem, onEmptyClickAction: () -> Unit, onLongClickAction: (StickerItem) -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
            // The image comes from the resource id carried by the sticker's type, set directly
            // with no lookup by id.
            binding.stickerImage.setImageResource(item.stickerType.resId)
            binding.stickerView.setOnLongClickListener {
                onLongClickAction(item)
                return@setOnLongClickListener true
            }
        }
    }

    class ResourceViewHolder(
        private val binding: ResourceItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Shows the same sticker image as the sticker row but wires no long press.
         */
        fun bind(item: StickerItem, onEmptyClickAction: () -> Unit) {
            binding.root.setOnClickListener { onEmptyClickAction() }
            binding.resourceImage.setImageResource(item.stickerType.resId)
        }
    }

    class PremiumViewHolder(
        private val binding: PremiumItemBinding,
    ) : ChatItemViewHolder(binding) {
        /**
         * Only premiumView is clickable here; this row has no background tap callback.
         */
        fun bind(item: PremiumItem, onOpenPremiumClickAction: () -> Unit) {
            binding.premiumView.setOnClickListener { onOpenPremiumClickAction() }
        }
    }

    class ReplySnapViewHolder(
        private val binding: ReplySnapItemBinding,
    ) : ChatItemViewHolder(binding) {
        fun bind(item: ContactItem, onEmptyClickAction: () -> Unit, onSnapClickAction: (ContactItem) -> Unit) {
            // The photo is loaded on every bind, as in the own-photo row.
            BindingAdapters.setImageUrl(binding.replyIcon, item.photoUrl)
            binding.root.setOnClickListener { onEmptyClickAction() }
            // The reply button passes the bound item to onSnapClickAction, while taps elsewhere on
            // the row go to the empty-click callback.
            binding.replyButton.setOnClickListener { onSnapClickAction(item) }
        }
    }
}
