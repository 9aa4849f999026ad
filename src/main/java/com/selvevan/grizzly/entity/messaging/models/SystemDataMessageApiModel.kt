/*
 * Single-field Gson model whose string maps to the JSON key value.
 */
package com.selvevan.grizzly.entity.messaging.models

import com.google.gson.annotations.SerializedName

data class SystemDataMessageApiModel(
    @SerializedName("value")
    val value: String
)
