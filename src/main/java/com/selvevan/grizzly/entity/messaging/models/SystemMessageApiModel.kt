/*
 * Gson model of a system message holding the receiver id, a type string and a nested data payload.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class SystemMessageApiModel (

    @SerializedName("receiverId")
    val receiverId: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: SystemDataMessageApiModel

)
