/*
 * Media payload with a Long id; url maps to JSON key value, and both flags default to false.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class MediaMessageDataApiModel(
    @SerializedName("id")
    val id: Long,

    @SerializedName("value")
    val url: String,

    @SerializedName("expiring")
    val expiring: Boolean = false,

    @SerializedName("isPrivate")
    val isPrivate: Boolean = false
)
