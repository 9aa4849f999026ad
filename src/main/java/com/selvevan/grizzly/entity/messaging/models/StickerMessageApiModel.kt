/*
 * Gson model for a sticker message: a receiver id, a type string and a payload holding only an id.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class StickerMessageApiModel(
    @SerializedName("receiverId")
    val receiverId: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: StickerMessageDataApiModel
)
