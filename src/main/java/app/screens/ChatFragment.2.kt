package app.screens

import app.chat.message.MessageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import errors.ApiError
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import chat.message.Identifiable
import chat.message.LabelItem
import chat.message.Message
import chat.message.PremiumItem
import chat.message.SeenIndicator
import com.selvevan.grizzly.database.AppDatabase
import mappers.MessageMapper
import location.ChatDateFormatter
import retrofit2.Call
import retrofit2.Response
import converters.DateFormatter
import androidx.paging.PagingData
import androidx.paging.flatMap
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators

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
     * Paging passes null at either end of the list, so a separator can only appear between two
     * messages and never before the first or after the last one.
     */
    override suspend fun invoke(last: Message?, newest: Message?): Identifiable? =
        if (last != null && newest != null) target.createDateHeader(last, newest) else null
}

/** Turns a stored message into zero or one message items. */
private class MessageItemsLambda : suspend (MessageEntity) -> Iterable<Message> {
    /**
     * When toMessage returns null, the entity yields no items and is dropped from the page rather
     * than failing it.
     */
    override suspend fun invoke(entity: MessageEntity): Iterable<Message> =
        listOfNotNull(DateFormatter.toMessage(MessageMapper.toApiModel(entity)))
}

/** Places a seen marker in front of the message with the given id. */
private class SeenMarkerLambda(
    private val identifier: String,
) : suspend (Identifiable?, Identifiable?) -> Identifiable? {
    override suspend fun invoke(before: Identifiable?, after: Identifiable?): Identifiable? =
        when {
            // Only the item after the gap is checked, so the marker lands directly in front of the
            // matching message. The id "seen_<messageId>" stays the same across emissions for the
            // same message.
            after is Message && after.id == identifier -> SeenIndicator("seen_$identifier")
            else -> null
        }
}

/** Maps every page of stored messages to message items. */
private class ItemsFlowMapper(
    private val upstream: Flow<PagingData<MessageEntity>>,
) : Flow<PagingData<Message>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Message>>) {
        upstream.collect(ItemsFlowMapperCollector(collector))
    }

    private class ItemsFlowMapperCollector(
        private val downstream: FlowCollector<PagingData<Message>>,
    ) : FlowCollector<PagingData<MessageEntity>> {
        override suspend fun emit(value: PagingData<MessageEntity>) {
            // The mapping lambda holds no state, so creating a new one for each page changes
            // nothing between pages.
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
        /**
         * Each PagingData is transformed lazily. The separator lambda runs when paging loads
         * items, not when this method returns.
         */
        override suspend fun emit(value: PagingData<Message>) {
            downstream.emit(
                value.insertSeparators(PairCombineLambda(target)),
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
            // The database is queried again on every emission. If no message is found or it has no
            // messageId, the page goes downstream unchanged.
            val withMarker = database.messageDao().findMessage(chatId, senderId)
                ?.messageId
                ?.let { value.insertSeparators(SeenMarkerLambda(it)) }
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
            // The header key uses createdAt in epoch milliseconds, so the same newest message
            // gives the same key every time. requireContext throws if the fragment is not attached
            // when a page arrives.
            val withHeader = database.messageDao().findNewestMessage(chatId, senderId)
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
            // This count covers the whole chat and does not depend on the sender, unlike the
            // lookups in the other flows.
            val messageCount = database.messageDao().countMessages(chatId)
            val withLimit = when {
                // Non-premium chats with 100 or more stored messages get the premium item
                // prepended, so 99 messages shows none and 100 shows it. The premium status is
                // fixed when the flow is built, while the count is re-read for every page.
                !isPremium && messageCount >= 100 ->
                    value.insertHeaderItem(item = PremiumItem("non_premium"))
                else -> value
            }
            downstream.emit(withLimit)
        }
    }
}
