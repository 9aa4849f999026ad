package com.selvevan.grizzly.messages.chat.api.models

import serialization.JsonKey

/**
 * A socket message paired with its sender and receiver metadata.
 */
data class ChatSocketApiModel(
    @JsonKey("data")
    val data: MessageApiModel,
    @JsonKey("meta")
    val meta: ChatSocketMetaApiModel
)
