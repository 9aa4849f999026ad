package app.conversation

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import chat.Post

@Dao
interface ConversationDao {
    /**
     * REPLACE makes a row with an existing id overwrite the stored one instead of failing the
     * whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(conversations: List<Post>)

    /**
     * id breaks ties on equal messageCreatedAt so the order is total and paging offsets stay
     * stable between loads.
     */
    @Query("SELECT * FROM conversations ORDER BY messageCreatedAt DESC, id DESC")
    fun getPagingSource(): PagingSource<Int, Post>

    /**
     * EXISTS stops at the first row, so this costs the same on an empty or a full table; empty
     * gives false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM conversations)")
    suspend fun hasConversations(): Boolean

    @Query("DELETE FROM conversations WHERE id = :id")
    suspend fun deleteById(id: String)

    @Delete
    suspend fun delete(conversation: Post)

    // Delete conversations by userId
    @Query("DELETE FROM conversations WHERE userId = :userId")
    suspend fun deleteByUserId(userId: Long)

    // Keeps the newest keepCount conversations (by messageCreatedAt, then id)
    // and deletes up to page conversations that follow them
    @Query("""
        DELETE FROM conversations 
        WHERE id IN (
            SELECT id FROM (
                SELECT id FROM conversations 
                ORDER BY messageCreatedAt DESC, id DESC
                LIMIT :page OFFSET :keepCount
            )
        )
    """)
    /**
     * Returns the number of rows deleted, which is 0 once nothing follows the kept rows. Example:
     * 120 rows, keepCount 50, page 30 deletes rows 51 to 80 and returns 30.
     */
    suspend fun trimConversations(keepCount: Int, page: Int): Int

    // Insert or replace a single conversation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(conversation: Post)
}
