/*
 * Sender and receiver ids of a socket event, held as strings.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class ChatSocketMetaApiModel(
    @SerializedName("senderId")
    val senderId: String,
    @SerializedName("receiverId")
    val receiverId: String
) {
    /**
     * True when chatId's decimal text equals either id, so 42 matches "42".
     */
    fun isCurrentChat(chatId: Long) = senderId == chatId.toString() || receiverId == chatId.toString()
}
