/*
 * Delete result with a nullable id and deleted flag, which stay null when absent from the JSON.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class DeleteChatApiModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("deleted")
    val deleted: Boolean?
)
