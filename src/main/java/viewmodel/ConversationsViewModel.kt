/*
 * Shows the chats as a paged list read from a Room table that a remote mediator fills from the
 * server. When the view is attached, Room's paging source is mapped to domain messages and
 * submitted to the adapter. Socket events are then subscribed: chat updates and deletions are
 * written to that table on the IO dispatcher, so Room reloads the rows, while unread and read
 * events make the adapter refresh. The subscriptions share one container that onViewAttached fills
 * and onViewDetached clears, so an attach without a matching detach would subscribe twice.
 */
package viewmodel

import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import app.binding.ConversationsBinding
import app.feed.paging.FeedPagingSource
import app.feed.paging.MessageListAdapter
import app.screens.BaseFragment
import chat.model.ChatItemApiModel
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.ChatActivity
import com.selvevan.grizzly.activity.EditProfileActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.database.AppDatabase
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.photo.PhotoEntity
import com.selvevan.grizzly.view.StatefulLayout
import contract.ListHost
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import messagemapping.toApiMessage
import messagemapping.toDomainMessage
import messages.MessageList
import realtime.ChatSocketManager

/**
 * The conversation list (CONVERSATIONS tab): the chats stored in Room, paged from the server and
 * kept current by the chat socket (chat_updated, unread_count, read_messages).
 */
class ConversationsViewModel : BaseFragment<ConversationsBinding>(), MessageList.Listener {
    val state = ObservableField(StatefulLayout.State.CONTENT)
    @get:JvmName("getIsLoading") val isLoading = ObservableBoolean(false)
    @get:JvmName("getIsRefreshing") val isRefreshing = ObservableBoolean(false)
    /**
     * The paged chat rows; this class is the listener for their row and photo taps.
     */
    private val conversations = MessageListAdapter(this)
    /**
     * The paged adapter is the ConcatAdapter's first child, which ChatTest's reload helper relies
     * on when it takes adapter 0.
     */
    val adapter = ConcatAdapter(conversations)
    /**
     * Holds this view's socket subscriptions from attach to detach.
     */
    private val socketEvents = CompositeDisposable()
    /**
     * Looked up on each access instead of being stored.
     */
    private val database get() = AppDatabase.getDatabase(requireContext())

    val titleText = ObservableField<String>()

    init {
        // isLoading follows only the refresh load. When a refresh ends without error and no rows
        // came, the host, if it is a ListHost, is asked to show its empty state; a refresh that
        // fails does not ask.
        conversations.addLoadStateListener {
            isLoading.set(it.refresh is LoadState.Loading)
            if (it.refresh is LoadState.NotLoading && conversations.itemCount == 0) (getFragment() as? ListHost)?.showEmptyState()
        }
        // The empty text shows only while the list has no rows.
        conversations.addOnPagesUpdatedListener { binding?.emptyText?.isVisible = conversations.itemCount == 0 }
    }

    override fun onViewAttached(firstCreation: Boolean) {
        super.onViewAttached(firstCreation)
        titleText.set(getString(R.string.tab_conversations))
        // Pages of PAGE_SIZE rows are read from Room while the mediator fetches pages from the
        // server into the same database; the factory lambda gives Pager a new Room paging source
        // each time the old one is invalidated.
        @OptIn(ExperimentalPagingApi::class)
        val pages = Pager(PagingConfig(PAGE_SIZE), remoteMediator = FeedPagingSource(database)) {
            database.conversationDao().getPagingSource()
        }.flow.map { page -> page.map { it.toDomainMessage() } }
        // collectLatest drops the previous submitData when newer PagingData arrives.
        getScope().launch { pages.collectLatest(conversations::submitData) }
        // Socket events reach the list either by writes to the conversation table, which Room
        // turns into new pages, or by an adapter refresh for the unread-count and read-messages
        // events.
        socketEvents.addAll(
            ChatSocketManager.chatEvents.subscribe { update -> getScope().launch(Dispatchers.IO) {
                // An update without a message is ignored, so only updates carrying one change a
                // stored row.
                if (update.data.message != null) database.conversationDao().update(update.data.toApiMessage())
            } },
            ChatSocketManager.deleteChatEvents.subscribe { update -> getScope().launch(Dispatchers.IO) {
                // A deletion event without data or id deletes nothing.
                update.data?.id?.let { database.conversationDao().deleteById(it) }
            } },
            ChatSocketManager.unreadCountEvents.subscribe { getScope().launch { conversations.refresh() } },
            ChatSocketManager.readMessagesEvents.subscribe { getScope().launch { conversations.refresh() } },
        )
    }

    override fun onViewDetached(isOffline: Boolean) {
        // clear, not dispose, keeps the container usable, so the next attach can add
        // subscriptions; a disposed CompositeDisposable would dispose anything added later at
        // once.
        socketEvents.clear()
        super.onViewDetached(isOffline)
    }

    /**
     * The chat screen gets the user built by toUser; ChatTest's j21 checks the id it carries.
     */
    override fun onItemClick(item: ChatItemApiModel) = startActivity(ChatActivity.createIntent(requireContext(), item.toUser()))

    override fun onPhotoClick(item: ChatItemApiModel) = startActivity(UserProfileActivity.createIntent(requireContext(), item.toUser()))

    fun onBackClick() = requireActivity().onBackPressedDispatcher.onBackPressed()

    fun openEditProfile() = startActivity(EditProfileActivity.newIntent(requireContext()))

    /**
     * Refreshing the paged adapter also asks the remote mediator for a new refresh.
     */
    fun onFilterClick() = conversations.refresh()

    /** The other user of a chat, as the chat and profile screens take it. */
    private fun ChatItemApiModel.toUser() = EncounterUserEntity().apply {
        // A chat user without an id gets 0.
        id = user.id ?: 0
        displayName = user.name
        // Only a chat user with a photo gets a photo list; a null private or accessible flag
        // becomes false, and the photo id is widened to Long.
        user.photo?.let { photos = arrayListOf(PhotoEntity(it.id.toLong(), it.`private` ?: false, it.accessible ?: false, it.full, it.square)) }
    }

    companion object {
        /**
         * Rows per page requested from Room.
         */
        private const val PAGE_SIZE = 20
    }
}
