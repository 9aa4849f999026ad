/*
 * Holds a chat message's optional payload as read by Gson; every field is nullable, so missing
 * keys arrive as null.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class MessageApiDataModel(
    @SerializedName("id") val id: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("width") val width: Long?,
    @SerializedName("height") val height: Long?,
    @SerializedName("expiring") val expiring: Boolean?
)
