package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

/**
 * The server's ready-made chat phrases.
 */
data class PhrasesApiModel(
    @SerializedName("phrases")
    val phrases: List<String>?
)
