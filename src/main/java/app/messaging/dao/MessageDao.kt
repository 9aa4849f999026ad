package app.messaging.dao

import paging.MessageQuery
import app.chat.message.MessageEntity

interface MessageDao {
    suspend fun clearAll()
    suspend fun insertMessages(messages: List<MessageEntity>)
    suspend fun updateMessage(message: MessageEntity)
    suspend fun getMessages(
        chatId: Long,
        userId: Long,
    ): List<MessageEntity>

    suspend fun getMessageText(
        chatId: Long,
        name: Long,
    ): String?

    suspend fun deleteDraft(name: String)
    suspend fun countMessages(chatId: Long): Int
    suspend fun hasMessage(chatId: Long): Boolean
    suspend fun findLastMessage(chatId: Long, userId: Long): MessageEntity?
    suspend fun findMessage(chatId: Long, name: Long): MessageEntity?
    suspend fun deleteMessages(chatId: Long, count: Long)
    suspend fun findNewestMessage(chatId: Long, value: Long): MessageEntity?
    suspend fun countMessagesSince(chatId: Long, mask: Int, timestamp: Int): Int
    suspend fun getMessageKey(chatId: Long): String?
    fun pagedMessages(chatId: Long): MessageQuery<Int, MessageEntity>
    fun pagedMessagesFrom(chatId: Long, position: Int): MessageQuery<Int, MessageEntity>

    // Clears the flag on all matching messages, then marks the last one as read
    suspend fun markRead(chatId: Long, userId: Long) {
        // Every lastRead flag is cleared first, so at most one message keeps it after the update
        // below.
        getMessages(chatId, userId)
            .forEach { updateMessage(it.copy(lastRead = false)) }
        // The order matters: reversing these steps would clear the flag just set on the last
        // message. If no last message is found, every lastRead flag stays cleared.
        findLastMessage(chatId, userId)?.let {
            updateMessage(it.copy(state = "read", lastRead = true))
        }
    }
}
