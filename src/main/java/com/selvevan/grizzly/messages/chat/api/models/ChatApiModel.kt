/*
 * Gson wrapper whose data field holds one ChatItemApiModel.
 */
package com.selvevan.grizzly.messages.chat.api.models

import chat.model.ChatItemApiModel
import com.google.gson.annotations.SerializedName

data class ChatApiModel(
    @SerializedName("data")
    val data: ChatItemApiModel
)
