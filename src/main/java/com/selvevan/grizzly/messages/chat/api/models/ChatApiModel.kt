package com.selvevan.grizzly.messages.chat.api.models

import chat.model.ChatItemApiModel
import serialization.JsonKey

/**
 * Wrapper for one chat item under the response's "data" key.
 */
data class ChatApiModel(
    @JsonKey("data")
    val data: ChatItemApiModel
)
