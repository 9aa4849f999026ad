/*
 * Mirrors pages of other users' chat items from the chat API into the Room conversation table for
 * a Paging pager, using integer offsets. Each load requests one page at the tracked offset,
 * filters and maps the items, and rewrites the table in one transaction. Refresh restarts at zero,
 * append continues from the stored offset, and prepend never fetches.
 */
package app.feed.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.api.ApiClientHolder
import chat.Post
import messagemapping.toApiMessage
import profile.ProfileCache
import chat.model.ChatItemApiModel
import com.selvevan.grizzly.database.AppDatabase
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class FeedPagingSource(
    private val database: AppDatabase
) : RemoteMediator<Int, Post>() {

    /**
     * Offset of the next page; it is kept between loads on this instance and reset only by a
     * refresh.
     */
    private var nextOffset = 0

    override suspend fun initialize(): InitializeAction {
        // Stored conversations are shown without a startup refresh; an empty table forces one.
        return if (database.conversationDao().hasConversations()) {
            InitializeAction.SKIP_INITIAL_REFRESH
        } else {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Post>
    ): MediatorResult {
        val offset = when (loadType) {
            LoadType.REFRESH -> {
                nextOffset = 0
                nextOffset
            }

            LoadType.APPEND -> nextOffset
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
        }

        return try {
            // execute() blocks until the response arrives, and any network error it throws reaches
            // the catch below.
            val response = ApiClientHolder.chatService()
                .getChatItems(offset, state.config.pageSize)
                .execute()

            if (!response.isSuccessful) {
                createErrorResult(loadType, HttpException(response))
            } else {
                val dtoList = response.body() ?: emptyList()

                database.withTransaction {
                    // Keeps entries that have a message and a user id other than the current
                    // user's; the unfiltered list still sets the next offset and the end of
                    // paging.
                    val entities = dtoList
                        .asSequence()
                        .filter { it.isForeignEntry() }
                        .map { it.toEntity() }
                        .toList()

                    // Delete, trim and insert run in one transaction, so observers never see a
                    // half-written page.
                    database.conversationDao().deleteByUserId(ProfileCache.currentUser().id)
                    database.conversationDao().trimConversations(offset, state.config.pageSize)
                    database.conversationDao().insertAll(entities)
                }

                // The next page starts after this one.
                nextOffset = offset + state.config.pageSize

                // With pageSize 20, a page of 12 items ends paging, while nextOffset still moves
                // from 40 to 60.
                MediatorResult.Success(
                    endOfPaginationReached = dtoList.size < state.config.pageSize
                )
            }
        } catch (e: Exception) {
            createErrorResult(loadType, e)
        }
    }

    /**
     * Refresh and append failures still report success with more pages pending, so paging shows no
     * error for them.
     */
    private fun createErrorResult(
        loadType: LoadType,
        e: Throwable
    ): MediatorResult = when (loadType) {
        LoadType.REFRESH -> MediatorResult.Success(endOfPaginationReached = false)

        LoadType.APPEND -> MediatorResult.Success(endOfPaginationReached = false)

        LoadType.PREPEND -> MediatorResult.Error(e)
    }

    private fun ChatItemApiModel.isForeignEntry(): Boolean {
        return user.id != null && user.id != ProfileCache.currentUser().id && message != null
    }

    private fun ChatItemApiModel.toEntity() = toApiMessage()

}
