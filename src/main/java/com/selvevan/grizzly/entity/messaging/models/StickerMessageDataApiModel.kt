/*
 * Sticker payload carrying a single string id under JSON key id.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class StickerMessageDataApiModel(
    @SerializedName("id")
    val id: String
)
