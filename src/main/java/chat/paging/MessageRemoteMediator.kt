/*
 * Keeps a chat's locally stored messages in step with the server for the Paging library.
 * initialize skips the first refresh when the chat already has stored messages, and load runs
 * loadMessages on the IO dispatcher. loadMessages turns the load type into an offset and fetches
 * one page from the chat API. In one transaction it replaces that stored range with the mapped
 * messages, and then cleanupMessages moves the last-read flag. loadedCount is carried across calls
 * and reset by REFRESH, so loads are expected one at a time.
 */
package chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ApiClientHolder
import com.selvevan.grizzly.database.AppDatabase
import com.selvevan.grizzly.messages.chat.api.models.MessageApiModel
import app.chat.message.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mappers.MessageMapper
import retrofit2.HttpException
import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
internal class MessageRemoteMediator(
    private val allowUnlimited: Boolean,
    private val chatId: Long,
    private val userId: Long,
    private val database: AppDatabase
) : RemoteMediator<Int, MessageEntity>() {

    private var pageNumber = 0

    /**
     * Offset for the next APPEND request; when allowUnlimited is false it also caps how far
     * appending goes.
     */
    private var loadedCount = 0

    override suspend fun initialize(): InitializeAction {
        return if (database.messageDao().hasMessages(chatId)) {
            InitializeAction.SKIP_INITIAL_REFRESH // Данные уже есть
        } else {
            InitializeAction.LAUNCH_INITIAL_REFRESH // Данных нет, загружаем
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MessageEntity>
    ): MediatorResult = withContext(Dispatchers.IO) { loadMessages(loadType, state) }

    /**
     * Failures on REFRESH and APPEND come back as Success with endOfPaginationReached false, so
     * paging stays open; any other load type gets an Error carrying the cause.
     */
    private fun createErrorResult(loadType: LoadType, error: Throwable): MediatorResult {
        return when (loadType) {
            LoadType.REFRESH, LoadType.APPEND -> {
                MediatorResult.Success(endOfPaginationReached = false)
            }
            else -> MediatorResult.Error(error)
        }
    }

    private suspend fun loadMessages(
        loadType: LoadType,
        state: PagingState<Int, MessageEntity>
    ): MediatorResult {
        // page holds an offset: 0 on REFRESH and loadedCount on APPEND; PREPEND ends at once
        // because messages are only added after the current end.
        val page = when (loadType) {
            LoadType.REFRESH -> {
                pageNumber = 0
                loadedCount = 0
                0
            }
            LoadType.APPEND -> {
                // With pageSize 20, REFRESH and appends at 20, 40, 60 and 80 bring loadedCount to
                // 100, so the sixth page is never requested.
                if (!allowUnlimited && loadedCount >= 100) {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                val nextPage = pageNumber + 1
                pageNumber = nextPage
                loadedCount
            }
            else -> return MediatorResult.Success(endOfPaginationReached = true)
        }

        val pageSize = state.config.pageSize

        return try {
            val call = ApiClientHolder.chatApiService.api().getMessages(chatId, page, pageSize)
            // execute blocks the thread, which load allows by switching to Dispatchers.IO.
            val response: Response<List<MessageApiModel>> = call.execute()

            if (!response.isSuccessful) {
                return createErrorResult(loadType, HttpException(response))
            }

            // A null body counts as an empty page, which then ends pagination.
            val messages = response.body().orEmpty()

            database.withTransaction {
                val messageEntities = messages.map { MessageMapper.toEntity(it, chatId) }

                // Delete and insert share one transaction, so they commit together or not at all.
                database.messageDao().deleteOldMessages(chatId, page, pageSize)

                database.messageDao().insertAll(messageEntities)
            }

            cleanupMessages(chatId)

            // The next APPEND moves on only after this page is stored, so a failed one is asked
            // again. With pageSize 20: REFRESH requests offset 0 and sets loadedCount to 20, and
            // the next APPEND requests offset 20.
            loadedCount = page + pageSize
            // A short page ends pagination: with pageSize 20, a reply of 13 messages gives true.
            MediatorResult.Success(endOfPaginationReached = messages.size < pageSize)
        } catch (e: Exception) {
            createErrorResult(loadType, e)
        }
    }

    private suspend fun cleanupMessages(chatId: Long) {
        // Looks up this user's newest read message in the chat.
        val message = database.messageDao().getLatestReadMessageId(chatId, userId)
        // The last-read flag moves to the newest read message; nothing changes unless one is found.
        message?.let {
            database.withTransaction {
                database.messageDao().clearLastReadFlag(chatId, userId)
                database.messageDao().markAsRead(message)
            }
        }
    }

}
