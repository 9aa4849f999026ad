/*
 * Room data-access interface over the messages table, with MessageTypeConverters applied. Rows are
 * scoped by peer_id and often also by sender_user_id, and latest or first is decided by
 * created_at. Both insert methods replace any row that has the same key, so they also work as
 * updates. The state column value 'read' and the is_last_read_message flag are separate columns:
 * markConversationRead moves the flag to the newest message and sets its state, while the other
 * queries read one column or the other.
 */
package app.messaging.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import app.messaging.converters.MessageTypeConverters
import app.chat.message.MessageEntity

@Dao
@TypeConverters(MessageTypeConverters::class)
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<MessageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: MessageEntity)

    /**
     * Returns null when this sender has no message with state 'read' for the peer.
     */
    @Query("SELECT * FROM messages WHERE peer_id = :peerId AND sender_user_id = :senderUserId AND state = 'read' ORDER BY created_at DESC LIMIT 1")
    suspend fun getLatestReadMessage(peerId: Long, senderUserId: Long): MessageEntity?

    @Query("SELECT id FROM messages WHERE peer_id = :peerId AND sender_user_id = :senderUserId AND state = 'read' ORDER BY created_at DESC LIMIT 1")
    suspend fun getLatestReadMessageId(peerId: Long, senderUserId: Long): String?

    @Query("SELECT COUNT(*) FROM messages WHERE peer_id = :peerId")
    suspend fun countByPeer(peerId: Long): Int

    /**
     * Returns a list because markAsRead can set the flag on several rows, and markConversationRead
     * clears each row it finds.
     */
    @Query("SELECT * FROM messages WHERE peer_id = :peerId AND sender_user_id = :senderUserId AND is_last_read_message = 1")
    suspend fun getLastReadMessages(peerId: Long, senderUserId: Long): List<MessageEntity>

    @Query("SELECT * FROM messages WHERE peer_id = :peerId AND sender_user_id = :senderUserId ORDER BY created_at DESC LIMIT 1")
    suspend fun getLatestMessage(peerId: Long, senderUserId: Long): MessageEntity?

    @Query("SELECT * FROM messages WHERE peer_id = :peerId AND sender_user_id = :senderUserId ORDER BY created_at ASC LIMIT 1")
    suspend fun getFirstMessage(peerId: Long, senderUserId: Long): MessageEntity?

    @Query("UPDATE messages SET is_last_read_message = 0 WHERE peer_id = :peerId AND sender_user_id = :senderUserId")
    suspend fun clearLastReadFlag(peerId: Long, senderUserId: Long)

    /**
     * Sets only the flag on the message with this id and leaves its state column unchanged.
     */
    @Query("UPDATE messages SET is_last_read_message = 1 WHERE id = :messageId")
    suspend fun markAsRead(messageId: String)

    /**
     * Removes every TYPING row across all peers, not just one conversation.
     */
    @Query("DELETE FROM messages WHERE type = 'TYPING'")
    suspend fun deleteTypingMessages()

    // Keeps the newest keepCount rows of the peer and deletes up to limit of the older ones
    @Query("DELETE FROM messages WHERE peer_id = :peerId AND id IN (SELECT id FROM messages WHERE peer_id = :peerId ORDER BY created_at DESC LIMIT :limit OFFSET :keepCount)")
    suspend fun deleteOldMessages(peerId: Long, keepCount: Int, limit: Int): Int

    /**
     * Gives one chat_id of the peer, or null when the peer has no messages.
     */
    @Query("SELECT DISTINCT chat_id FROM messages WHERE peer_id = :peerId LIMIT 1")
    suspend fun getChatId(peerId: Long): String?

    @Query("SELECT EXISTS(SELECT 1 FROM messages WHERE peer_id = :peerId)")
    suspend fun hasMessages(peerId: Long): Boolean

    /**
     * Room generates the paging source, with the newest messages first.
     */
    @Query("SELECT * FROM messages WHERE peer_id = :peerId ORDER BY created_at DESC")
    fun pagingMessagesByPeer(peerId: Long): PagingSource<Int, MessageEntity>

    /**
     * The LIMIT applies to the whole result, so paging ends after the newest limit messages.
     */
    @Query("SELECT * FROM messages WHERE peer_id = :peerId ORDER BY created_at DESC LIMIT :limit")
    fun pagingRecentMessages(peerId: Long, limit: Int): PagingSource<Int, MessageEntity>

    // Clears the flag on all matching messages, then marks the last one as read
    @Transaction
    suspend fun markConversationRead(peerId: Long, senderUserId: Long) {
        // Each flagged row is written back through insert, whose REPLACE strategy overwrites the
        // row with the same key.
        getLastReadMessages(peerId, senderUserId)
            .forEach { insert(it.copy(lastRead = false)) }
        // The newest message from this sender also gets state 'read'. Nothing happens when the
        // sender has no messages, and @Transaction applies both steps together.
        getLatestMessage(peerId, senderUserId)?.let {
            insert(it.copy(state = "read", lastRead = true))
        }
    }
}
