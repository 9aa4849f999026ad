/*
 * Shows one chat with another user as a paged list read from the local message database, and keeps
 * it current from socket events. Pages from a Pager pass through a chain of wrapping flows: stored
 * rows become message items, day headers go between messages of different days, and a seen marker
 * goes before the last read message. A date header and, for non-premium chats with at least 100
 * stored messages, a premium row are then added at the list start, and the result is submitted to
 * the adapter on the main thread. Socket events either write to the database (typing rows, new
 * messages) or refetch the newest messages from the server. The current paging source is kept in
 * chatHandler so that these writes can be shown by invalidating it after a short delay.
 */
package app.screens

import items.MessageItems
import itembinding.BaseItemBinder
import app.api.ApiClientHolder
import chat.message.SnapMessage as ContactItem
import chat.message.Identifiable
import realtime.ConnectionState
import app.chat.message.MessageEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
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
import mappers.MessageMapper
import androidx.databinding.ObservableField
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatInputBinding
import chat.holder.ItemAdapter
import chat.message.ExpiringMessage
import chat.message.VideoMessage
import chat.message.TextMessage
import location.AndroidUtils
import com.selvevan.grizzly.activity.ReportUserActivity
import com.selvevan.grizzly.entity.ChatMessageOption
import location.DialogUtils
import chat.paging.MessageRemoteMediator
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.SnapExpiringPhotoActivity
import com.selvevan.grizzly.activity.SnapVideoActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import emoticon.EmoticonSelection.EmoticonSelectionListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.OnItemBind
import realtime.ChatSocketManager
import chat.message.SectionHeader as LabelItem
import chat.message.Message
import chat.message.NonPremium as PremiumItem
import chat.message.SeenIndicator
import com.selvevan.grizzly.database.AppDatabase
import location.ChatDateFormatter
import retrofit2.Response
import chat.util.DateFormatter
import androidx.paging.flatMap
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import me.tatarka.bindingcollectionadapter2.ItemBinding

open class ChatFragment : BaseFragment<ChatInputBinding>(), EmoticonSelectionListener {
    /**
     * Binds giphy rows through MessageItems.bindGiphy and also passes the fragment in as the row's
     * viewModel binding variable.
     */
    private class ChatItemBinder(private val chat: ChatFragment) : BaseItemBinder<MessageItems.GiphySelectable>() {
        override fun bind(
            holder: ItemBinding<*>,
            position: Int,
            item: MessageItems.GiphySelectable,
        ) {
            MessageItems.bindGiphy(holder, item)
            holder.bindExtra(com.selvevan.grizzly.BR.viewModel, chat)
        }
    }

    /**
     * The Pager answers the invalidation by calling its factory again, which stores the new source
     * in chatHandler. Nothing happens while no source has been created yet, because source is
     * still null.
     */
    private suspend fun refreshAfterDelay() {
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
        // When typing stops, deleteTypingMessages runs with no chat id and the list is not refreshed.
        if (!model.data.isTyping) {
            requireMessageDao().deleteTypingMessages()
            return
        }

        // The typing row carries both the peer id and the chat key the DAO stores for that peer.
        val chatKey = requireMessageDao().getChatId(chatId)
        val entity = MessageEntity.createTypingMessage(chatId, chatKey)
        requireMessageDao().insert(entity)

        // The refresh runs on Main; the 300 ms delay suspends without blocking that thread.
        withContext(Dispatchers.Main) { refreshAfterDelay() }
    }

    /**
     * Launches the media slider with the clicked item as the starting index.
     */
    private suspend fun openMediaSlider(images: List<ContactItem>, item: ContactItem) {
        // The whole image list is serialized to JSON for the intent. findSnapIndex falls back to 0
        // when the tapped id is missing, and isMe compares the sender with the session's userId.
        requireActivity().startActivity(
            MediaSliderActivity.newIntent(
                context = requireContext(),
                images = Gson().toJson(images),
                position = findSnapIndex(images, item.id),
                isMe = item.senderUserId == AppContainer.getInstance().sessionStore.userId,
                slidesSize = images.size
            )
        )
    }

