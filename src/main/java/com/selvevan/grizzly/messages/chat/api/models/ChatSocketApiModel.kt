/*
 * Gson shape of a chat socket event, with the message in data and the participants in meta.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class ChatSocketApiModel(
    @SerializedName("data")
    val data: MessageApiModel,
    @SerializedName("meta")
    val meta: ChatSocketMetaApiModel
)
