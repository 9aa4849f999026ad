/*
 * Socket metadata with sender and receiver ids as numbers, unlike the string ids in
 * ChatSocketMetaApiModel.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class GrantedAccessPrivatePhotosMetaSocketModel(
    @SerializedName("senderId")
    val senderId: Long,
    @SerializedName("receiverId")
    val receiverId: Long
)
