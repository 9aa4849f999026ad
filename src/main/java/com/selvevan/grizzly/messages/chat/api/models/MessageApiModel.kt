/*
 * Maps one chat message from JSON via Gson, with its optional payload nested as a
 * MessageApiDataModel.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.google.gson.annotations.SerializedName

data class MessageApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("chatId") val chatId: String,
    @SerializedName("status") val status: String,
    @SerializedName("state") val state: String,
    @SerializedName("senderUserId") val senderUserId: Long,
    @SerializedName("type") val type: MessageDataModel.MessageType?,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("text") val text: String?,
    @SerializedName("data") val data: MessageApiDataModel?,
    @Transient val isLastReadMessage: Boolean
)