    /**
     * Every outcome of the Unit call (API error, failure, response) is ignored by returning Unit.
     */
    private class UnitCallbackFirst(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    /**
     * Same behaviour as UnitCallbackFirst.
     */
    private class UnitCallbackSecond(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
        override fun onApiError(call: Call<Unit>, exception: ApiError) = Unit
        override fun onFailure(call: Call<Unit>, throwable: Throwable) = Unit
        override fun onResponse(call: Call<Unit>, response: retrofit2.Response<Unit>) = Unit
    }

    /**
     * Runs on each socket connect event. It marks the state CONNECTED and refetches the newest
     * messages into the database.
     */
    private class ConnectedStateCollector(private val chat: ChatFragment) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            chat.connectionState.set(ConnectionState.CONNECTED)
            // itemCount counts every adapter row, including day headers and markers, and is raised
            // to at least PAGE_SIZE (20).
            val msgCount = chat.giphyAdapter.itemCount.coerceAtLeast(PAGE_SIZE)
            // Reload as many messages as are shown, rounded up to the nearest 100.
            val resumeLimit = ((msgCount + 99) / 100) * 100
            // Example: 0 rows becomes 20, and (20+99)/100*100 = 100; 137 rows gives 236/100 = 2,
            // so 200; exactly 100 rows gives 199/100 = 1, so 100.
            chat.reloadMessages(resumeLimit)
        }
    }

    private class ConnectingStateCollector(private val chat: ChatFragment) : FlowCollector<Unit> {
        /**
         * A disconnect only switches the observable state to CONNECTING; no reload happens here.
         */
        override suspend fun emit(value: Unit) = chat.connectionState.set(ConnectionState.CONNECTING)

    }

    /**
     * Fetches the newest limit messages from offset 0 and writes them to the database. runCatching
     * is inline, so the bare returns leave loadMessagesPage itself, and any thrown exception is
     * caught and dropped.
     */
    private suspend fun loadMessagesPage(chatId: Long, limit: Int) {
        runCatching {
            val response = ApiClientHolder.ChatApiService.client().getMessages(chatId, 0, limit).execute()
            // A non-successful response or a null body leaves the database untouched.
            if (!response.isSuccessful) return
            val messages = response.body() ?: return
            // deleteOldMessages runs before insertAll, so the fresh rows are written after that
            // deletion.
            requireMessageDao().deleteOldMessages(chatId, 0, -1)
            requireMessageDao().insertAll(messages.map { MessageMapper.toEntity(it, chatId) })
            // An empty page triggers no refresh; otherwise the stored list is re-read after the
            // 300 ms delay.
            if (messages.isNotEmpty()) withContext(Dispatchers.Main) { refreshAfterDelay() }
        }
    }

    /**
     * The last stage of the pipeline: every PagingData from messages() is handed to the adapter on
     * Main.
     */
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

    /** The other user of this chat, as ChatActivity hands it over. */
    val otherUser: EncounterUserEntity by lazy {
        // The extra holds the user as JSON. It is parsed once, on first access, which needs an
        // attached activity; its id serves as the chat id throughout this class.
        Gson().fromJson(requireActivity().intent.getStringExtra(EXTRA_USER), EncounterUserEntity::class.java)
    }
    /**
     * Starts as CONNECTED, and the socket collectors switch it between CONNECTED and CONNECTING
     * for data binding to observe.
     */
    val connectionState = ObservableField(ConnectionState.CONNECTED)
    /** The message list's adapter. */
    val giphyAdapter = ItemAdapter(this)
    /**
     * Gives every giphy row the fragment as its viewModel.
     */
    val giphyItemBinding: OnItemBind<MessageItems.GiphySelectable> = ChatItemBinder(this)
    /**
     * Read from the session store on each access; messages() reads it once, when it builds the
     * mediator.
     */
    private val myId get() = AppContainer.getInstance().sessionStore.currentUserId
    /**
     * Read on each access, but messages() reads it once, so a later premium change does not reach
     * PremiumLimitFlow or the mediator of an already built list.
     */
    private val isPremium get() = AppContainer.getInstance().sessionStore.isPremium
    /**
     * Looked up on each access through requireContext, so it works only while the fragment is
     * attached.
     */
    private val database get() = AppDatabase.getDatabase(requireContext())
    /**
     * Holds the Rx socket subscriptions; clear() on detach leaves the container usable for the
     * next attach.
     */
    private val socketEvents = CompositeDisposable()
    /** Re-reads the stored messages (a typing row, a reloaded page) without asking the server. */
    private val chatHandler = object {
        // Assigned by the Pager factory each time it creates a source.
        var source: PagingSource<Int, MessageEntity>? = null
        fun refresh() = source?.invalidate()
    }

    fun requireMessageDao() = database.messageDao()

    /**
     * Sets up the list, then starts collecting the paging rows and the socket streams; the Rx
     * subscriptions are dropped in onViewDetached.
     */
    override fun onViewAttached(firstCreation: Boolean) {
        super.onViewAttached(firstCreation)
        val chatId = otherUser.id
        binding.root.findViewById<RecyclerView>(R.id.messages_list)?.apply {
            // With reverseLayout set, adapter position 0 is drawn at the bottom and later
            // positions stack upward.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            itemAnimator = ItemAdapter.FadeItemAnimator()
            adapter = giphyAdapter
        }
        // The paging rows are collected in the fragment's scope and forwarded to the adapter.
        getScope().launch { messages(chatId).collect(PagingDataCollector(this@ChatFragment)) }
        getScope().launch { ChatSocketManager.connectEvents.events.collect(ConnectedStateCollector(this@ChatFragment)) }
        getScope().launch { ChatSocketManager.disconnectEvents.events.collect(ConnectingStateCollector(this@ChatFragment)) }
        // Typing events pass only from this peer, and chat events only when the peer is sender or
        // receiver, with ids compared as strings. Read events are not filtered by chat.
        socketEvents.addAll(
            ChatSocketManager.typingEvents.filter { it.data.userId == chatId }.subscribe { getScope().launch(Dispatchers.IO) { handleTypingIndicator(it, chatId) } },
            ChatSocketManager.chatSocketEvents.filter { it.meta.senderId == "$chatId" || it.meta.receiverId == "$chatId" }
                .subscribe { getScope().launch {
                    // Messages in both directions are stored on IO; only the peer's messages lead
                    // to the reload below.
                    withContext(Dispatchers.IO) { requireMessageDao().insert(MessageMapper.toEntity(it.data, chatId)) }
                    // seen in the open chat: loading the messages marks it read
                    if (it.meta.senderId == "$chatId") reloadMessages(giphyAdapter.itemCount.coerceAtLeast(PAGE_SIZE))
                } },
            ChatSocketManager.readMessagesEvents.subscribe { getScope().launch { reloadMessages(giphyAdapter.itemCount.coerceAtLeast(20)) } },
        )
    }

    /**
     * clear() runs before the base class detaches, so socket events stop reaching this view first.
     */
    override fun onViewDetached(isOffline: Boolean) {
        socketEvents.clear()
        super.onViewDetached(isOffline)
    }

    /** Stored messages, paged from the server, as list rows: day headers, the seen mark and the premium row. */
    @OptIn(ExperimentalPagingApi::class)
    private fun messages(chatId: Long): Flow<PagingData<Identifiable>> {
        // The page size is 20. The factory returns the DAO's source for this peer and records it
        // in chatHandler, so that refreshAfterDelay can invalidate it.
        val pages = Pager(PagingConfig(PAGE_SIZE), remoteMediator = MessageRemoteMediator(isPremium, chatId, myId, database)) {
            database.messageDao().pagingMessagesByPeer(chatId).also { chatHandler.source = it }
        }.flow
        // The wrapping order fixes the layout of the rows. Day headers come first, so the seen
        // marker can land next to a header. The date header is added next, and the premium row is
        // added last, so it ends up before the date header at index 0, the bottom of the reversed
        // list.
        val rows = SeenMarkedFlow(ItemsFlowMapper(pages), this)
        return PremiumLimitFlow(SectionHeaderFlow(UnreadMarkedFlow(rows, database, chatId, myId), database, chatId, myId, this), database, chatId, isPremium)
    }

    /**
     * Always loads for otherUser on IO; callers pass row counts, so the limit includes header and
     * marker rows.
     */
    suspend fun reloadMessages(limit: Int) = withContext(Dispatchers.IO) { loadMessagesPage(otherUser.id, limit) }

    /** A day header above the newer of two neighbouring messages sent on different days. */
    fun createDateHeader(last: Message, newest: Message): Identifiable? {
        // Both dates are formatted in the default locale date style and time zone and compared as
        // strings. Example: 23:50 and 00:10 on the next day differ, so a header is made; same-day
        // pairs return null.
        val day = java.text.DateFormat.getDateInstance()
        if (day.format(last.createdAt) == day.format(newest.createdAt)) return null
        // The label and id use the date of last, the item before the gap; the id is "header_"
        // followed by its milliseconds.
        return LabelItem("header_${last.createdAt.time}", ChatDateFormatter.dateToStringChatSectionHeader(requireContext(), last.createdAt))
    }

    /**
     * indexOfFirst gives -1 for a missing id, and coerceAtLeast turns that into 0, the first
     * image.
     */
    private fun findSnapIndex(images: List<ContactItem>, id: String) = images.indexOfFirst { it.id == id }.coerceAtLeast(0)

    override fun onItemClicked() = Unit

    /** A long press: the message's text can be copied, and the other user reported from their message. */
    override fun onItemSelected(item: Message) {
        // Examples: your own text gives COPY only; the peer's text gives COPY and REPORT; your own
        // non-text message gives no options and returns before any dialog.
        val options = ArrayList<ChatMessageOption>()
        if (item is TextMessage) options.add(ChatMessageOption.COPY)
        if (!item.isSentByMe) options.add(ChatMessageOption.REPORT)
        if (options.isEmpty()) return
        // Any choice other than COPY on a text message opens reporting for otherUser; the dismiss
        // callback does nothing.
        DialogUtils.showChatOptionsDialog(requireActivity(), options, { option ->
            if (option == ChatMessageOption.COPY && item is TextMessage) {
                AndroidUtils.copyToClipboard(requireContext(), item.text)
            } else {
                startActivity(ReportUserActivity.createIntent(requireContext(), otherUser.id))
            }
        }, {})
    }

    override fun onContactTapped(item: ContactItem) {
        // The snapshot holds only loaded rows, so the slider shows just the images loaded so far,
        // in adapter order; filterIsInstance drops headers, markers and other message kinds.
        val images = giphyAdapter.snapshot().items.filterIsInstance<ContactItem>()
        // openMediaSlider is a suspend function, so it is launched in the fragment's scope.
        getScope().launch { openMediaSlider(images, item) }
    }

    override fun onVideoTapped(item: VideoMessage) = startActivity(SnapVideoActivity.createIntent(requireContext(), item.videoUrl))

    override fun onSnapTapped(item: ExpiringMessage) {
        // The expiring photo's URL goes to its own activity, and the view is then recorded below.
        startActivity(SnapExpiringPhotoActivity.createIntent(requireContext(), item.photoUrl))
        // Opened once: the server records it viewed, and the reloaded row shows it so.
        val shown = giphyAdapter.itemCount.coerceAtLeast(PAGE_SIZE)
        // shown is captured on the main thread before the launch. A failed viewExpiringPhoto call
        // is swallowed, and the reload still runs.
        getScope().launch(Dispatchers.IO) {
            runCatching { ApiClientHolder.ChatApiService.client().viewExpiringPhoto(item.id).execute() }
            reloadMessages(shown)
        }
    }

    override fun onPremiumTapped() = startActivity(PremiumActivity.createIntent(requireContext()))

    /**
     * A null displayName gives an empty string.
     */
    override fun fetchOtherName(): String = otherUser.displayName ?: ""

    companion object {
        /**
         * The intent extra that otherUser parses.
         */
        const val EXTRA_USER = "chat_user"
        /**
         * The Pager page size and the minimum reload size.
         */
        private const val PAGE_SIZE = 20
    }
}

