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
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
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
    val avatarUrl: String? get() = otherUser.profilePhotoUrl

    // The GIF search has no provider behind it, so its grid stays empty.
    val giphyQuery = ObservableField<String>()
    val giphyState = ObservableField(StatefulLayout.State.EMPTY)
    val giphyPage = ObservableInt(0)
    val giphyLoading = ObservableBoolean(false)
    val giphyItems = DiffObservableList(object : DiffUtil.ItemCallback<MessageItems.GiphySelectable>() {
        override fun areItemsTheSame(old: MessageItems.GiphySelectable, new: MessageItems.GiphySelectable) = old.id == new.id
        override fun areContentsTheSame(old: MessageItems.GiphySelectable, new: MessageItems.GiphySelectable) = old == new
    })
    val stickerItems = ItemList<StickerItem>()
    val stickersItemBinding: ItemBinding<StickerItem> = ItemBinding.of(ItemBinding.VAR_NONE, R.layout.item_sticker)
    val emojiItems = ItemList<EmojiItem>()
    val emojiItemBinding: ItemBinding<EmojiItem> = ItemBinding.of(ItemBinding.VAR_NONE, R.layout.item_emoticon)
    val giphyLayoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(requireContext(), 2) }
    val stickersLayoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    val emojiLayoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(requireContext(), 4) }

    override fun onViewAttached(firstCreation: Boolean) {
        super.onViewAttached(firstCreation)
        titleText.set(otherUser.displayName)
        requireActivity().supportFragmentManager.setFragmentResultListener(ChatPhrasesDialogFragment.ChatPhrasesFragmentListenerKey, requireActivity()) { _, result ->
            messageText.set(result.getString(ChatPhrasesDialogFragment.ChatPhrasesFragmentAttrMessageKey))
        }
        messageText.addOnPropertyChangedCallback(typing)
    }

    override fun onViewDetached(isOffline: Boolean) {
        messageText.removeOnPropertyChangedCallback(typing)
        super.onViewDetached(isOffline)
    }

    private val typing = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) =
            ChatSocketManager.sendTyping(otherUser.id, !messageText.get().isNullOrEmpty())
    }

    fun onSendClicked() {
        val text = messageText.get()?.trim()
        if (text.isNullOrEmpty()) return
        val message = TextMessageApiModel(otherUser.id, MessageDataModel.MessageType.TEXT.key, text)
        callManager.enqueue(ApiClientHolder.ChatApiService.getService().sendTextMessage(message), object : ApiCallback<Unit>(callManager) {
            override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
                messageText.set(null)
                getScope().launch { reloadMessages(giphyAdapter.itemCount + 1) }
            }

            override fun onApiError(call: Call<Unit>, error: ApiError) = ErrorHandler.showApiError(activity, error)

            override fun onFailure(call: Call<Unit>, throwable: Throwable) = DialogUtils.showErrorDialog(activity)
        }, "send_message")
    }

    fun onImeActionPerformed() = onSendClicked()

    fun onAvatarClicked() = startActivity(UserProfileActivity.createIntent(requireContext(), otherUser))

    fun onStickersClicked() = toggleInput(ChatInputTypeEnum.STICKERS)

    fun onGiphyClicked() = toggleInput(ChatInputTypeEnum.GIPHY)

    fun onPhotosClicked() = toggleInput(ChatInputTypeEnum.PHOTOS)

    fun onPhotosActionClicked() = ChatGalleryDialog.create(otherUser.id).show(requireActivity().supportFragmentManager, "chat_gallery")

    fun onInputActionClicked() = EmoticonDialogFragment.newInstance(otherUser.id).show(requireActivity().supportFragmentManager, "chat_emoticons")

    fun onAttachContainerClicked() = ChatPhrasesDialogFragment.newInstance(otherUser.id).show(requireActivity().supportFragmentManager, "chat_phrases")

    fun onListEndReached() = Unit

    /** Back to the text field, e.g. once photos were sent. */
    fun resetInput() = inputType.set(ChatInputTypeEnum.TEXT)

    fun dismissMediaSheet() {
        requireActivity().supportFragmentManager.setFragmentResult("result_gallery_dismiss_key", Bundle())
        resetInput()
    }

    /** The gallery's add tile: a photo from the device goes through the photo upload screen. */
    fun openMediaPicker() = (requireActivity() as com.selvevan.grizzly.activity.ChatActivity).pickPhoto()

    private fun toggleInput(type: ChatInputTypeEnum) = inputType.set(if (inputType.get() == type) ChatInputTypeEnum.TEXT else type)
}
