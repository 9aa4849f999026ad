package com.selvevan.grizzly.messages.chat.api.models

import serialization.JsonKey

/**
 * Ids here are Long, unlike the String ids in chat socket meta.
 */
data class GrantedAccessPrivatePhotosMetaSocketModel(
    @JsonKey("senderId")
    val senderId: Long,
    @JsonKey("receiverId")
    val receiverId: Long
)