/** Callback that ignores HTTP failures, errors, and responses. */
class SilentUnitCallback(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
    /** No-op handler for HTTP errors. */
    override fun onHttpError(call: Call<Unit>, exception: ApiError) { }

    /** No-op handler for network failures. */
    override fun onFailure(call: Call<Unit>, throwable: Throwable) { }

    /** No-op handler for successful responses. */
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) { }
}

/** Second callback that ignores HTTP failures, errors, and responses. */
class SilentUnitCallbackAlt(host: ApiCallbackHost) : ApiCallback<Unit>(host) {
    /** No-op handler for HTTP errors. */
    override fun onHttpError(call: Call<Unit>, exception: ApiError) { }

    /** No-op handler for network failures. */
    override fun onFailure(call: Call<Unit>, throwable: Throwable) { }

    /** No-op handler for successful responses. */
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) { }
}

/** Builds a separator between two neighbouring messages when both are present. */
private class PairCombineLambda(
    private val target: ChatFragment,
) : suspend (Message?, Message?) -> Identifiable? {
    /**
     * Paging calls this for each gap between items; an end of the list arrives as null and gets no
     * header.
     */
    override suspend fun invoke(last: Message?, newest: Message?): Identifiable? =
        if (last != null && newest != null) target.createDateHeader(last, newest) else null
}

