/*
 * Describes a newly added user media item by its numeric id, type string and URL.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class NewUserMediaApiModel(
    @SerializedName("mediaId") val mediaId: Long,
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String
)
