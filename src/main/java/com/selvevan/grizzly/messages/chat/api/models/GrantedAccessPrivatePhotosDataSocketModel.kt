/*
 * Gson socket payload carrying a single isPrivate flag.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class GrantedAccessPrivatePhotosDataSocketModel(
    @SerializedName("isPrivate")
    val isPrivate: Boolean
)
