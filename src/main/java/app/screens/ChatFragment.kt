package app.screens

import items.MessageItems
import itembinding.BaseItemBinder
import itembinding.BindingEntry
import app.api.ApiClientHolder
import chat.message.ContactItem
import chat.message.Identifiable
import realtime.ConnectionState
import app.chat.message.MessageEntity
import kotlinx.coroutines.flow.FlowCollector
import errors.ApiError
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.google.gson.Gson
import com.selvevan.grizzly.activity.MediaSliderActivity
import com.selvevan.grizzly.messages.chat.api.models.TypingMessageApiModel
import location.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import androidx.paging.PagingData
import mapper.MessageMapper

open class ChatFragment : BaseFragment() {
    private class ChatItemBinder : BaseItemBinder<MessageItems.GiphySelectable>() {
        override fun bind(
            holder: BindingEntry,
            position: Int,
            item: MessageItems.GiphySelectable,
        ) {
            MessageItems.bindGiphy(holder, item)
        }
    }

    private suspend fun refreshAfterDelay() {
        // Both callers run this on the main dispatcher, so the refresh starts 300 ms after the
        // store is written.
        delay(300)
        chatHandler.refresh()
    }

    /**
     * Clears the stored rows when typing stops; otherwise stores a typing row
     * for the chat and refreshes the list on the main thread.
     */
    private suspend fun handleTypingIndicator(
        model: TypingMessageApiModel,
        chatId: Long,
    ) {
        // When typing stops, clearAll runs with no chat id and the list is not refreshed.
        if (!model.data.isTyping) {
            requireMessageDao().clearAll()
            return
        }

        val chatKey = requireMessageDao().getMessageKey(chatId)
        val entity = MessageEntity.create(chatId, chatKey)
        requireMessageDao().updateMessage(entity)

        // The refresh runs on the main dispatcher and starts after the 300 ms wait.
        withContext(Dispatchers.Main) { refreshAfterDelay() }
    }

    /**
     * Launches the media slider with the clicked item as the starting index.
     */
    private suspend fun openMediaSlider(images: List<ContactItem>, item: ContactItem) {
        requireActivity().startActivity(
            MediaSliderActivity.newIntent(
                context = requireContext(),
                images = Gson().toJson(images),
                position = findSnapIndex(images, item.id),
                isMe = item.senderUserId == AppContainer.instance.sessionStore.userId,
                slidesSize = images.size
            )
        )
    }

    /**
     * This callback ignores every outcome, so a call using it is fire-and-forget. The same holds
     * for the other UnitCallback classes.
     */
    private class UnitCallbackFirst(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    private class UnitCallbackSecond(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    private class ConnectedStateCollector(private val chat: ChatFragment) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The state is set to connected before the reload, and stays set even if the reload
            // fails.
            chat.connectionState.set(ConnectionState.CONNECTED)
            val msgCount = chat.giphyAdapter.itemCount
            // Reload as many messages as are shown, rounded up to the nearest 100.
            val resumeLimit = ((msgCount + 99) / 100) * 100
            chat.reloadMessages(resumeLimit)
        }
    }

    private class ConnectingStateCollector(private val chat: ChatFragment) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) = chat.connectionState.set(ConnectionState.CONNECTING)

    }

    private suspend fun loadMessagesPage(chatId: Long, limit: Int) {
        // Any thrown failure is swallowed here. Each return exits loadMessagesPage, so a failed
        // response or null body leaves the stored rows as they were.
        runCatching {
            val response = ApiClientHolder.ChatApiService.client().getMessages(chatId, 0, limit).execute()
            if (!response.isSuccessful) return
            val messages = response.body() ?: return
            // Stored rows are cleared right before the insert, so the store then holds exactly
            // this page.
            requireMessageDao().clearAll()
            requireMessageDao().insertMessages(messages.map { MessageMapper.toEntity(it, chatId) })
            // An empty page still clears the store, but no refresh follows.
            if (messages.isNotEmpty()) withContext(Dispatchers.Main) { refreshAfterDelay() }
        }
    }

    private class PagingDataCollector(private val chat: ChatFragment) : FlowCollector<PagingData<Identifiable>> {
        override suspend fun emit(value: PagingData<Identifiable>) {
            withContext(Dispatchers.Main) {
                chat.giphyAdapter.submitData(value)
            }
        }
    }

    private class UnitCallbackThird(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    private class UnitCallbackFourth(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    private class UnitCallbackFifth(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    private class UnitCallbackSixth(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }
}
