package com.selvevan.grizzly.messages.chat.api.models

import serialization.JsonKey

/**
 * The "data" field may be absent, so it is nullable.
 */
data class DeleteChatDataApiModel(
    @JsonKey("data")
    val data: DeleteChatApiModel?
)
