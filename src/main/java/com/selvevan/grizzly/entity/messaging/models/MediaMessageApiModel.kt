/*
 * Gson model for a media message: a receiver id, a type string and a nested media payload.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class MediaMessageApiModel(
    @SerializedName("receiverId")
    val receiverId: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: MediaMessageDataApiModel
)
