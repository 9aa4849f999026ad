package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

/**
 * Sets the count of unseen visitors; the visitors screen sends 0 once it has shown them.
 */
data class UserVisitorsApiModel(
    @SerializedName("unseenCount")
    val unseenCount: Int
)
