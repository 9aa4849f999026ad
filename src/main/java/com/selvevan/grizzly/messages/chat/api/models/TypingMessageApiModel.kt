/*
 * Gson reads the event's JSON, whose payload sits one level down under "data", into the inner Data
 * class.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

/**
 * Socket "typing_message" event: whether the other user (userId) is typing.
 */
data class TypingMessageApiModel(
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("isTyping")
        val isTyping: Boolean,
        @SerializedName("userId")
        val userId: Long
    )
}
