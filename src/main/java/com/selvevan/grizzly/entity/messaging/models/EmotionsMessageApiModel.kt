/*
 * Gson model for an emotions message: a receiver id, a type string and a nested id/value payload.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class EmotionsMessageApiModel(
    @SerializedName("receiverId")
    val receiverId: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: EmotionsMessageDataApiModel
)
