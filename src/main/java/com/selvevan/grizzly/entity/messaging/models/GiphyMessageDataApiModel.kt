/*
 * Giphy payload: id and value strings plus width and height as Long, each under its own JSON key.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class GiphyMessageDataApiModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("width")
    val width: Long,

    @SerializedName("height")
    val height: Long
)
