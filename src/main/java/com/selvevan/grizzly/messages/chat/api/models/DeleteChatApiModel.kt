package com.selvevan.grizzly.messages.chat.api.models

import serialization.JsonKey

/**
 * Both fields are nullable, so callers must handle an absent id or flag.
 */
data class DeleteChatApiModel(
    @JsonKey("id")
    val id: String?,
    @JsonKey("deleted")
    val deleted: Boolean?
)
