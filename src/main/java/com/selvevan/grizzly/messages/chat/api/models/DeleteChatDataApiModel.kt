/*
 * Gson envelope whose nullable data holds the delete result.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class DeleteChatDataApiModel(
    @SerializedName("data")
    val data: DeleteChatApiModel?
)
