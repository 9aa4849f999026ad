/*
 * Gson model of a text message sent to one receiver, holding a type string and the body text.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class TextMessageApiModel (

    @SerializedName("receiverId")
    val receiverId: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String

)
