/*
 * Turns a paged list of chat items into RecyclerView rows, picking one of many layouts per item
 * and sending every tap and selection to one EmoticonSelectionListener. For each position,
 * getItemViewType picks a layout resource from the item's class and, for most message kinds, its
 * isSentByMe flag. onCreateViewHolder maps that layout back to a holder class, and
 * onBindViewHolder casts the item to the type that holder expects and wires listener callbacks
 * into it. These three tables must stay in step. ItemDiffCallback tells paging updates which rows
 * moved or changed, and FadeItemAnimator fades new rows in.
 */
package chat.holder

import emoticon.EmoticonSelection.EmoticonSelectionListener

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

import androidx.paging.PagingDataAdapter

import chat.message.SnapMessage as ContactItem
import chat.message.EmojiMessage as EmoticonItem
import chat.message.DeletedMessage as HeaderItem
import chat.message.Identifiable
import chat.message.SectionHeader as LabelItem
import chat.message.GifMessage as MediaItem
import chat.message.NonPremium as PremiumItem
import chat.message.SeenIndicator
import chat.message.ExpiringMessage as SnapItem
import chat.message.StickerMessage as StickerItem
import chat.message.SystemMessage
import chat.message.TextMessage
import chat.message.TypingMessage
import chat.message.VideoMessage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Items arrive through PagingDataAdapter, so getItem may return null for a position whose page is
 * not loaded. Apart from the listener, the adapter keeps no state of its own.
 */
class ItemAdapter(private val listener: EmoticonSelectionListener) : PagingDataAdapter<Identifiable, ChatItemViewHolder>(ItemDiffCallback()) {

