/*
 * Binds the chat screen on top of ChatFragment: observable fields for the header, the message
 * field and the input pickers. Text, stickers and GIFs all go through send, which enqueues the
 * call, runs a success action and then reloads messages. The GIF picker pages results by offset: a
 * change in the query field restarts the search at offset 0, and reaching the end of the grid asks
 * for the next offset. Every keystroke in the message field also reports typing over the chat
 * socket, and phrases picked in a dialog come back as a fragment result that fills the field.
 */
package viewmodel

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClientHolder
import app.chat.gallery.ChatGalleryDialog
import app.chat.gallery.ChatPhrasesDialogFragment
import app.chat.gallery.EmoticonDialogFragment
import app.screens.ChatFragment
import callbacks.ApiCallback
import com.giphy.sdk.core.GPHCore
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.core.network.api.CompletionHandler
import com.giphy.sdk.core.network.response.ListMediaResponse
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity.StickerMessageType
import com.selvevan.grizzly.entity.messaging.models.GiphyMessageApiModel
import com.selvevan.grizzly.entity.messaging.models.GiphyMessageDataApiModel
import com.selvevan.grizzly.entity.messaging.models.StickerMessageApiModel
import com.selvevan.grizzly.entity.messaging.models.StickerMessageDataApiModel
import com.selvevan.grizzly.entity.messaging.models.TextMessageApiModel
import com.selvevan.grizzly.enums.ChatInputTypeEnum
import com.selvevan.grizzly.view.StatefulLayout
import errors.ApiError
import errors.ErrorHandler
import items.EmojiItem
import items.MessageItems
import items.StickerItem
import kotlinx.coroutines.launch
import location.DialogUtils
import location.ItemList
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import realtime.ChatSocketManager
import retrofit2.Call
import retrofit2.Response

/**
 * The chat screen as its layout binds it: the other user in the bar, the message field and its
 * pickers (stickers, GIFs, photos, emoticons, saved phrases). The list itself is ChatFragment's.
 */
class ChatViewModel : ChatFragment() {
    val state = ObservableField(StatefulLayout.State.CONTENT)
    val titleText = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val messageText = ObservableField<String>()
    val inputType = ObservableField(ChatInputTypeEnum.TEXT)
    val inputEnabled = ObservableBoolean(true)
    val isInputBlocked = false
    /**
     * Read from otherUser on every access, never cached.
     */
    val avatarUrl: String? get() = otherUser.profilePhotoUrl