/** Turns a stored message into zero or one message items. */
private class MessageItemsLambda : suspend (MessageEntity) -> Iterable<Message> {
    /**
     * listOfNotNull drops a stored row whose conversion yields null, so each entity gives zero or
     * one items.
     */
    override suspend fun invoke(entity: MessageEntity): Iterable<Message> =
        listOfNotNull(DateFormatter.toMessage(MessageMapper.toApiModel(entity)))
}

/** Places a seen marker in front of the message with the given id. */
private class SeenMarkerLambda(
    private val identifier: String,
) : suspend (Identifiable?, Identifiable?) -> Identifiable? {
    /**
     * before is never read. The marker goes into the gap in front of the matching message, at the
     * lower index, which the reversed layout draws just below that message.
     */
    override suspend fun invoke(before: Identifiable?, after: Identifiable?): Identifiable? =
        when {
            // The id is "seen_" followed by the message id, so there is one marker per message id.
            after is Message && after.id == identifier -> SeenIndicator("seen_$identifier")
            else -> null
        }
}

/** Maps every page of stored messages to message items. */
private class ItemsFlowMapper(
    private val upstream: Flow<PagingData<MessageEntity>>,
) : Flow<PagingData<Message>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Message>>) {
        // Each collect collects upstream anew and maps every PagingData as it arrives.
        upstream.collect(ItemsFlowMapperCollector(collector))
    }

    private class ItemsFlowMapperCollector(
        private val downstream: FlowCollector<PagingData<Message>>,
    ) : FlowCollector<PagingData<MessageEntity>> {
        override suspend fun emit(value: PagingData<MessageEntity>) {
            // flatMap converts each entity as its page loads.
            downstream.emit(value.flatMap(MessageItemsLambda()))
        }
    }
}