    /**
     * viewType is always a layout ID from getItemViewType, or the default type for a null item, so
     * each branch here matches one layout from that method. Inflating with attachToRoot false
     * takes layout params from the parent but leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Example: an outgoing TextMessage gets name_item and so a NameTextViewHolder, while an
        // incoming one gets text_item and a TextViewHolder. Any type with no branch, including the
        // 0 used for unloaded items, falls to EmptyViewHolder.
        return when (viewType) {
            R.layout.emoticon_item       -> ChatItemViewHolder.EmoticonViewHolder(EmoticonItemBinding.inflate(inflater, parent, false))
            R.layout.media_item          -> ChatItemViewHolder.MediaViewHolder(MediaItemBinding.inflate(inflater, parent, false))
            R.layout.text_item           -> ChatItemViewHolder.TextViewHolder(TextItemBinding.inflate(inflater, parent, false))
            R.layout.spacer_item         -> ChatItemViewHolder.SpacerViewHolder(SpacerItemBinding.inflate(inflater, parent, false))
            R.layout.contact_item        -> ChatItemViewHolder.ContactViewHolder(ContactItemBinding.inflate(inflater, parent, false))
            R.layout.video_item          -> ChatItemViewHolder.VideoViewHolder(VideoItemBinding.inflate(inflater, parent, false))
            R.layout.name_item           -> ChatItemViewHolder.NameTextViewHolder(NameItemBinding.inflate(inflater, parent, false))
            R.layout.reaction_item       -> ChatItemViewHolder.ReactionViewHolder(ReactionItemBinding.inflate(inflater, parent, false))
            R.layout.attachment_item     -> ChatItemViewHolder.AttachmentViewHolder(AttachmentItemBinding.inflate(inflater, parent, false))
            R.layout.reply_snap_item     -> ChatItemViewHolder.ReplySnapViewHolder(ReplySnapItemBinding.inflate(inflater, parent, false))
            R.layout.video_snap_item     -> ChatItemViewHolder.VideoSnapViewHolder(VideoSnapItemBinding.inflate(inflater, parent, false))
            R.layout.label_item          -> ChatItemViewHolder.LabelViewHolder(LabelItemBinding.inflate(inflater, parent, false))
            R.layout.premium_item        -> ChatItemViewHolder.PremiumViewHolder(PremiumItemBinding.inflate(inflater, parent, false))
            R.layout.snap_item           -> ChatItemViewHolder.SnapViewHolder(SnapItemBinding.inflate(inflater, parent, false))
            R.layout.expiring_snap_item  -> ChatItemViewHolder.ExpiringSnapViewHolder(ExpiringSnapItemBinding.inflate(inflater, parent, false))
            R.layout.header_item         -> ChatItemViewHolder.HeaderViewHolder(HeaderItemBinding.inflate(inflater, parent, false))
            R.layout.sticker_item        -> ChatItemViewHolder.StickerViewHolder(StickerItemBinding.inflate(inflater, parent, false))
            R.layout.resource_item       -> ChatItemViewHolder.ResourceViewHolder(ResourceItemBinding.inflate(inflater, parent, false))
            // typing_item is paired with TapViewHolder, which onBindViewHolder binds to a
            // TypingMessage.
            R.layout.typing_item         -> ChatItemViewHolder.TapViewHolder(TapItemBinding.inflate(inflater, parent, false))
            R.layout.system_message_item -> ChatItemViewHolder.SystemMessageViewHolder(SystemMessageItemBinding.inflate(inflater, parent, false))
            // placeholder_item is the layout getItemViewType returns for a SeenIndicator, and its
            // holder binds nothing.
            R.layout.placeholder_item    -> ChatItemViewHolder.PlaceholderViewHolder(PlaceholderItemBinding.inflate(inflater, parent, false))
            else                         -> ChatItemViewHolder.EmptyViewHolder(EmptyItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Each cast holds only because the holder was created for the layout that getItemViewType
     * chose from this same item's class. If the two tables disagree, the cast throws
     * ClassCastException. The callback lambdas are built anew on every bind and capture only the
     * listener.
     */
    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {

        // With no loaded item the holder is left as it is. Paging notifies the adapter when the
        // page arrives, which binds this position again.
        val chatItem = getItem(position) ?: return

        // The holders take different callback sets: ContactViewHolder gets three and passes its
        // argument to onContactTapped, while LabelViewHolder gets none. SystemMessageViewHolder
        // also receives listener.fetchOtherName(), read again on every bind.
        when (holder) {
            is ChatItemViewHolder.TextViewHolder         -> holder.bind(chatItem as TextMessage, { listener.onItemClicked() }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.EmoticonViewHolder     -> holder.bind(chatItem as EmoticonItem, { listener.onItemClicked() }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.MediaViewHolder        -> holder.bind(chatItem as MediaItem, { listener.onItemClicked() }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.ContactViewHolder      -> holder.bind(chatItem as ContactItem, { listener.onContactTapped(it) }, { listener.onItemClicked() }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.VideoViewHolder        -> holder.bind(chatItem as VideoMessage, { listener.onItemClicked() }, { listener.onVideoTapped(it) }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.NameTextViewHolder     -> holder.bind(chatItem as TextMessage, { listener.onItemClicked() }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.ReactionViewHolder     -> holder.bind(chatItem as EmoticonItem) { listener.onItemClicked() }
            is ChatItemViewHolder.AttachmentViewHolder   -> holder.bind(chatItem as MediaItem) { listener.onItemClicked() }
            is ChatItemViewHolder.ReplySnapViewHolder    -> holder.bind(chatItem as ContactItem, { listener.onItemClicked() }, { listener.onContactTapped(it) })
            is ChatItemViewHolder.VideoSnapViewHolder    -> holder.bind(chatItem as VideoMessage, { listener.onItemClicked() }, { listener.onVideoTapped(it) })
            is ChatItemViewHolder.LabelViewHolder        -> holder.bind(chatItem as LabelItem)
            is ChatItemViewHolder.PremiumViewHolder      -> holder.bind(chatItem as PremiumItem) { listener.onPremiumTapped() }
            is ChatItemViewHolder.SnapViewHolder         -> holder.bind(chatItem as SnapItem, { listener.onItemClicked() }, { listener.onSnapTapped(it) }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.ExpiringSnapViewHolder -> holder.bind(chatItem as SnapItem, { listener.onItemClicked() }, { listener.onSnapTapped(it) })
            is ChatItemViewHolder.SpacerViewHolder       -> holder.bind(chatItem as HeaderItem)
            is ChatItemViewHolder.HeaderViewHolder       -> holder.bind(chatItem as HeaderItem)
            is ChatItemViewHolder.StickerViewHolder      -> holder.bind(chatItem as StickerItem, { listener.onItemClicked() }, { listener.onItemSelected(it) })
            is ChatItemViewHolder.ResourceViewHolder     -> holder.bind(chatItem as StickerItem) { listener.onItemClicked() }
            is ChatItemViewHolder.TapViewHolder          -> holder.bind(chatItem as TypingMessage) { listener.onItemClicked() }
            is ChatItemViewHolder.SystemMessageViewHolder-> holder.bind(listener.fetchOtherName(), chatItem as SystemMessage) { listener.onItemClicked() }
            // These holders have nothing to bind
            is ChatItemViewHolder.PlaceholderViewHolder  -> {}
            is ChatItemViewHolder.EmptyViewHolder        -> {}
        }
    }

    /**
     * The returned value is a layout resource ID, so view types never collide and double as the
     * key in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else, so it compiles only while its branches cover
        // every kind of Identifiable. Adding a new item class therefore forces a branch here.
        return when (val chatItem = getItem(position)) {
            // The default type is 0, which matches no layout, so an unloaded position is drawn as
            // an EmptyViewHolder until its item loads.
            null            -> super.getItemViewType(position)
            is TextMessage  -> if (chatItem.isSentByMe) R.layout.name_item else R.layout.text_item
            is EmoticonItem -> if (chatItem.isSentByMe) R.layout.emoticon_item else R.layout.reaction_item
            is MediaItem    -> if (chatItem.isSentByMe) R.layout.media_item else R.layout.attachment_item
            is ContactItem  -> if (chatItem.isSentByMe) R.layout.contact_item else R.layout.reply_snap_item
            is VideoMessage -> if (chatItem.isSentByMe) R.layout.video_item else R.layout.video_snap_item
            is SnapItem     -> if (chatItem.isSentByMe) R.layout.snap_item else R.layout.expiring_snap_item
            is HeaderItem   -> if (chatItem.isSentByMe) R.layout.spacer_item else R.layout.header_item
            is StickerItem  -> if (chatItem.isSentByMe) R.layout.sticker_item else R.layout.resource_item
            is LabelItem         -> R.layout.label_item
            is PremiumItem       -> R.layout.premium_item
            is TypingMessage     -> R.layout.typing_item
            is SystemMessage     -> R.layout.system_message_item
            is SeenIndicator     -> R.layout.placeholder_item
        }
    }

    /**
     * DiffUtil first pairs old and new rows by identity, then checks contents only for paired rows
     * to decide whether to rebind.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Identifiable>() {
        override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean {
            // Identity is the id alone. Two items of different classes with the same id count as
            // the same row, then fail the contents check and rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean {
            // This relies on the item classes' equals. A class with reference equality would count
            // every fresh instance as changed and rebind it.
            return oldItem == newItem
        }
    }

    // Fades and scales in added items; all other animations are instant
    internal class FadeItemAnimator : DefaultItemAnimator() {

        init {
            // With change animations off, RecyclerView keeps the same holder for an updated item
            // and rebinds it, instead of animating an old and a new copy.
            supportsChangeAnimations = false
            // animateAdd reads this 400 ms value through addDuration.
            addDuration = 400
            // Zero durations make removals, moves and changes jump straight to their end state.
            removeDuration = 0
            moveDuration = 0
            changeDuration = 0
        }

        /**
         * Every appearance is treated as an add, even when preLayoutInfo shows the view came from
         * elsewhere. A row brought into view by a change above therefore fades in rather than
         * sliding.
         */
        override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
            return animateAdd(viewHolder)
        }

        /**
         * The fade starts at once rather than waiting in DefaultItemAnimator's pending lists.
         * Returning true reports that an animation is under way for this holder.
         */
        override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
            val view = holder.itemView
            view.alpha = 0f
            view.scaleX = 0.96f
            view.scaleY = 0.96f
            // The pivot is the centre, so the 4% shrink is even on both sides: a 200 px wide row
            // starts 192 px wide, 4 px in from each edge.
            view.pivotX = view.width.toFloat() / 2f
            view.pivotY = view.height.toFloat() / 2f

            // RecyclerView treats the holder as animating from here until dispatchAddFinished, so
            // the start and finish calls must stay paired.
            dispatchAddStarting(holder)
            // A DecelerateInterpolator factor of 1.5 eases out more sharply than the default
            // factor of 1.
            view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(addDuration)
                .setInterpolator(DecelerateInterpolator(1.5f))
                .setListener(FadeAnimatorListener(view, this, holder))
                .start()
            return true
        }

        companion object

        private class FadeAnimatorListener internal constructor(private val view: View, private val dispatcher: FadeItemAnimator, private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // ViewPropertyAnimator keeps its listener for later animate() calls on the same
                // view. Clearing it stops a later animation of this reused view from reporting
                // this add as finished again.
                view.animate().setListener(null)
                // This hands the holder back to RecyclerView, which may then recycle or reuse it.
                dispatcher.dispatchAddFinished(holder)
            }

            /**
             * A cancel can land mid-fade, so the full values are restored to avoid a faint,
             * shrunken row. Animator calls onAnimationEnd after onAnimationCancel, so the finish
             * dispatch still runs there.
             */
            override fun onAnimationCancel(animation: Animator) {
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }
}