    /** The GIF search: the typed query, its state, the size of the last page loaded and the GIFs found. */
    val giphyQuery = ObservableField<String>()
    val giphyState = ObservableField(StatefulLayout.State.EMPTY)
    /**
     * Holds the number of items in the last page loaded, not a page index.
     */
    val giphyPage = ObservableInt(0)
    val giphyLoading = ObservableBoolean(false)
    /**
     * Items match by id for moves and by full equality for content changes.
     */
    val giphyItems = DiffObservableList(object : DiffUtil.ItemCallback<MessageItems.GiphySelectable>() {
        override fun areItemsTheSame(old: MessageItems.GiphySelectable, new: MessageItems.GiphySelectable) = old.id == new.id
        override fun areContentsTheSame(old: MessageItems.GiphySelectable, new: MessageItems.GiphySelectable) = old == new
    })
    /**
     * One tile per sticker type, each wired to onStickerSelected.
     */
    val stickerItems = ItemList<StickerItem>().apply { StickerMessageType.values().forEach { add(StickerItem(it, ::onStickerSelected)) } }
    val stickersItemBinding: ItemBinding<StickerItem> = ItemBinding.of(BR.item, R.layout.item_sticker)
    val emojiItems = ItemList<EmojiItem>()
    /**
     * VAR_NONE passes no item variable to the emoticon layout.
     */
    val emojiItemBinding: ItemBinding<EmojiItem> = ItemBinding.of(ItemBinding.VAR_NONE, R.layout.item_emoticon)
    /**
     * Lazy because requireContext is valid only once the fragment is attached: two columns for
     * GIFs, four for stickers and emoticons.
     */
    val giphyLayoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(requireContext(), 2) }
    val stickersLayoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    val emojiLayoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(requireContext(), 4) }

    override fun onViewAttached(firstCreation: Boolean) {
        super.onViewAttached(firstCreation)
        titleText.set(otherUser.displayName)
        // The picked phrase replaces the field's text, and that change also fires the typing
        // callback. The activity as lifecycle owner keeps one listener per key.
        requireActivity().supportFragmentManager.setFragmentResultListener(ChatPhrasesDialogFragment.ChatPhrasesFragmentListenerKey, requireActivity()) { _, result ->
            messageText.set(result.getString(ChatPhrasesDialogFragment.ChatPhrasesFragmentAttrMessageKey))
        }
        // Added here and removed in onViewDetached in matching pairs, so reattaching never doubles
        // the callbacks.
        messageText.addOnPropertyChangedCallback(typing)
        giphyQuery.addOnPropertyChangedCallback(search)
    }

    override fun onViewDetached(isOffline: Boolean) {
        messageText.removeOnPropertyChangedCallback(typing)
        giphyQuery.removeOnPropertyChangedCallback(search)
        super.onViewDetached(isOffline)
    }

    private val typing = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) =
            ChatSocketManager.sendTyping(otherUser.id, !messageText.get().isNullOrEmpty())
    }

    private val search = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        // Any query change starts over at offset 0.
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = searchGiphy(0)
    }

    fun onSendClicked() {
        val text = messageText.get()?.trim()
        // Whitespace-only input is not sent; other text is sent trimmed.
        if (text.isNullOrEmpty()) return
        val message = TextMessageApiModel(otherUser.id, MessageDataModel.MessageType.TEXT.key, text)
        // The field is cleared only on success, so a failed message stays for another try.
        send(ApiClientHolder.ChatApiService.getService().sendTextMessage(message)) { messageText.set(null) }
    }

    fun onStickerSelected(sticker: StickerMessageType) {
        val message = StickerMessageApiModel(otherUser.id, MessageDataModel.MessageType.STICKER.key, StickerMessageDataApiModel(sticker.key))
        send(ApiClientHolder.ChatApiService.getService().sendMessage(message)) { resetInput() }
    }

    fun onGiphySelected(gif: MessageItems.GiphySelectable) {
        val message = GiphyMessageApiModel(otherUser.id, MessageDataModel.MessageType.GIPHY.key, GiphyMessageDataApiModel(gif.id, gif.url, gif.width, gif.height))
        send(ApiClientHolder.ChatApiService.getService().sendMessage(message)) { resetInput() }
    }

    private fun send(call: Call<Unit>, onSent: () -> Unit) {
        callManager.enqueue(call, object : ApiCallback<Unit>(callManager) {
            override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
                // The success action runs before the reload is launched.
                onSent()
                getScope().launch { reloadMessages(giphyAdapter.itemCount + 1) }
            }

            override fun onApiError(call: Call<Unit>, error: ApiError) = ErrorHandler.showApiError(activity, error)

            override fun onFailure(call: Call<Unit>, throwable: Throwable) = DialogUtils.showErrorDialog(activity)
        }, "send_message")
    }

    /** A page of GIFs for the typed query: the first for a new query, the next once the grid's end is reached. */
    private fun searchGiphy(offset: Int) {
        val query = giphyQuery.get()?.trim()
        // A new search clears the old results first, even when the new query is empty.
        if (offset == 0) giphyItems.update(emptyList())
        // With no query the grid shows its empty state and no request is made.
        if (query.isNullOrEmpty()) {
            giphyPage.set(0)
            giphyState.set(StatefulLayout.State.EMPTY)
            return
        }
        // Only the first page shows progress; later pages load under the visible grid.
        if (offset == 0) giphyState.set(StatefulLayout.State.PROGRESS)
        giphyLoading.set(true)
        // Asks for GIPHY_PAGE_SIZE results starting at offset, e.g. 25 after the first page.
        GPHCore.apiClient.search(query, MediaType.gif, GIPHY_PAGE_SIZE, offset, null, null, object : CompletionHandler<ListMediaResponse> {
            override fun onComplete(result: ListMediaResponse?, e: Throwable?) {
                // Drops replies for a query that is no longer in the field, so fast typing never
                // mixes results.
                if (query != giphyQuery.get()?.trim()) return
                // Media without an original image or GIF URL are skipped, so giphyPage counts kept
                // items and can be lower than the page size. An error gives an empty page.
                val page = result?.data.orEmpty().mapNotNull { media ->
                    media.images.original?.let { image -> image.gifUrl?.let { MessageItems.GiphySelectable(media.id, it, image.width.toLong(), image.height.toLong()) } }
                }
                giphyItems.update(giphyItems + page)
                giphyPage.set(page.size)
                giphyLoading.set(false)
                // After the append, the state is EMPTY only if nothing at all has loaded.
                giphyState.set(if (giphyItems.isEmpty()) StatefulLayout.State.EMPTY else StatefulLayout.State.CONTENT)
            }
        })
    }

    /**
     * The keyboard's action sends just like the send button.
     */
    fun onImeActionPerformed() = onSendClicked()

    fun onAvatarClicked() = startActivity(UserProfileActivity.createIntent(requireContext(), otherUser))

    fun onStickersClicked() = toggleInput(ChatInputTypeEnum.STICKERS)

    fun onGiphyClicked() = toggleInput(ChatInputTypeEnum.GIPHY)

    fun onPhotosClicked() = toggleInput(ChatInputTypeEnum.PHOTOS)

    fun onPhotosActionClicked() = ChatGalleryDialog.create(otherUser.id).show(requireActivity().supportFragmentManager, "chat_gallery")

    fun onInputActionClicked() = EmoticonDialogFragment.newInstance(otherUser.id).show(requireActivity().supportFragmentManager, "chat_emoticons")

    fun onAttachContainerClicked() = ChatPhrasesDialogFragment.newInstance(otherUser.id).show(requireActivity().supportFragmentManager, "chat_phrases")

    /**
     * The current item count is the next offset, e.g. 50 after two full pages.
     */
    fun onListEndReached() = searchGiphy(giphyItems.size)

    /** Back to the text field, e.g. once photos were sent. */
    fun resetInput() = inputType.set(ChatInputTypeEnum.TEXT)

    fun dismissMediaSheet() {
        // An empty result under this key tells a listening gallery to close.
        requireActivity().supportFragmentManager.setFragmentResult("result_gallery_dismiss_key", Bundle())
        resetInput()
    }

    /** The gallery's add tile: a photo from the device goes through the photo upload screen. */
    fun openMediaPicker() = (requireActivity() as com.selvevan.grizzly.activity.ChatActivity).pickPhoto()

    /**
     * Tapping the open picker's button again returns to text, e.g. STICKERS open and
     * onStickersClicked gives TEXT, while GIPHY open gives STICKERS.
     */
    private fun toggleInput(type: ChatInputTypeEnum) = inputType.set(if (inputType.get() == type) ChatInputTypeEnum.TEXT else type)
}

/** GIFs asked for at a time; the GIF grid's binding asks for the next page only after a full one. */
private const val GIPHY_PAGE_SIZE = 25
