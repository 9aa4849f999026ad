/*
 * Gson model for a Giphy message, pairing a receiver id and type string with its payload.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class GiphyMessageApiModel(
    @SerializedName("receiverId")
    val receiverId: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: GiphyMessageDataApiModel
)
