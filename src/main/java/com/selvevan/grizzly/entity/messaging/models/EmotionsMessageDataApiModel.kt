/*
 * Payload of an emotions message, with both strings under JSON keys id and value.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class EmotionsMessageDataApiModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("value")
    val value: String
)