/** Inserts separators between neighbouring messages of every page. */
private class SeenMarkedFlow(
    private val upstream: Flow<PagingData<Message>>,
    private val target: ChatFragment,
) : Flow<PagingData<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Identifiable>>) {
        upstream.collect(SeenMarkedFlowCollector(collector, target))
    }

    private class SeenMarkedFlowCollector(
        private val downstream: FlowCollector<PagingData<Identifiable>>,
        private val target: ChatFragment,
    ) : FlowCollector<PagingData<Message>> {
        override suspend fun emit(value: PagingData<Message>) {
            // PairCombineLambda turns neighbouring messages from different days into header rows.
            downstream.emit(
                value.insertSeparators(generator = PairCombineLambda(target)),
            )
        }
    }
}

/** Adds a seen marker next to the message the database reports for the chat and sender. */
private class UnreadMarkedFlow(
    private val upstream: Flow<PagingData<Identifiable>>,
    private val database: AppDatabase,
    private val chatId: Long,
    private val senderId: Long,
) : Flow<PagingData<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Identifiable>>) {
        upstream.collect(
            UnreadMarkedFlowCollector(
                downstream = collector,
                database = database,
                chatId = chatId,
                senderId = senderId,
            ),
        )
    }

    private class UnreadMarkedFlowCollector(
        private val downstream: FlowCollector<PagingData<Identifiable>>,
        private val database: AppDatabase,
        private val chatId: Long,
        private val senderId: Long,
    ) : FlowCollector<PagingData<Identifiable>> {
        override suspend fun emit(value: PagingData<Identifiable>) {
            // Queried once per emitted PagingData, with senderId being myId. When there is no read
            // message or no messageId, the data passes through unchanged.
            val withMarker = database.messageDao().getLatestReadMessage(chatId, senderId)
                ?.messageId
                ?.let { value.insertSeparators(generator = SeenMarkerLambda(it)) }
                ?: value
            downstream.emit(withMarker)
        }
    }
}

/** Adds a date section header built from the message the database returns. */
private class SectionHeaderFlow(
    private val upstream: Flow<PagingData<Identifiable>>,
    private val database: AppDatabase,
    private val chatId: Long,
    private val senderId: Long,
    private val target: ChatFragment,
) : Flow<PagingData<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Identifiable>>) {
        upstream.collect(
            SectionHeaderFlowCollector(
                downstream = collector,
                database = database,
                chatId = chatId,
                senderId = senderId,
                target = target,
            ),
        )
    }

    private class SectionHeaderFlowCollector(
        private val downstream: FlowCollector<PagingData<Identifiable>>,
        private val database: AppDatabase,
        private val chatId: Long,
        private val senderId: Long,
        private val target: ChatFragment,
    ) : FlowCollector<PagingData<Identifiable>> {
        override suspend fun emit(value: PagingData<Identifiable>) {
            // The header is built from the latest stored message for the chat and senderId. If the
            // entity or its conversion is null, the data passes through unchanged.
            val withHeader = database.messageDao().getLatestMessage(chatId, senderId)
                ?.let { MessageMapper.toApiModel(it) }
                ?.let { DateFormatter.toMessage(it) }
                ?.let { item ->
                    value.insertHeaderItem(
                        item = LabelItem(
                            "header_${item.createdAt.time}",
                            ChatDateFormatter.dateToStringChatSectionHeader(
                                target.requireContext(),
                                item.createdAt,
                            ),
                        ),
                    )
                }
                ?: value
            downstream.emit(withHeader)
        }
    }
}

/** Adds a premium header to chats of non-premium users that reached the message limit. */
private class PremiumLimitFlow(
    private val upstream: Flow<PagingData<Identifiable>>,
    private val database: AppDatabase,
    private val chatId: Long,
    private val isPremium: Boolean,
) : Flow<PagingData<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Identifiable>>) {
        upstream.collect(
            PremiumLimitFlowCollector(
                downstream = collector,
                database = database,
                chatId = chatId,
                isPremium = isPremium,
            ),
        )
    }

    private class PremiumLimitFlowCollector(
        private val downstream: FlowCollector<PagingData<Identifiable>>,
        private val database: AppDatabase,
        private val chatId: Long,
        private val isPremium: Boolean,
    ) : FlowCollector<PagingData<Identifiable>> {
        override suspend fun emit(value: PagingData<Identifiable>) {
            // The messages stored for the peer are counted again for every emitted PagingData.
            val messageCount = database.messageDao().countByPeer(chatId)
            val withLimit = when {
                // Example: 99 stored messages leave the data unchanged; at 100 a non-premium user
                // gets the row with the fixed id "non_premium".
                !isPremium && messageCount >= 100 ->
                    value.insertHeaderItem(item = PremiumItem("non_premium"))
                else -> value
            }
            downstream.emit(withLimit)
        }
    }
}
